/*
 * Carries the token that queryUserLogin returns; it has a getter but no setter.
 */
package com.renvalia.api.ui.login.model;

public class UserLoginModel {
    private String token;
    public String getToken() {
        return token;
    }

}
