/*
 * WeChat pay parameters mapped from JSON by field name; "package" is a Java keyword, so that key
 * is mapped onto packageValue through @SerializedName.
 */
package com.renvalia.api.pay;

import com.google.gson.annotations.SerializedName;
import com.renvalia.api.base.json.ZbbBaseModel;

import lombok.Data;

/**
 * 微信支付参数（PayReq）
 */
@Data
public class WxPayModel extends ZbbBaseModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
