/*
 * Holds a user's profile details as Lombok data classes, which generate the getters, setters,
 * equals, hashCode and toString. The top-level class carries status flags, with contact handles, a
 * burn time limit and a second status block in nested classes; that block repeats the vip, real,
 * goddess and identity fields and adds contact completion, coin and wallet values.
 */
package com.renvalia.api.ui.setting.model;

import lombok.Data;

@Data
public class ImInfoDetailModel {

    private int user_id;
    private String avatar;
    private String nick;
    private String location;
    private String distance;
    /**
     * Unlike the int flags beside it, this flag is a boolean, so it defaults to false rather than
     * 0.
     */
    private boolean cmt_is;
    private String nick_color;
    private int online;
    private int is_follow;//关注
    private int vip_is;
    private int vip_level;
    private int real_is;

    private int goddess_is;
    private int identity_is;

    /**
     * These nested objects have no initializer and stay null until set.
     */
    private ContactDTO contact;
    private BurnDTO burn;
    private SelfInfoDTO self_info;



    @Data
    public static class ContactDTO {

        private String qq;
        private String wechat;
        private boolean unlock;
        private String blur;


    }

    @Data
    public static class BurnDTO {

        private int time_limit;


    }

    @Data
    public static class SelfInfoDTO {

        private int vip_is;
        private int vip_level;
        private int real_is;
        private int goddess_is;
        private int identity_is;
        private boolean contact_completed;
        private int sweet_coin;
        private String wallet;


    }
}
