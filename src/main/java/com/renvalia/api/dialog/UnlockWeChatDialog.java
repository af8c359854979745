package com.renvalia.api.dialog;

/**
 * Shows the candy price of unlocking a user's WeChat. Confirm goes to the listener.
 */
public class UnlockWeChatDialog extends CommonHintDialog {

    private int price;

    public static UnlockWeChatDialog newInstance() {
        return new UnlockWeChatDialog();
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    protected String getTitleText() {
        return "解锁微信";
    }

    @Override
    protected String getMessageText() {
        return "解锁Ta的微信需要" + price + "星缘币";
    }

    @Override
    protected String getConfirmText() {
        return "立即解锁";
    }
}
