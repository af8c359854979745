package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 账户信息
 */
public class AppAccountModel extends ZbbBaseModel {
}
