package com.renvalia.api.ui.setting.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 邀请码、邀请人数和收益
 */
public class InviteContentModel extends ZbbBaseModel {
}
