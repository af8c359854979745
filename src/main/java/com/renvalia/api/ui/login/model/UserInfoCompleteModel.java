/*
 * A plain bean with hand-written accessors for force_vip, a string that stays null until set, and
 * force_price, an int that reads 0 until set.
 */
package com.renvalia.api.ui.login.model;

public class UserInfoCompleteModel {
    private String force_vip;
    private int force_price;

    public String getForce_vip() {
        return force_vip;
    }

    public void setForce_vip(String force_vip) {
        this.force_vip = force_vip;
    }

    public int getForce_price() {
        return force_price;
    }

    public void setForce_price(int force_price) {
        this.force_price = force_price;
    }
}
