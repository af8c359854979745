/*
 * Carries three int amounts, user_coin, price and charge, as a ZbbBaseModel subclass. Each has a
 * plain getter and setter and defaults to 0, and no relation between them is enforced here.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

public class WeChatPriceModel extends ZbbBaseModel {

    private int user_coin;
    private int price;
    private int charge;

    public void setUser_coin(int user_coin) {
        this.user_coin = user_coin;
    }

    public int getUser_coin() {
        return user_coin;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getCharge() {
        return charge;
    }

}
