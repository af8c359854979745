package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 实人认证 token
 */
public class RPTokenModel extends ZbbBaseModel {
}
