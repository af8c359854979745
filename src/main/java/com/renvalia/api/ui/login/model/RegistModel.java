/*
 * Holds the result of a register or login call: a token plus the user record. Both classes have
 * Lombok-generated accessors, and the nested User extends the same base model.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 注册或登录的结果
 */
@Data
public class RegistModel extends ZbbBaseModel {
    private String token;
    private User user;

    @Data
    public static class User extends ZbbBaseModel {
        private long user_id;
        private String rong_token;
        private String mobile;
        private String nick;
        private String avatar;
        private String sex;
        private String live_location;
        private int complete;
    }
}
