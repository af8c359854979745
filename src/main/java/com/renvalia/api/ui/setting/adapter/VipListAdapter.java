/*
 * Binds one price option of a VIP plan list: the discount, name, price and a text line. The item's
 * checked flag picks the background, so the selected plan stands out.
 */
package com.renvalia.api.ui.setting.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.VipPriceModel;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<VipPriceModel.PriceListDTO, BaseViewHolder> {
    public VipListAdapter(int layoutResId, @Nullable List<VipPriceModel.PriceListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipPriceModel.PriceListDTO item) {
        // Any exception during binding is printed and swallowed, which leaves the row partly
        // filled.
        try {
            LinearLayout ll=holder.getView(R.id.ll_vip_item);
            TextView mTvDiscount = holder.getView(R.id.tv_discount);
            TextView mTvItemType = holder.getView(R.id.tv_vip_item_type);
            TextView mTvItemPrice = holder.getView(R.id.tv_vip_item_price);
            TextView mTvItemDayPay = holder.getView(R.id.tv_vip_item_day_pay);

            mTvDiscount.setText(item.getDiscount());
            mTvItemType.setText(item.getName());
            // The price gets a yuan prefix, so a price of 30 shows as "¥30"; the text line below
            // is concatenated, so a null text shows as "null".
            mTvItemPrice.setText("¥"+item.getPrice());
            mTvItemDayPay.setText(""+item.getText());

            if(item.isChecked()){
                ll.setBackgroundResource(R.drawable.vip_item_price_click_bg);
            }else{
                ll.setBackgroundResource(R.drawable.vip_item_price_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
