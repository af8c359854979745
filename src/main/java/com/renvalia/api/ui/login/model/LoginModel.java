/*
 * Read-only view of a login result: the fields have getters but no setters or constructors, so
 * outside code can set them only by reflection. Authorization data sits in the nested
 * AuthorizationBean, which repeats token, portrait and userInfo. The outer and nested copies are
 * separate fields, and nothing here keeps them in step.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

public class LoginModel extends ZbbBaseModel {

    public String getToken() {
        return token;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWorkId() {
        return workId;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null if no authorization was set, so callers must check before reading the nested
     * values.
     */
    public AuthorizationBean getAuthorization() {
        return authorization;
    }

    private String token;
    private String userInfo;
    private String portrait;
    /**
     * accountId is a primitive int that reads 0 when unset, while the nested login is a boxed
     * Integer that reads null.
     */
    private int accountId;
    private String accountName;
    private String openId;
    private String mobile;
    private String workId;
    private String location;
    private String type;
    private AuthorizationBean authorization;

    /**
     * Static, so it can be built without an outer LoginModel, and it also extends ZbbBaseModel.
     */
    public static class AuthorizationBean extends ZbbBaseModel {

        private String token;
        private String portrait;
        private int authorizationType;
        private String userInfo;
        private Integer login;

        public String getToken() {
            return token;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getAuthorizationType() {
            return authorizationType;
        }

        /**
         * May return null, so unboxing the result into an int without a check throws
         * NullPointerException.
         */
        public Integer getLogin() {
            return login;
        }

        public String getUserInfo() {
            return userInfo;
        }
    }
}
