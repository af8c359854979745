/*
 * Plain data holder for one user record. Each private field has one getter and one setter that
 * read or write it directly, with no checks and no derived values.
 */
package io.rong.imkit.model;

public class UsersDTO {
    /**
     * Unset int fields read back as 0, so a caller cannot tell a field that was never set from one
     * set to 0.
     */
    private int user_id;
    /**
     * Unset String fields read back as null, so callers of getAvatar, getNick, getLocation and
     * getNick_color must handle null.
     */
    private String avatar;
    private int avatar_illegal;
    private String nick;
    private String location;
    private int real_is;
    private int identity_is;
    private int goddess_is;
    private int vip_is;
    private int vip_level;
    private int hide_online;
    private int online;
    private String nick_color;

    public int getUser_id() {
        return user_id;
    }

    /**
     * Setters accept any value, including negatives and null strings, and store it as given.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatar_illegal() {
        return avatar_illegal;
    }

    public void setAvatar_illegal(int avatar_illegal) {
        this.avatar_illegal = avatar_illegal;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getReal_is() {
        return real_is;
    }

    public void setReal_is(int real_is) {
        this.real_is = real_is;
    }

    public int getIdentity_is() {
        return identity_is;
    }

    public void setIdentity_is(int identity_is) {
        this.identity_is = identity_is;
    }

    public int getGoddess_is() {
        return goddess_is;
    }

    public void setGoddess_is(int goddess_is) {
        this.goddess_is = goddess_is;
    }

    public int getVip_is() {
        return vip_is;
    }

    public void setVip_is(int vip_is) {
        this.vip_is = vip_is;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getHide_online() {
        return hide_online;
    }

    public void setHide_online(int hide_online) {
        this.hide_online = hide_online;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getNick_color() {
        return nick_color;
    }

    public void setNick_color(String nick_color) {
        this.nick_color = nick_color;
    }
}
