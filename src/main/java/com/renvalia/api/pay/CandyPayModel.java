/*
 * Order result model with a single qr_str field; Lombok @Data generates its getter and setter.
 */
package com.renvalia.api.pay;

import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 下单结果：qr_str 为支付宝订单串，或微信支付参数的 JSON
 */
@Data
public class CandyPayModel extends ZbbBaseModel {
    private String qr_str;
}
