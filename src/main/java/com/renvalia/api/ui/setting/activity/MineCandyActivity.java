/*
 * Shows the candy balance, a three-column grid of recharge options and tip text, and starts a
 * payment for the option the user picked. rightList is shared with the adapter: rechargeListResult
 * refills it from the server, item clicks mark exactly one entry checked, and the pay button reads
 * that flag back. The checked entry's id and price go to presenter.queryRecharge through the
 * pay-method dialog. The payment outcome arrives later as an EventBus message; on success the
 * activity broadcasts a user-data change and re-queries the list so the balance refreshes.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.PayMethodDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.pay.AliPayResult;
import com.renvalia.api.pay.PaymentBean;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.adapter.CandyChargeAdapter;
import com.renvalia.api.ui.setting.model.RechargeModel;
import com.renvalia.api.ui.setting.presenter.MineCandyPresenter;
import com.renvalia.api.ui.setting.view.IMineCandyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的糖果：余额、充值档位、支付；标题栏进入糖果明细
 */
public class MineCandyActivity extends BaseMvpCompatActivity<MineCandyPresenter> implements IMineCandyView {

    private MineCandyPresenter presenter;
    private TextView tvSweetCoin;
    private TextView tvTipsTitle;
    private TextView tvTips;
    private CandyChargeAdapter adapter;
    /**
     * The same list instance the adapter was built with, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    private final List<RechargeModel.RightListDTO> rightList = new ArrayList<>();

    @Override
    protected MineCandyPresenter createPresenter() {
        // Kept as a typed field because the click lambdas and the event handler call presenter
        // methods directly.
        presenter = new MineCandyPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_candy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("我的糖果");
        ztbTitle.setTitleRightText("明细");
        ztbTitle.setRightClickListener(v -> startActivity(new Intent(this, CandyOrderListActivity.class)));
        tvSweetCoin = findViewById(R.id.tv_sweet_coin);
        tvTipsTitle = findViewById(R.id.tv_candy_tips_title);
        tvTips = findViewById(R.id.tv_candy_tips);
        findViewById(R.id.tv_candy_revenue).setOnClickListener(v ->
                startActivity(new Intent(this, WithDrawDataActivity.class)));

        RecyclerView rvCharge = findViewById(R.id.rv_candy_charge);
        rvCharge.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CandyChargeAdapter(R.layout.item_candy_charge, rightList);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Single choice: the tapped position becomes checked and every other entry is cleared,
            // so tapping position 2 among five entries leaves only index 2 checked.
            for (int i = 0; i < rightList.size(); i++) {
                rightList.get(i).setChecked(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        rvCharge.setAdapter(adapter);

        findViewById(R.id.tv_candy_pay).setOnClickListener(v -> {
            RechargeModel.RightListDTO checked = null;
            // Scans the whole list; because the click handler enforces a single choice, at most
            // one entry is checked.
            for (RechargeModel.RightListDTO item : rightList) {
                if (item.isChecked()) {
                    checked = item;
                }
            }
            if (checked == null) {
                // Reached when the list is empty or nothing has been tapped yet, including right
                // after a refresh replaced the entries.
                ToastUtils.show("请选择充值金额");
                return;
            }
            // Copied into an effectively final local so the dialog lambda can capture it.
            final RechargeModel.RightListDTO item = checked;
            PayMethodDialog.newInstance().setCommonClickListener((dialogView, checkPayType) ->
                    presenter.queryRecharge(MineCandyActivity.this, checkPayType, item.getId(), item.getPrice())
            ).showDialog(this);
        });
        presenter.queryRechargeList();
    }

    @Override
    public void rechargeListResult(RechargeModel rechargeModel) {
        // A null model leaves the balance, options and tips as they were.
        if (rechargeModel == null) {
            return;
        }
        if (rechargeModel.getBase_info() != null) {
            tvSweetCoin.setText(String.valueOf(rechargeModel.getBase_info().getSweet_coin()));
        }
        // Replacing rather than appending means the previous selection disappears along with the
        // old entries.
        rightList.clear();
        if (rechargeModel.getRight_list() != null) {
            rightList.addAll(rechargeModel.getRight_list());
        }
        adapter.notifyDataSetChanged();
        RechargeModel.TipsDTO tips = rechargeModel.getTips();
        // Without tips, the previous title and text stay. A null content list shows an empty
        // string; otherwise the lines are joined with newlines, so two entries give two lines.
        if (tips != null) {
            tvTipsTitle.setText(tips.getTitle());
            tvTips.setText(tips.getCont() == null ? "" : TextUtils.join("\n", tips.getCont()));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Only payment-result events carrying a PaymentBean are handled; anything else is ignored.
        if (eventMessage.getCode() != C.EventCode.PAY_RESULT_CODE || !(eventMessage.getData() instanceof PaymentBean)) {
            return;
        }
        PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
        Object data = paymentBean.getPayMsgBean().getData();
        boolean success = false;
        // Success depends on the pay type. Type 2 needs Integer data equal to 0, and type 4 needs
        // a Map whose parsed result status equals "9000"; any other type or data shape counts as
        // failure.
        if (paymentBean.getPayType() == 2) {
            success = data instanceof Integer && (Integer) data == 0;
        } else if (paymentBean.getPayType() == 4 && data instanceof Map) {
            success = TextUtils.equals(new AliPayResult((Map<String, String>) data).getResultStatus(), "9000");
        }
        if (success) {
            ToastUtils.show("支付成功");
            EventBusUtil.sendEvent(new EventMessage<>(C.EventCode.KEY_EDIT_USER_DATA));
            // Re-querying refreshes the balance and rebuilds the options from the server.
            presenter.queryRechargeList();
        } else {
            ToastUtils.show("支付失败");
        }
    }
}
