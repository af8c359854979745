/*
 * Holds one user's profile as a plain mutable bean: each private field has a public getter and
 * setter that store or return it unchanged, with no validation, copying or cross-field rule. An
 * int left unset reads 0 and a String reads null.
 */
package com.renvalia.api.ui.login.model;

/**
 * Field names keep their snake_case spelling and the accessors mirror it, as in getUser_id and
 * setVip_level; renaming a field or an accessor changes the property name that any reflection- or
 * bean-based mapping sees.
 */
public class UserInfoModel {
    /**
     * The int flag and level fields hold whatever the caller sets; no range is checked, so
     * negative or unexpected values are kept as given.
     */
    private int user_id;
    private String nick;
    private String avatar;
    private int sex;
    private int vip_is;
    private int vip_level;
    private int real_is;
    private int age;
    private int hide_model;
    private int wechat_hide;
    private String live_addr;
    private String profession;
    private String draw_account;
    private String draw_name;
    private String mobile;
    /**
     * stature and weight are plain ints with no unit stated in code; shape is free text.
     */
    private int stature;
    private int weight;
    private String shape;


    /**
     * These three accessor pairs come before the rest but behave exactly like them.
     */
    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setUser_id(int user_id){
        this.user_id = user_id;
    }
    public int getUser_id(){
        return this.user_id;
    }
    public void setNick(String nick){

        this.nick = nick;
    }
    public String getNick(){
        return this.nick;
    }
    public void setAvatar(String avatar){
        this.avatar = avatar;
    }
    public String getAvatar(){
        return this.avatar;
    }
    public void setSex(int sex){
        this.sex = sex;
    }
    public int getSex(){
        return this.sex;
    }
    public void setVip_is(int vip_is){
        this.vip_is = vip_is;
    }
    public int getVip_is(){
        return this.vip_is;
    }
    public void setVip_level(int vip_level){
        this.vip_level = vip_level;
    }
    public int getVip_level(){
        return this.vip_level;
    }
    public void setReal_is(int real_is){
        this.real_is = real_is;
    }
    public int getReal_is(){
        return this.real_is;
    }
    public void setHide_model(int hide_model){
        this.hide_model = hide_model;
    }
    public int getHide_model(){
        return this.hide_model;
    }
    public void setWechat_hide(int wechat_hide){
        this.wechat_hide = wechat_hide;
    }
    public int getWechat_hide(){
        return this.wechat_hide;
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

    /**
     * mobile and the draw_ fields are stored as raw Strings; no format check happens here.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
