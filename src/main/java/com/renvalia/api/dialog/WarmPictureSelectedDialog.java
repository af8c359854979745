/*
 * Bottom sheet that offers take photo, choose photo or cancel, and forwards the first two choices
 * to a listener. createDialog builds a full-width window pinned to the bottom that closes on an
 * outside touch. init, run from initActivityCreated, finds the three text views in that dialog and
 * wires them. Each button dismisses the dialog after any listener call.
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
import android.widget.TextView;

import com.renvalia.api.R;

public class WarmPictureSelectedDialog extends BaseToUpDialog {
    private TextView takePhoto, selectedPhoto, cancel;
    private SelectedOnClickListener listener;

    public static WarmPictureSelectedDialog newInstance() {
        return new WarmPictureSelectedDialog();
    }

    public void showDialog(Context context) {
        // Requires an Activity context. commitAllowingStateLoss lets the add go through after
        // state was saved, at the cost of the dialog not being restored.
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        ft.add(this, "WarmPictureSelectedDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picture_seleceted_warm);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置window属性
        WindowManager.LayoutParams params = window.getAttributes();
        // BOTTOM gravity with MATCH_PARENT width stretches the sheet along the bottom edge of the
        // screen.
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        //去掉系统默认的背景
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        takePhoto = getDialog().findViewById(R.id.tv_take_photo);
        selectedPhoto = getDialog().findViewById(R.id.tv_select_photo);
        cancel = getDialog().findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // takePhoto maps to topOnClick and selectedPhoto to midOnClick. With no listener
                // set, both just dismiss.
                if (listener != null) {
                    listener.topOnClick(v);
                }
                dismiss();
            }
        });
        selectedPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.midOnClick(v);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never notifies the listener.
                dismiss();
            }
        });
    }

    public interface SelectedOnClickListener {
        void topOnClick(View v);

        void midOnClick(View v);
    }

    /**
     * This can be called before or after showing, because the click handlers read the field only
     * when a click happens.
     */
    public WarmPictureSelectedDialog setOnclickListener(SelectedOnClickListener listener) {
        this.listener = listener;
        return this;
    }


}
