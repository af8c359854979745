/*
 * Plain holder for a list of chat strings and a say-hi count, read and written only through its
 * paired getters and setters.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

public class ChatFragmentAdviceModel extends ZbbBaseModel {
    private List<String> chats;
    /**
     * Kept as a String, so callers must parse it before any arithmetic.
     */
    private String say_hi_num;

    public void setChats(List<String> chats) {
        this.chats = chats;
    }
    public List<String> getChats() {
        return chats;
    }

    public void setSay_hi_num(String say_hi_num) {
        this.say_hi_num = say_hi_num;
    }
    public String getSay_hi_num() {
        return say_hi_num;
    }
}
