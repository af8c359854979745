/*
 * Shows the forced VIP price from the intent and lets the user either pay or send a problem
 * report. Pay opens PayMethodDialog, and the chosen type goes to the presenter's queryOpenVip with
 * the "force" tag and the price. The payment result arrives as EventBus event 1107; receiveEvent
 * checks it per pay type and, on success, opens the main screen and finishes. Submit sends the
 * trimmed text with the OS release, brand and model, and onFeedBack clears the field afterwards.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.PayMethodDialog;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.pay.AliPayResult;
import com.renvalia.api.pay.PaymentBean;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.presenter.RechargeGuidePresenter;
import com.renvalia.api.ui.login.view.IRechargeGuideView;
import com.renvalia.api.ui.main.ZMainCompatActivity;

import java.util.Map;

/**
 * 强制开通会员：选择支付方式支付，支付遇到问题可以提交反馈
 */
public class RechargeGuideActivity extends BaseMvpCompatActivity<RechargeGuidePresenter> implements IRechargeGuideView {

    /**
     * 拦截金额（元）
     */
    public static final String FORCE_PRICE = "force_price";

    private RechargeGuidePresenter presenter;
    private int forcePrice;
    private EditText etProblem;

    @Override
    protected RechargeGuidePresenter createPresenter() {
        presenter = new RechargeGuidePresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_guide;
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra gives 0, which is shown as ¥0 and passed to queryOpenVip unchanged.
        forcePrice = intent.getIntExtra(FORCE_PRICE, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("开通会员");
        TextView tvPrice = findViewById(R.id.tv_recharge_guide_price);
        tvPrice.setText("¥" + forcePrice);
        etProblem = findViewById(R.id.et_recharge_guide_problem);

        findViewById(R.id.tv_recharge_guide_pay).setOnClickListener(v ->
                PayMethodDialog.newInstance().setCommonClickListener((dialogView, checkPayType) ->
                        presenter.queryOpenVip(RechargeGuideActivity.this, checkPayType, "force", forcePrice)
                ).showDialog(this));
        findViewById(R.id.tv_recharge_guide_submit).setOnClickListener(v -> {
            // An empty reason is not blocked here and is sent as is.
            String reason = etProblem.getText().toString().trim();
            presenter.submit(reason, Build.VERSION.RELEASE, "", "", Build.BRAND, Build.MODEL, null);
        });
    }

    @Override
    public void onFeedBack() {
        ToastUtils.show("提交成功");
        etProblem.setText("");
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to the base class's EventBus registration so that receiveEvent gets the payment
        // result.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Ignores other codes and any payload that isn't a PaymentBean, which also covers a null
        // payload.
        if (eventMessage.getCode() != 1107 || !(eventMessage.getData() instanceof PaymentBean)) {
            return;
        }
        PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
        boolean success = false;
        // WeChat counts as success only when the data is an Integer errCode equal to 0; any other
        // value or type fails.
        if (paymentBean.getPayType() == 2) {
            Object data = paymentBean.getPayMsgBean().getData();
            success = data instanceof Integer && (Integer) data == 0;
        } else if (paymentBean.getPayType() == 4) {
            Object data = paymentBean.getPayMsgBean().getData();
            if (data instanceof Map) {
                success = TextUtils.equals(new AliPayResult((Map<String, String>) data).getResultStatus(), "9000");
            }
        }
        // Any other pay type leaves success false and shows the failure toast.
        if (success) {
            ToastUtils.show("支付成功");
            startActivity(new Intent(this, ZMainCompatActivity.class));
            finish();
        } else {
            ToastUtils.show("支付失败");
        }
    }
}
