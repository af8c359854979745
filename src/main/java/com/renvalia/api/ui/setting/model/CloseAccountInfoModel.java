/*
 * Holds one setting, the time limit for closing an account; it reads 0 until it is set.
 */
package com.renvalia.api.ui.setting.model;

/**
 * 描述:关闭账号相关配置
 */
public class CloseAccountInfoModel {

    private int close_account_time_limit;//账号注销时间限制

    public int getClose_account_time_limit() {
        return close_account_time_limit;
    }

    public void setClose_account_time_limit(int close_account_time_limit) {
        this.close_account_time_limit = close_account_time_limit;
    }
}
