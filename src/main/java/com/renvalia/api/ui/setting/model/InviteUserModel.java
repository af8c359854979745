/*
 * Describes the users invited by one account, split into three lists of the same UserDataModel
 * type under invited_user, invited_vip and invited_real. The outer class has only getters, so
 * outside code can read its fields but not set them. Unless something writes the private fields,
 * the lists stay null and user_id stays 0. Unlike InviteRankContentModel, it does not implement
 * Serializable.
 */
package com.renvalia.api.ui.setting.model;

import java.util.List;

public class InviteUserModel {
    private int user_id;

    private List<UserDataModel> invited_user;

    private List<UserDataModel> invited_vip;

    private List<UserDataModel> invited_real;

    public int getUser_id() {
        return user_id;
    }

    public List<UserDataModel> getInvited_user() {
        return invited_user;
    }

    public List<UserDataModel> getInvited_vip() {
        return invited_vip;
    }

    public List<UserDataModel> getInvited_real() {
        return invited_real;
    }

    /**
     * Unlike the outer class, each entry has both a getter and a setter for every field.
     */
    public static class UserDataModel {
        private int user_id;
        private String nick;
        private String avatar;
        /**
         * created_at stays a raw string, and no parsing or format check happens here.
         */
        private String created_at;
        /**
         * sweet and sweet_str are stored independently, so setting one leaves the other unchanged.
         */
        private int sweet;
        private String sweet_str;

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getNick() {
            return nick;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setSweet(int sweet) {
            this.sweet = sweet;
        }

        public int getSweet() {
            return sweet;
        }

        public void setSweet_str(String sweet_str) {
            this.sweet_str = sweet_str;
        }

        public String getSweet_str() {
            return sweet_str;
        }
    }
}
