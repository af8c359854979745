/*
 * Carries the state of a chat unlock as a flat Lombok @Data bean that extends ZbbBaseModel, with
 * counts and price as ints, can_unlock as a boolean and two display strings. Values only pass
 * through setters and getters, and no method here computes or validates anything.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * With Lombok's default settings, the generated equals and hashCode compare only the eight fields
 * declared here, not any inherited from ZbbBaseModel.
 */
@Data
public class UnlockChatModel extends ZbbBaseModel {
    private int left_time;
    private int sweet_coin;
    /**
     * A boolean field gets an is-prefixed getter, isCan_unlock, which toString uses; unset, it
     * reads false.
     */
    private boolean can_unlock;
    private int price;
    private String btn_str;
    private int unlock_success;
    /**
     * is_real is held as an int beside its string form is_real_str; the two are set separately and
     * nothing keeps them in step.
     */
    private int is_real;
    private String is_real_str;


    public void setBtn_str(String btn_str) {
        this.btn_str = btn_str;
    }

    public void setCan_unlock(boolean can_unlock) {
        this.can_unlock = can_unlock;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public void setIs_real_str(String is_real_str) {
        this.is_real_str = is_real_str;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSweet_coin(int sweet_coin) {
        this.sweet_coin = sweet_coin;
    }

    public void setUnlock_success(int unlock_success) {
        this.unlock_success = unlock_success;
    }

    /**
     * Prints only the fields declared here, so nothing from ZbbBaseModel appears in the output.
     */
    @Override
    public String toString() {
        return "UnlockChatModel(left_time=" + this.getLeft_time() + ", sweet_coin=" + this.getSweet_coin() + ", can_unlock=" + this.isCan_unlock() + ", price=" + this.getPrice() + ", btn_str=" + this.getBtn_str() + ", unlock_success=" + this.getUnlock_success() + ", is_real=" + this.getIs_real() + ", is_real_str=" + this.getIs_real_str() + ")";
    }


}
