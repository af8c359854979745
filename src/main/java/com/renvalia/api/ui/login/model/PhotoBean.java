/*
 * Wraps a photo id with privacy, price and free flags, readable only through the text that
 * toString returns.
 */
package com.renvalia.api.ui.login.model;

/**
 * 封装图片的公开性，价格
 */

public class PhotoBean {

    public PhotoBean(long id) {
        this.id = id;
        is_private=0;
        price=0;
        is_free=0;
    }

    private long id;
    private int is_private;
    private int price;
    private int is_free;

    @Override
    public String toString() {
        // new PhotoBean(7) yields {id:7, is_private:0, price:0, is_free:0}. The keys are unquoted.
        return "{id:" + id + ", is_private:"+is_private+", price:"+price+", is_free:"+is_free+"}";
    }
}
