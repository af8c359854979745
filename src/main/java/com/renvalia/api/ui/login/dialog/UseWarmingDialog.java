/*
 * A CommonHintDialog with fixed title, message and confirm text and a null cancel text.
 * newInstance turns off closing by an outside touch, and confirm runs the listener if one has been
 * set.
 */
package com.renvalia.api.ui.login.dialog;

import android.view.View;

import com.renvalia.api.dialog.CommonHintDialog;

/**
 * Rules of use shown once after registration. Only its button closes it, and that button goes to
 * the listener.
 */
public class UseWarmingDialog extends CommonHintDialog {

    private View.OnClickListener commonListener;

    public static UseWarmingDialog newInstance() {
        UseWarmingDialog dialog = new UseWarmingDialog();
        // Cleared in newInstance instead of through a setter, so every instance made this way
        // starts with outside touches disabled.
        dialog.canQuitClickOut = false;
        return dialog;
    }

    public UseWarmingDialog setCommonListener(View.OnClickListener listener) {
        this.commonListener = listener;
        return this;
    }

    @Override
    protected String getTitleText() {
        return "温馨提示";
    }

    @Override
    protected String getMessageText() {
        return "请文明交友，禁止发布色情、暴力、诈骗、广告等违规内容，一经发现将封禁账号。";
    }

    @Override
    protected String getConfirmText() {
        return "我知道了";
    }

    @Override
    protected String getCancelText() {
        return null;
    }

    @Override
    protected void onConfirm(View v) {
        // With no listener, confirm calls nothing from this class.
        if (commonListener != null) {
            commonListener.onClick(v);
        }
    }
}
