/*
 * Carries the rights query result that MainServiceApi.videoCount returns: the caller's own VIP and
 * verification flags, the same three flags without the self_ prefix, a remaining video count and a
 * video rights flag. Every field is a primitive int or boolean, so a value that is never set reads
 * as 0 or false, never null. Accessors are written by hand rather than generated.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

public class VideoRightModel extends ZbbBaseModel {


    //我是否开通vip
    private int self_vip_is;
    //我的vip级别
    private int self_vip_level;
    //我是否认证
    private int self_real_is;

    /**
     * Unprefixed counterparts of the three self_ fields above; as int flags they are compared as
     * numbers, not booleans.
     */
    private int vip_is;
    private int vip_level;
    private int real_is;
    /**
     * Count stays 0 when not set, which callers cannot tell apart from a real zero remaining.
     */
    private int video_num_left;
    private boolean video;//权益

    public void setSelf_vip_is(int self_vip_is) {
        this.self_vip_is = self_vip_is;
    }

    public int getSelf_vip_is() {
        return self_vip_is;
    }

    public void setSelf_vip_level(int self_vip_level) {
        this.self_vip_level = self_vip_level;
    }

    public int getSelf_vip_level() {
        return self_vip_level;
    }

    public void setSelf_real_is(int self_real_is) {
        this.self_real_is = self_real_is;
    }

    public int getSelf_real_is() {
        return self_real_is;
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

    public void setVideo_num_left(int video_num_left) {
        this.video_num_left = video_num_left;
    }

    public int getVideo_num_left() {
        return video_num_left;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Uses the get prefix for a boolean instead of is; callers and any bean tooling must use the
     * name getVideo.
     */
    public boolean getVideo() {
        return video;
    }

}
