/*
 * A bottom sheet. createDialog pins a full-width window to the bottom of the screen that closes on
 * outside taps. initActivityCreated maps the checked radio button to a pay type when the pay
 * button is pressed.
 */
package com.renvalia.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.renvalia.api.R;

/**
 * Bottom sheet to pick the pay method. Pay reports checkPayType 1 for Alipay (the default) or 0
 * for WeChat, then closes.
 */
public class PayMethodDialog extends BaseToUpDialog {

    /**
     * The values passed as checkPayType; the Alipay value is also the fallback for any selection
     * other than the WeChat button.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 0;

    private PayMethodOnClickListener listener;

    public static PayMethodDialog newInstance() {
        return new PayMethodDialog();
    }

    public PayMethodDialog setCommonClickListener(PayMethodOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        // Fixed tag; commitAllowingStateLoss lets the add go through after the activity has saved
        // its state.
        ft.add(this, "PayMethodDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_method);
        // An outside tap or a back press closes the sheet without calling the listener, the same
        // as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        RadioGroup rgPayMethod = getDialog().findViewById(R.id.rg_pay_method);
        View confirm = getDialog().findViewById(R.id.tv_pay_confirm);
        View cancel = getDialog().findViewById(R.id.tv_pay_cancel);
        confirm.setOnClickListener(v -> {
            // Any checked id other than rb_pay_wechat, including -1 when nothing is checked, gives
            // PAY_TYPE_ALIPAY.
            int checkPayType = rgPayMethod.getCheckedRadioButtonId() == R.id.rb_pay_wechat ? PAY_TYPE_WECHAT : PAY_TYPE_ALIPAY;
            if (listener != null) {
                // The listener runs before dismiss and gets the clicked view and the type; with no
                // listener the button only closes the sheet.
                listener.onClick(v, checkPayType);
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    public interface PayMethodOnClickListener {
        void onClick(View dialogView, int checkPayType);
    }
}
