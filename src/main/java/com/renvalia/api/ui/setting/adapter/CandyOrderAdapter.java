/*
 * Binds each balance-change record to a row showing its remark, creation time and signed change
 * amount, coloring the amount by its sign.
 */
package com.renvalia.api.ui.setting.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.CandyOrderListModel;

import java.util.List;

public class CandyOrderAdapter extends BaseQuickAdapter<CandyOrderListModel.ItemsBean, BaseViewHolder> {

    public CandyOrderAdapter(int layoutResId, List<CandyOrderListModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CandyOrderListModel.ItemsBean item) {

        try {
            TextView tv_order_pay_reason = helper.getView(R.id.tv_order_pay_reason);
            TextView tv_order_pay_date = helper.getView(R.id.tv_order_pay_date);
            TextView tv_order_pay_amount = helper.getView(R.id.tv_order_pay_amount);

            tv_order_pay_reason.setText(item.getRemark());

            // Every row shows its own change amount, whatever the balance after it.
            tv_order_pay_amount.setText(item.getChange_amount());

            tv_order_pay_date.setText(item.getCreated_at());

            // Amounts containing "+", such as "+50", are shown in #FFCDAA, and any other, e.g.
            // "-20", in white. A null amount throws here after the three texts are set, and the
            // exception is only printed.
            if (item.getChange_amount().contains("+")) {
                tv_order_pay_amount.setTextColor(Color.parseColor("#FFCDAA"));
            } else {
                tv_order_pay_amount.setTextColor(Color.parseColor("#FFFFFF"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
