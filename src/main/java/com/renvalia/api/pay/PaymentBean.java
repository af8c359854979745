/*
 * Payload of the payment result event: the pay type plus the raw payment result, wrapped in a
 * PayMsgBean that the constructor always creates, so getPayMsgBean never returns null.
 */
package com.renvalia.api.pay;

/**
 * 支付结果事件（EventMessage 1107）的数据：payType 2 微信，4 支付宝
 */
public class PaymentBean {

    private final int payType;
    private final PayMsgBean payMsgBean;

    public PaymentBean(int payType, Object data) {
        this.payType = payType;
        this.payMsgBean = new PayMsgBean(data);
    }

    public int getPayType() {
        return payType;
    }

    public PayMsgBean getPayMsgBean() {
        return payMsgBean;
    }

    /**
     * 微信为 Integer errCode（0 成功），支付宝为 Map<String, String> 结果
     */
    public static class PayMsgBean {

        /**
         * Untyped, so readers check it with instanceof before casting, as RechargeGuideActivity
         * does.
         */
        private final Object data;

        public PayMsgBean(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }
}
