/*
 * Wraps an envelope of time, code and msg around a nested Data record of one user's profile, with
 * a getter and setter for every field. Data is an inner (non-static) class, so each Data instance
 * belongs to an enclosing ChatingModel and must be created through one, as in outer.new Data().
 * Primitive fields read 0 and String fields read null until their setters run.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 聊天页面(用户信息)
 */
public class ChatingModel extends ZbbBaseModel {
    private String time;
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    private int code;
    /**
     * Null until setData runs, so readers of getData must check it before using the profile.
     */
    private Data data;
    private String msg;

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }
    /**
     * Not static, so it holds a hidden reference to its ChatingModel, and anything that constructs
     * it needs that outer instance first.
     */
    public class Data {
        /**
         * A long, so ids above Integer.MAX_VALUE (2147483647) still fit; it reads 0 when never
         * set.
         */
        private long user_id;
        private String nick;
        private String avatar;
        /**
         * These int fields hold numeric codes and levels as given, with no range checks in the
         * setters, and each starts at 0.
         */
        private int sex;
        private int vip_is;
        private int vip_level;
        private int real_is;
        private int hide_model;
        private int wechat_hide;
        private int age;
        /**
         * The String fields from here down start as null until their setters run.
         */
        private String live_addr;
        private String profession;
        private String draw_account;
        private String draw_name;
        private String mobile;

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
        public long getUser_id() {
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

        public void setSex(int sex) {
            this.sex = sex;
        }
        public int getSex() {
            return sex;
        }

        public void setVip_is(int vip_is) {
            this.vip_is = vip_is;
        }
        public int getVip_is() {
            return vip_is;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }
        public int getVip_level() {
            return vip_level;
        }

        public void setReal_is(int real_is) {
            this.real_is = real_is;
        }
        public int getReal_is() {
            return real_is;
        }

        public void setHide_model(int hide_model) {
            this.hide_model = hide_model;
        }
        public int getHide_model() {
            return hide_model;
        }

        public void setWechat_hide(int wechat_hide) {
            this.wechat_hide = wechat_hide;
        }
        public int getWechat_hide() {
            return wechat_hide;
        }

        public void setAge(int age) {
            this.age = age;
        }
        public int getAge() {
            return age;
        }

        public void setLive_addr(String live_addr) {
            this.live_addr = live_addr;
        }
        public String getLive_addr() {
            return live_addr;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }
        public String getProfession() {
            return profession;
        }

        public void setDraw_account(String draw_account) {
            this.draw_account = draw_account;
        }
        public String getDraw_account() {
            return draw_account;
        }

        public void setDraw_name(String draw_name) {
            this.draw_name = draw_name;
        }
        public String getDraw_name() {
            return draw_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getMobile() {
            return mobile;
        }

    }
}
