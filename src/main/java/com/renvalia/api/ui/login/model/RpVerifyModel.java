/*
 * Holds the token and bzid pair, with getters and setters generated by Lombok.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 刷脸认证的 token 和业务 id
 */
@Data
public class RpVerifyModel extends ZbbBaseModel {
    private String token;
    private String bzid;
}
