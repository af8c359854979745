package com.renvalia.api.dialog;

/**
 * Tells the user the candy balance is too low. Confirm goes to the listener (callers open a
 * candy screen).
 */
public class CandyNotEnoughDialog extends CommonHintDialog {

    public static CandyNotEnoughDialog newInstance() {
        return new CandyNotEnoughDialog();
    }

    @Override
    protected String getTitleText() {
        return "余额不足";
    }

    @Override
    protected String getMessageText() {
        return "您的星缘币余额不足，请先充值";
    }

    @Override
    protected String getConfirmText() {
        return "去充值";
    }
}
