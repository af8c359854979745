package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 推送消息数量
 */
public class PushInfoCountModel extends ZbbBaseModel {
}
