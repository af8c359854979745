/*
 * Shows the VIP price tiers and VIP rights, lets the user pick a tier and pay for it, and reacts
 * to payment results that arrive over the event bus. initView sets up both lists and asks the
 * presenter for tier data. The presenter answers in vipListResult, which fills in per-day price
 * text, preselects vip_month and seeds vipId and vipPrice. Tapping a tier rewrites that selection.
 * The pay button opens PayMethodDialog and passes the chosen pay type with the current vipId and
 * vipPrice to presenter.queryOpenVip. Payment outcomes come back through receiveEvent and end in
 * orderResult.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.renvalia.api.ui.setting.adapter.VipContentAdapter;
import com.renvalia.api.ui.setting.adapter.VipListAdapter;
import com.renvalia.api.ui.setting.model.VipPriceModel;
import com.renvalia.api.ui.setting.presenter.OpenVipPresenter;
import com.renvalia.api.ui.setting.view.IOpenVipView;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.ZTextUtils;

import java.util.List;
import java.util.Map;

public class OpenVipActivity extends BaseMvpCompatActivity<OpenVipPresenter> implements IOpenVipView {

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;

    @BindView(R.id.rv_vip_content)
    RecyclerView rv_vip_content;
    @BindView(R.id.tv_vip_exp_date)
    TextView tv_vip_exp_date;
    @BindView(R.id.rv_charge_vip_list)
    RecyclerView rv_charge_vip_list;
    @BindView(R.id.tv_mine_vip_to_pay)
    TextView tv_mine_vip_to_pay;

    /**
     * Assigned in createPresenter; initView calls presenter.queryVipList on it, so it relies on
     * createPresenter having run first.
     */
    private OpenVipPresenter presenter;

    /**
     * The selected tier id and price, shared by vipListResult, the tier click listener and the pay
     * button. The id stays null until a tier is seeded or tapped. If the server list has no
     * vip_month entry, nothing is preselected until the user taps a tier.
     */
    private String vipId;
    private int vipPrice;

    @Override
    protected OpenVipPresenter createPresenter() {
        presenter = new OpenVipPresenter(this);
        return presenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("开通VIP");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The tier list scrolls horizontally; the rights list below it uses the default vertical
        // layout.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_charge_vip_list.setLayoutManager(layoutManager);
        rv_vip_content.setLayoutManager(new LinearLayoutManager(this));
        presenter.queryVipList();
    }

    @OnClick({R.id.tv_mine_vip_to_pay})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mine_vip_to_pay) {
            // Stops the payment flow before any tier is chosen, so queryOpenVip never receives an
            // empty id.
            if (Utils.isEmpty(vipId)) {
                ToastUtils.show("请选择购买的档次");
                return;
            }
            PayMethodDialog payMethodDialog = PayMethodDialog.newInstance();
            payMethodDialog.setCommonClickListener(new PayMethodDialog.PayMethodOnClickListener() {
                @Override
                public void onClick(View dialogView, int checkPayType) {
                    // Reads vipId and vipPrice when the pay method is picked, so a tier tapped
                    // while the dialog is open is the one charged.
                    presenter.queryOpenVip(OpenVipActivity.this, checkPayType, vipId, vipPrice);
                }
            }).showDialog(this);
        }
    }

    @Override
    public void vipListResult(VipPriceModel vipPriceModel) {
        if (null == vipPriceModel) return;
        VipPriceModel.BaseInfoBean baseInfoBean = vipPriceModel.getBase_info();
        // An expire value of 0 shows the expiry date; any other value shows the not-opened text.
        if (baseInfoBean.getExpire() == 0) {
            tv_vip_exp_date.setText("有效期至：" + baseInfoBean.getVip_exp_date());
        } else {
            tv_vip_exp_date.setText("未开通VIP");
        }
        List<VipPriceModel.PriceListDTO> price_list = vipPriceModel.getPrice_list();
        // Each known id divides its price by that tier's day count (7, 30, 90, 183, 365) through
        // ZTextUtils.getDivideString, wrapped in a ¥ prefix and a per-day suffix. For example,
        // vip_month passes its price and 30. Ids outside these five keep their existing text.
        for (VipPriceModel.PriceListDTO priceListDTO : price_list) {
            if (priceListDTO.getId().equals("vip_week")) {
                priceListDTO.setText("约¥" + ZTextUtils.getDivideString(priceListDTO.getPrice(), 7) + "/天");
            } else if (priceListDTO.getId().equals("vip_month")) {
                // vip_month is the default choice, so the user can pay without tapping. If several
                // entries share this id, the last one sets vipId and vipPrice.
                priceListDTO.setChecked(true);
                vipId = priceListDTO.getId();
                vipPrice = priceListDTO.getPrice();
                priceListDTO.setText("约¥" + ZTextUtils.getDivideString(priceListDTO.getPrice(), 30) + "/天");
            } else if (priceListDTO.getId().equals("vip_seasons")) {
                priceListDTO.setText("约¥" + ZTextUtils.getDivideString(priceListDTO.getPrice(), 90) + "/天");
            } else if (priceListDTO.getId().equals("vip_halfyear")) {
                priceListDTO.setText("约¥" + ZTextUtils.getDivideString(priceListDTO.getPrice(), 183) + "/天");
            } else if (priceListDTO.getId().equals("vip_year")) {
                priceListDTO.setText("约¥" + ZTextUtils.getDivideString(priceListDTO.getPrice(), 365) + "/天");
            }
        }

        VipListAdapter vipListAdapter = new VipListAdapter(R.layout.item_vip_price_view, price_list);
        // Single selection: only the tapped position is checked, and its id and price replace the
        // selection. For example, tapping position 2 of 5 unchecks 0, 1, 3 and 4, and the whole
        // list redraws.
        vipListAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < price_list.size(); i++) {
                if (i == position) {
                    price_list.get(i).setChecked(true);
                    vipId = price_list.get(i).getId();
                    vipPrice = price_list.get(i).getPrice();
                } else {
                    price_list.get(i).setChecked(false);
                }
            }
            vipListAdapter.notifyDataSetChanged();
        });
        rv_charge_vip_list.setAdapter(vipListAdapter);

        // The rights comparison list comes from the same model as the tiers.
        VipContentAdapter vipContentAdapter = new VipContentAdapter(R.layout.item_vip_content, vipPriceModel.getRight_compare());
        rv_vip_content.setAdapter(vipContentAdapter);
    }

    @Override
    public void onQueryVipRightBack(VipPriceModel vipPriceModel) {
        // Replaces only the rights list; the tier list and the current selection are left as they
        // are.
        VipContentAdapter vipContentAdapter = new VipContentAdapter(R.layout.item_vip_content, vipPriceModel.getRight_compare());
        rv_vip_content.setAdapter(vipContentAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen in to event-bus delivery, which receiveEvent needs for payment results.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        try {
            int msgCode = eventMessage.getCode();
            // payment result
            if (msgCode == C.EventCode.PAY_RESULT_CODE) {
                PaymentBean paymentBean = (PaymentBean) eventMessage.getData();
                // Pay type 2 carries an int where 0 means success. Pay type 4 carries a map read
                // through AliPayResult. Any other pay type is ignored.
                switch (paymentBean.getPayType()) {
                    case 2:
                        orderResult((int) paymentBean.getPayMsgBean().getData() == 0);
                        break;
                    case 4:
                        String resultStatus = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData()).getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        orderResult(TextUtils.equals(resultStatus, "9000"));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(">>>", "aaaa");
            finish();
        }
    }

    private void orderResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show("支付成功");
            // Success broadcasts KEY_EDIT_USER_DATA for other screens, and this screen stays open.
            EventBusUtil.sendEvent(new EventMessage<>(C.EventCode.KEY_EDIT_USER_DATA));
        } else {
            ToastUtils.show("支付失败");
        }
    }

}
