/*
 * Shows a centered upgrade prompt with three buttons and reports the choice to a listener.
 * newInstance stores the WeChat info in a static field and showDialog adds the fragment through
 * the platform FragmentManager. createDialog builds the window, and init, reached through
 * initActivityCreated, wires the buttons. init reads its views from getDialog(), so it depends on
 * the dialog from createDialog already having its content view. The listener receives 0 for the
 * upgrade button and 1 for the single-unlock button, and the close button only dismisses.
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
import android.widget.Button;
import android.widget.FrameLayout;

import com.renvalia.api.R;
import com.renvalia.api.base.dialog.BaseDialogFragment;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;

public class VipHintDialog extends BaseDialogFragment {

    private UpdateVipDialogOnClickListener listener;
    /**
     * Static, so it is shared by all instances and overwritten by each newInstance call. A dialog
     * therefore shows the info of the latest call, and null keeps the layout's own button text.
     */
    private static FetchWeChatInfo fetchWeChatInfo = null;

    public static VipHintDialog newInstance(FetchWeChatInfo info) {
        fetchWeChatInfo = info;
        return new VipHintDialog();
    }

    public void showDialog(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        // commitAllowingStateLoss commits even after the activity has saved its state, and in that
        // case the dialog may not come back after a restore.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        ft.add(this, "UpdateVipDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vip_hint);
        dialog.setCanceledOnTouchOutside(false);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置window属性
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is centered and wrapped to its content. The transparent background lets the
        // layout's own shape show in place of the default dialog frame, and touches outside do not
        // cancel it.
        params.gravity = Gravity.CENTER;
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        Button close=getDialog().findViewById(R.id.close_dialog);
        Button updateVip=getDialog().findViewById(R.id.update_vip);
        Button weixPay=getDialog().findViewById(R.id.update_weix);
        // The price is spliced into the button label only when info was given; for example, a
        // price of 30 puts 30 inside the brackets.
        if (fetchWeChatInfo!=null){
            weixPay.setText("单次解锁微信【"+fetchWeChatInfo.getPrice()+"星缘币】");
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        updateVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog dismisses whether or not one is set.
                if (listener != null) {
                    listener.onClick(0);
                }
                getDialog().dismiss();
            }
        });
        weixPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1);
                }
                getDialog().dismiss();
            }
        });
    }

    public interface UpdateVipDialogOnClickListener {
        void onClick(int which);
    }

    public VipHintDialog setCommonClickListener(UpdateVipDialogOnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
