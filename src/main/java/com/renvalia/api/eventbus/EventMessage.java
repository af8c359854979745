/*
 * Event envelope with an int code fixed at construction and an optional payload that stays null
 * unless setData is called.
 */
package com.renvalia.api.eventbus;

/**
 * EventBus 事件：code 见 {@link C.EventCode}，data 为附带的数据
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
