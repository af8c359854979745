/*
 * Holds one user's id, nick and avatar; Lombok's @Data supplies the getters, and the hand-written
 * setters replace the ones it would generate.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 批量一键聊天
 */
@Data
public class ChatFragmentBatchModel extends ZbbBaseModel {
    /**
     * A boxed Integer, so it stays null rather than 0 until set.
     */
    private Integer user_id;
    private String nick;
    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
