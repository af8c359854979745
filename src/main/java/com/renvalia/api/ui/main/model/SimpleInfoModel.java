/*
 * Plain data holder that groups a user's profile fields, a set of base counters and tip texts, an
 * album tip string and two contact strings into one object, using nested static classes that
 * Lombok fills with accessors.
 */
package com.renvalia.api.ui.main.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SimpleInfoModel implements Serializable {
    private UserInfoDTO user_info;
    private BaseInfoDTO base_info;
    private String album_tips;
    private ContactDTO contact;

    @Data
    public static class UserInfoDTO implements Serializable {
        private int user_id;
        private String avatar;
        private int avatar_auth;
        /**
         * Declared as Object, so any value type can be held and callers must cast it.
         */
        private Object background;
        private int cmt_score;
        private String nick;
        private String bio;
        private int sex;
        private String sex_str;
        private String nick_color;
        private int real_is;
        private int vip_is;
        private int vip_level;
        private int identity_is;
        private int goddess_is;
        private String live_location;
        private List<String> tags;
        private int album_private;
        private int album_private_price;
        private String base_str;
    }

    @Data
    public static class BaseInfoDTO implements Serializable {
        private int surplus;
        private String vip_exp_date;
        /**
         * Also declared as Object, unlike the String vip_exp_date beside it.
         */
        private Object vip_exp_time;
        private int vip_is;
        private int vip_level;
        private int expire;
        private String str_tips;
        private String date_tips;
    }

    @Data
    public static class ContactDTO implements Serializable {
        private String qq;
        private String wechat;
    }
}
