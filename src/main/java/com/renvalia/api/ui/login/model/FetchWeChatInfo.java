/*
 * Lombok @Data generates the accessors, equals, hashCode and toString; the boxed fields read null
 * when unset, the int fields 0.
 */
package com.renvalia.api.ui.login.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

@Data
public class FetchWeChatInfo extends ZbbBaseModel {

    private Integer left_time;
    private int sweet_coin;
    private Boolean can_unlock;
    private int price;
    private String btn_str;
    private Integer unlock_success;

}
