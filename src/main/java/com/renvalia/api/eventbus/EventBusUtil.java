/*
 * Posts an EventMessage on the default greenrobot EventBus, so every registered subscriber
 * receives it.
 */
package com.renvalia.api.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送事件
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    public static void sendEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
