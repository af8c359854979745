/*
 * Wraps one user id as an item for the batch greeting request, with Lombok accessors.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 批量打招呼请求中的一个用户
 */
@Data
public class ChatFragmentBatchQr extends ZbbBaseModel {
    private String user_id;

    public ChatFragmentBatchQr(String user_id) {
        this.user_id = user_id;
    }
}
