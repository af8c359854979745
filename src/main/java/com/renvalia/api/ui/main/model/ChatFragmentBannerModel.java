package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

/**
 * 会话列表的 banner
 */
public class ChatFragmentBannerModel extends ZbbBaseModel {
}
