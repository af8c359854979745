package com.renvalia.api.dialog;

/**
 * Confirms spending candy: the price next to the user's balance. Confirm goes to the listener.
 */
public class PayNowDialog extends CommonHintDialog {

    private int price;
    private int userCandy;

    public static PayNowDialog newInstance() {
        return new PayNowDialog();
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUserCandy(int userCandy) {
        this.userCandy = userCandy;
    }

    @Override
    protected String getTitleText() {
        return "确认支付";
    }

    @Override
    protected String getMessageText() {
        return "本次需支付" + price + "星缘币\n当前余额：" + userCandy + "星缘币";
    }

    @Override
    protected String getConfirmText() {
        return "确认支付";
    }
}
