/*
 * Holds an int and a String, both set only by the constructor and read through getters.
 */
package com.renvalia.api.ui.setting.model;

public class VipOtherModel {
    private int res;
    private String text;

    public VipOtherModel(int res, String text) {
        this.res = res;
        this.text = text;
    }

    public int getRes() {
        return res;
    }

    public String getText() {
        return text;
    }
}
