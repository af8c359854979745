/*
 * Fills in CommonHintDialog's texts for a delete confirmation and keeps the default cancel button.
 * Confirm goes to OnCloseClickListener rather than to the inherited listener.
 */
package com.renvalia.api.dialog;

import android.view.View;

/**
 * Confirms deleting one of my moments. Confirm calls OnCloseClickListener.
 */
public class DeleteDynamicDialog extends CommonHintDialog {

    private OnCloseClickListener onCloseClickListener;

    public static DeleteDynamicDialog newInstance() {
        return new DeleteDynamicDialog();
    }

    public void setListener(OnCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    @Override
    protected String getTitleText() {
        return "删除动态";
    }

    @Override
    protected String getMessageText() {
        return "确定要删除这条动态吗？";
    }

    @Override
    protected String getConfirmText() {
        return "删除";
    }

    /**
     * Replaces the base onConfirm, so a listener passed to setCommonClickListener is never called
     * here; dismiss still follows.
     */
    @Override
    protected void onConfirm(View v) {
        if (onCloseClickListener != null) {
            onCloseClickListener.onClick(v);
        }
    }

    public interface OnCloseClickListener {
        void onClick(View view);
    }
}
