/*
 * A CommonHintDialog whose title, message and button texts are fixed here. Confirm and cancel each
 * run their own listener when one is set; when none is set, nothing further is called from this
 * class. The builder-style setters return this, so they can be chained before the dialog is shown.
 */
package com.renvalia.api.ui.login.dialog;

import android.view.View;

import com.renvalia.api.dialog.CommonHintDialog;

/**
 * Offers a newly registered woman the real-person check. Confirm and cancel each go to their own
 * listener.
 */
public class ConfirmSexDialog extends CommonHintDialog {

    private View.OnClickListener commonListener, cancelListener;

    public static ConfirmSexDialog newInstance() {
        return new ConfirmSexDialog();
    }

    /**
     * Writes the inherited canQuitClickOut flag, which controls whether a touch outside may close
     * the dialog.
     */
    public ConfirmSexDialog setCanQuitClickOut(boolean canQuitClickOut) {
        this.canQuitClickOut = canQuitClickOut;
        return this;
    }

    public ConfirmSexDialog setCommonListener(View.OnClickListener listener) {
        this.commonListener = listener;
        return this;
    }

    public ConfirmSexDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected String getTitleText() {
        return "真人认证";
    }

    @Override
    protected String getMessageText() {
        return "女生需完成真人认证，认证后将获得认证标识和更多曝光";
    }

    @Override
    protected String getConfirmText() {
        return "去认证";
    }

    @Override
    protected String getCancelText() {
        return "暂不认证";
    }

    /**
     * A null commonListener makes confirm a no-op at this level.
     */
    @Override
    protected void onConfirm(View v) {
        if (commonListener != null) {
            commonListener.onClick(v);
        }
    }

    @Override
    protected void onCancel(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }
}
