/*
 * A CommonHintDialog with a fixed consent message covering location, camera and storage access,
 * and phone number use. Both the agree and the quit button route to a single
 * UserPrivacyOnClickListener, and with none set, neither button calls anything from this class.
 */
package com.renvalia.api.ui.login.dialog;

import android.view.View;

import com.renvalia.api.dialog.CommonHintDialog;

/**
 * Privacy consent on first launch. Agree calls onNextClick and disagree onQuitClick; only these
 * two buttons close it.
 */
public class UserPrivacyDialog extends CommonHintDialog {

    private UserPrivacyOnClickListener privacyListener;

    public static UserPrivacyDialog newInstance() {
        UserPrivacyDialog dialog = new UserPrivacyDialog();
        // Set before the dialog is shown, so outside touches cannot close it.
        dialog.canQuitClickOut = false;
        return dialog;
    }

    public UserPrivacyDialog setCommonClickListener(UserPrivacyOnClickListener listener) {
        this.privacyListener = listener;
        return this;
    }

    @Override
    protected String getTitleText() {
        return "用户协议与隐私政策";
    }

    @Override
    protected String getMessageText() {
        return "欢迎使用！在使用前，请仔细阅读《用户协议》和《隐私政策》。\n"
                + "1. 为向你推荐附近的用户，我们会在你同意后获取位置信息；\n"
                + "2. 上传头像、相册和动态时，我们会在你同意后访问相机和存储；\n"
                + "3. 你的手机号仅用于登录和账号安全，未经你同意不会提供给第三方。\n"
                + "点击“同意”即表示你已阅读并同意上述条款。";
    }

    @Override
    protected String getConfirmText() {
        return "同意";
    }

    @Override
    protected String getCancelText() {
        return "不同意并退出";
    }

    @Override
    protected void onConfirm(View v) {
        if (privacyListener != null) {
            privacyListener.onNextClick(v);
        }
    }

    @Override
    protected void onCancel(View v) {
        if (privacyListener != null) {
            privacyListener.onQuitClick(v);
        }
    }

    /**
     * One listener handles both answers, so a caller must implement quitting as well as
     * continuing.
     */
    public interface UserPrivacyOnClickListener {
        void onQuitClick(View view);

        void onNextClick(View view);
    }
}
