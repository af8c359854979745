/*
 * Holds a page of users: records holds one Items per user, and Lombok generates the accessors.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

/**
 * 附近的用户列表
 */
@Data
public class HomeFragmentActiveModel extends ZbbBaseModel {
    private List<Items> records;

    @Data
    public static class Items extends ZbbBaseModel {
        private int id;
        private String nick;
        private String avatar;
        private int sex;
        private int age;
        private String live_addr;
        private int album_count;
        private int stature;
        private String weight;
        private String shape;
        private int online;
        private int real_is;
        private int vip_level;
        private int wechat_hide;
        private int video_count;
        private int is_like;
        private boolean say_hi;
        private int goddess;
        private String bio;

        /**
         * Defines the get-prefixed getter for the boolean say_hi; for boolean fields Lombok
         * otherwise uses the is prefix.
         */
        public boolean getSay_hi() {
            return say_hi;
        }
    }
}
