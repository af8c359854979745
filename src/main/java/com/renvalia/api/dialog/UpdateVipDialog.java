package com.renvalia.api.dialog;

/**
 * Asks a non-VIP user to open VIP. Confirm goes to the listener (callers open OpenVipActivity).
 */
public class UpdateVipDialog extends CommonHintDialog {

    public static UpdateVipDialog newInstance() {
        return new UpdateVipDialog();
    }

    @Override
    protected String getTitleText() {
        return "开通会员";
    }

    @Override
    protected String getMessageText() {
        return "该功能仅限会员使用，开通会员即可享受全部特权";
    }

    @Override
    protected String getConfirmText() {
        return "立即开通";
    }
}
