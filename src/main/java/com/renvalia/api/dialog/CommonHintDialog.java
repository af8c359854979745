/*
 * Shown through showDialog, which adds the fragment under a tag. createDialog builds a centered
 * window sized to its content, whose cancelability follows canQuitClickOut. initActivityCreated
 * fills in the texts from the subclass hooks and wires the two buttons.
 */
package com.renvalia.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.base.dialog.BaseDialogFragment;

/**
 * Centered hint with a title, a message, a confirm button and an optional cancel button. The
 * subclasses give the texts; confirm calls UpdateVipDialogOnClickListener unless onConfirm is
 * overridden. Both buttons dismiss the dialog.
 */
public abstract class CommonHintDialog extends BaseDialogFragment {

    /**
     * Set through setCommonClickListener and used only by the default onConfirm; subclasses that
     * override onConfirm ignore it.
     */
    private UpdateVipDialogOnClickListener listener;
    /**
     * false: neither an outside tap nor the back key closes the dialog, only its buttons.
     */
    protected boolean canQuitClickOut = true;

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        // The tag is the runtime class's simple name, so each subclass gets its own tag and two
        // dialogs of the same class share one.
        ft.add(this, getClass().getSimpleName());
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state; in that case it may not come back after a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_hint);
        // canQuitClickOut is read here, so it must be set before the dialog is created; changing
        // it later has no effect on this dialog.
        dialog.setCanceledOnTouchOutside(canQuitClickOut);
        setCancelable(canQuitClickOut);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        TextView title = getDialog().findViewById(R.id.tv_hint_title);
        TextView message = getDialog().findViewById(R.id.tv_hint_message);
        TextView confirm = getDialog().findViewById(R.id.tv_hint_confirm);
        TextView cancel = getDialog().findViewById(R.id.tv_hint_cancel);
        title.setText(getTitleText());
        message.setText(getMessageText());
        // Lets the message text scroll inside its TextView.
        message.setMovementMethod(new ScrollingMovementMethod());
        confirm.setText(getConfirmText());
        String cancelText = getCancelText();
        if (cancelText == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
        }
        // The hook runs before dismiss, so the dialog is still open while it runs, and it is
        // called even when no listener is set.
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            onCancel(v);
            dismiss();
        });
    }

    protected abstract String getTitleText();

    protected abstract String getMessageText();

    protected abstract String getConfirmText();

    /**
     * null hides the cancel button.
     */
    protected String getCancelText() {
        return "取消";
    }

    /**
     * Default confirm action; with a null listener, confirm only closes the dialog.
     */
    protected void onConfirm(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    protected void onCancel(View v) {
    }

    public interface UpdateVipDialogOnClickListener {
        void onClick(View v);
    }

    public CommonHintDialog setCommonClickListener(UpdateVipDialogOnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
