/*
 * Collects a payout name and account in a dialog sized to 76% of screen width, checks that both
 * are filled in, and passes them to a listener. Setter calls first fill a private Bundle, and
 * showDialog installs it as the fragment arguments. onCreate copies flags out of the arguments,
 * onCreateView inflates the layout, and drawDialog applies texts, colors and click handlers. The
 * bundle-backed setters only take effect if called before showDialog, while text colors, the
 * setCanCloseDialog flag and the listeners are plain fields. showDialog removes any fragment
 * already under its tag before showing.
 */
package com.renvalia.api.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.utils.ZTextUtils;

public class WithDrawDialog extends DialogFragment {

    private OnClickListener commonListener;
    //3个按钮 顶部的左右
    private View.OnClickListener commonListenerLeft, commonListenerTop;
    /**
     * Bundle keys for the builder values: each setter writes under one of them, and onCreate or
     * drawDialog reads it back.
     */
    private static final String
            OUTCLICKCANQUIT = "canquit", AMOUNT =
            "amount", LEFTBUTTON = "leftbutton", COMMONBUTTON =
            "rightbutton", CLOSEICON = "closeicon";
    /**
     * Set from getArguments in onCreate. It is null when the fragment is shown without showDialog,
     * and then the flags stay false or 0 and the layout texts are kept.
     */
    private Bundle mBundle;
    //标记是否可以点击外部取消dialog
    private boolean canQuit, closeDialog;
    //标记金额
    private int amountEntity;
    private TextView leftButton, commonButton;

    private EditText et_name, et_phone;
    private View line;
    private static final String WD_COMMON_DIALOG_TAG = "commonDialog";
    private ImageView ivClose;
    /**
     * -1 means unset and keeps the layout color. Color ints pack ARGB, so -1 is opaque white
     * (0xFFFFFFFF), which these setters therefore cannot apply.
     */
    private int leftButtonTextColor = -1, commonButtonTextColor = -1;
    //是否显示close按钮
    private boolean setCloseDialog = false;
    /**
     * Builder storage that showDialog hands to setArguments. drawDialog reads the arguments, not
     * this field.
     */
    private Bundle bundle = new Bundle();

    public static WithDrawDialog newInstance() {
        return new WithDrawDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        if (mBundle != null) {
            // Missing keys fall back to false or 0.
            canQuit = mBundle.getBoolean(OUTCLICKCANQUIT, false);
            amountEntity = mBundle.getInt(AMOUNT, 0);
            closeDialog = mBundle.getBoolean(CLOSEICON, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is used as a plain embedded fragment, and window
        // setup is skipped then. The no-title feature has to be requested before the dialog's
        // content is set.
        if (dialog != null) {
            // 去掉Dialog的标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //对话框背景透明
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //设置点击外部时是否可以取消
            dialog.setCanceledOnTouchOutside(canQuit);
        }
        // All these views must be found before drawDialog runs, since it dereferences each of
        // them.
        View view = inflater.inflate(R.layout.view_common_input_dialog, container);
        leftButton = view.findViewById(R.id.left_button);
        commonButton = view.findViewById(R.id.common_button);
        et_name = view.findViewById(R.id.et_name);
        et_phone = view.findViewById(R.id.et_phone);
        line = view.findViewById(R.id.middie_line);
        ivClose = view.findViewById(R.id.iv_close_dialog);
        drawDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 76% of the screen width, truncated: 1080 px gives (int) 820.8 = 820 px.
            // The height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * .76),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 绘制界面
     */
    private void drawDialog() {
        // The close icon becomes visible if either the argument flag or setCanCloseDialog asked
        // for it. Otherwise it keeps the layout's visibility.
        if (closeDialog || setCloseDialog) ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListenerTop != null) commonListenerTop.onClick(v);
                setDialogDismiss();
            }
        });
        if (leftButtonTextColor != -1) leftButton.setTextColor(leftButtonTextColor);
        if (commonButtonTextColor != -1) commonButton.setTextColor(commonButtonTextColor);
        // Button texts set before showDialog replace the layout's.
        if (mBundle != null && mBundle.getString(LEFTBUTTON) != null) leftButton.setText(mBundle.getString(LEFTBUTTON));
        if (mBundle != null && mBundle.getString(COMMONBUTTON) != null) commonButton.setText(mBundle.getString(COMMONBUTTON));

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonListenerLeft != null) commonListenerLeft.onClick(v);
                setDialogDismiss();
            }
        });
        commonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the account, so with both empty only the name toast
                // appears. On either failure the dialog stays open and the listener is not called.
                String name = ZTextUtils.getContent(et_name);
                String account = ZTextUtils.getContent(et_phone);

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("支付宝姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("支付宝账号不能为空");
                    return;
                }
                // The listener receives the same strings that passed the check, and the dialog
                // closes even when no listener is set.
                if (commonListener != null)
                    commonListener.onClick(v, name, account);
                setDialogDismiss();
            }
        });
    }


    //返回的dialog 是否可以点击dialog空白部分消失 默认false
    public WithDrawDialog setCanQuitClickOut(boolean outQuit) {
        bundle.putBoolean(OUTCLICKCANQUIT, outQuit);
        return this;
    }

    //设置金额
    public WithDrawDialog setMaxAmount(int amount) {
        bundle.putInt(AMOUNT, amount);
        return this;
    }

    //左边的btn 内容
    public WithDrawDialog setLeftButtonText(String leftButtonTex) {
        bundle.putString(LEFTBUTTON, leftButtonTex);
        return this;
    }

    //右边btn 内容
    public WithDrawDialog setCommonButtonText(String commonButtonTex) {
        bundle.putString(COMMONBUTTON, commonButtonTex);
        return this;
    }

    //close 按钮
    public WithDrawDialog setCommonCloseButton(boolean close) {
        bundle.putBoolean(CLOSEICON, close);
        return this;
    }

    public WithDrawDialog setCommonListenerLeft(View.OnClickListener commonListener) {
        this.commonListenerLeft = commonListener;
        return this;
    }

    /**
     * 右边确定事件监听
     */
    public WithDrawDialog setCommonListener(OnClickListener listener) {
        this.commonListener = listener;
        return this;
    }

    /**
     * 供外部调用,监听事件看情况 是否要使用
     */
    public void setDialogDismiss() {
        // Any exception from dismiss is swallowed, so callers never see a failure from it.
        try {
            dismiss();
        } catch (Exception e) {
        }

    }

    public WithDrawDialog setLeftButtonTextColor(int leftButtonTextColor) {
        this.leftButtonTextColor = leftButtonTextColor;
        return this;
    }

    public WithDrawDialog setRightButtonTextColor(int commonButtonTextColor) {
        this.commonButtonTextColor = commonButtonTextColor;
        return this;
    }

    public void showDialog(Context context) {
        if (context == null) return;
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Any fragment under the same tag is removed, and the removal is executed at once, so
            // the new show does not stack on a previous instance.
            Fragment prev = fm.findFragmentByTag(WD_COMMON_DIALOG_TAG);
            if (prev != null){
                ft.remove(prev).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            // The arguments must be attached before show adds the fragment, because onCreate reads
            // them.
            setArguments(bundle);
            show(fm, WD_COMMON_DIALOG_TAG);
        }
    }

    /**
     * 显示时的异常只打印,不抛出
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Failures such as the IllegalStateException raised when showing after the activity saved
        // its state are printed instead of propagated.
        try {
            super.show(manager, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 是否显示close按钮
     */
    public void setCanCloseDialog(boolean isShow) {
        // A plain field, unlike setCommonCloseButton, so it works without showDialog's arguments.
        // It must still be set before onCreateView runs drawDialog.
        this.setCloseDialog = isShow;
    }

    /**
     * Receives the clicked view plus the name and account texts, both of them non-empty.
     */
    public interface OnClickListener {
        void onClick(View v, String name, String account);
    }

}
