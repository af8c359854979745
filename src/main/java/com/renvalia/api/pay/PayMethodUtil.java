/*
 * Starts an Alipay or WeChat payment through BillingStandIn and wraps whatever comes back into a
 * PaymentBean tagged 4 for Alipay or 2 for WeChat. It then posts that bean as event 1107 through
 * EventBusUtil. Subscribers such as RechargeGuideActivity decide success from the raw data,
 * because this class does no checking itself.
 */
package com.renvalia.api.pay;

import android.app.Activity;

import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;

import java.util.Map;

import billing.BillingStandIn;

/**
 * 发起支付宝 / 微信支付，结果以 EventMessage(1107, PaymentBean) 发出
 */
public final class PayMethodUtil {

    private static final int PAY_RESULT = 1107;
    private static final int PAY_TYPE_WECHAT = 2;
    private static final int PAY_TYPE_ALIPAY = 4;

    private PayMethodUtil() {
    }

    public static void toAliPay(Activity activity, String orderInfo) {
        Map<String, String> result = BillingStandIn.aliPay(activity, orderInfo);
        sendPayResult(new PaymentBean(PAY_TYPE_ALIPAY, result));
    }

    public static void toWxPay(WxPayModel model) {
        // A null model still calls wxPay, with all seven arguments null, so a result event is
        // posted in either case.
        int errCode = model == null
                ? BillingStandIn.wxPay(null, null, null, null, null, null, null)
                : BillingStandIn.wxPay(model.getAppid(), model.getPartnerid(), model.getPrepayid(),
                model.getPackageValue(), model.getNoncestr(), model.getTimestamp(), model.getSign());
        sendPayResult(new PaymentBean(PAY_TYPE_WECHAT, errCode));
    }

    private static void sendPayResult(PaymentBean paymentBean) {
        EventMessage<PaymentBean> eventMessage = new EventMessage<>(PAY_RESULT);
        eventMessage.setData(paymentBean);
        EventBusUtil.sendEvent(eventMessage);
    }
}
