/*
 * Carries a single int named exist from a pre-login response; it reads 0 until set.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

public class PreLoginFragmentModel extends ZbbBaseModel {

    private int exist;

    public void setExist(int exist) {
        this.exist = exist;
    }

    public int getExist() {
        return exist;
    }

}
