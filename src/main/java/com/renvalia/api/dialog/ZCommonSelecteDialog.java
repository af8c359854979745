/*
 * Bottom sheet with an optional title, two choice rows and a cancel row, whose texts and look are
 * set by chained setters before it is shown. The setters only store fields. createDialog builds a
 * full-width bottom window that ignores outside touches. init, run from initActivityCreated,
 * copies those fields into the views and wires the clicks. Title, text and style changes made
 * after init has run have no visible effect, while the listener is read at click time and can
 * change at any point.
 */
package com.renvalia.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalia.api.R;

public class ZCommonSelecteDialog extends BaseToUpDialog {
    private LinearLayout llDialogTwoLabel;
    private TextView tvTitle, tvTopView, tvMidView, tvCancelView;
    private SelecteOnClickListener listener;
    private String topText, midText, titleText;
    private boolean isPhotoStyle;

    public static ZCommonSelecteDialog newInstance() {
        return new ZCommonSelecteDialog();
    }

    public void showDialog(Context context) {
        FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
        // Requires an Activity context, because it uses the platform FragmentManager.
        // commitAllowingStateLoss lets the add go through after state was saved, but the dialog is
        // then not restored.
        ft.add(this, "ZbbCommonSelecteDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomtoUpDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_selecte_photo);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
        init();
    }

    public void init() {
        llDialogTwoLabel = getDialog().findViewById(R.id.ll_dialog_two_label);
        tvTitle = getDialog().findViewById(R.id.tv_dialog_title);
        tvTopView = getDialog().findViewById(R.id.tv_dialog_top);
        tvMidView = getDialog().findViewById(R.id.tv_dialog_mid);
        tvCancelView = getDialog().findViewById(R.id.tv_dialog_cancel);
        // Photo style swaps the row container's background and hides the title, and the other
        // style uses a different background and shows it. With setPhotoStyle(true) and a title
        // set, the text is still applied but stays invisible.
        if (isPhotoStyle) {
            llDialogTwoLabel.setBackgroundResource(R.drawable.shape_bg_dialog_fff_top_14);
            tvTitle.setVisibility(View.GONE);
        } else {
            llDialogTwoLabel.setBackgroundResource(R.drawable.shape_bg_fff);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Null or empty texts leave the layout's defaults in place.
        if (!TextUtils.isEmpty(titleText))
            tvTitle.setText(titleText);
        if (!TextUtils.isEmpty(topText))
            tvTopView.setText(topText);
        if (!TextUtils.isEmpty(midText))
            tvMidView.setText(midText);
        // Top maps to topOnClick and mid to midOnClick. Each dismisses after the optional listener
        // call, and cancel only dismisses.
        tvTopView.setOnClickListener(v -> {
            if (null != listener) {
                listener.topOnClick(v);
            }
            dismiss();
        });

        tvMidView.setOnClickListener(v -> {
            if (null != listener) {
                listener.midOnClick(v);
            }
            dismiss();
        });

        tvCancelView.setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface SelecteOnClickListener {
        void topOnClick(View v);

        void midOnClick(View view);
    }

    public ZCommonSelecteDialog setOnclickListener(SelecteOnClickListener l) {
        this.listener = l;
        return this;
    }

    public ZCommonSelecteDialog setTitleText(String titleTextStr) {
        this.titleText = titleTextStr;
        return this;
    }

    public ZCommonSelecteDialog setTopText(String topTextStr) {
        this.topText = topTextStr;
        return this;
    }

    public ZCommonSelecteDialog setMidText(String midTextStr) {
        this.midText = midTextStr;
        return this;
    }

    /**
     * Read only in init, so it must be set before the dialog is shown.
     */
    public ZCommonSelecteDialog setPhotoStyle(boolean isPhoto) {
        this.isPhotoStyle = isPhoto;
        return this;
    }
}
