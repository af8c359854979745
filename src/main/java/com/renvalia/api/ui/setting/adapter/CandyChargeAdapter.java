/*
 * Binds each recharge option to a row showing the diamond count, a ¥-prefixed price, and a caption
 * that falls back to the price when the description is empty. The item's checked flag picks one of
 * two fixed sets of text colors and backgrounds. Each branch restyles the same four views, which
 * matters because a recycled row otherwise keeps the previous item's look.
 */
package com.renvalia.api.ui.setting.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.RechargeModel;

import java.util.List;

public class CandyChargeAdapter extends BaseQuickAdapter<RechargeModel.RightListDTO, BaseViewHolder> {


    public CandyChargeAdapter(int layoutResId, List<RechargeModel.RightListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeModel.RightListDTO item) {
        try {

            LinearLayout ll_mine_candy_charge_item = helper.getView(R.id.ll_mine_candy_charge_item);
            TextView tv_candy_count = helper.getView(R.id.tv_candy_count);
            TextView tv_candy_price = helper.getView(R.id.tv_candy_price);
            TextView tv_candy_item_content = helper.getView(R.id.tv_candy_item_content);

            // Concatenating "" makes this the CharSequence overload of setText whatever type
            // getDiamond returns.
            tv_candy_count.setText(item.getDiamond() + "" );
            tv_candy_price.setText("¥" + item.getPrice());

            // TextUtils.isEmpty treats null and "" alike, so either case shows the price instead,
            // e.g. "¥6" for price 6.
            if (TextUtils.isEmpty(item.getDesc())) {
                tv_candy_item_content.setText("¥" + item.getPrice());
            } else {
                tv_candy_item_content.setText(item.getDesc());
            }
            // Checked rows get #FFC321 count text with the ffcdaa-named backgrounds and dark
            // caption text; unchecked rows get white text with the 999 and 333 backgrounds.
            if (item.isChecked()) {
                tv_candy_count.setTextColor(Color.parseColor("#FFC321"));
                ll_mine_candy_charge_item.setBackgroundResource(R.drawable.shape_bg_ffcdaa_stroke_6);
                tv_candy_price.setBackgroundResource(R.drawable.ic_mine_candy_price_bg);
                tv_candy_item_content.setBackgroundResource(R.drawable.shape_bg_ffcdaa_bottom_5);
                tv_candy_item_content.setTextColor(Color.parseColor("#ff191919"));
            } else {
                tv_candy_count.setTextColor(Color.parseColor("#FFFFFF"));
                ll_mine_candy_charge_item.setBackgroundResource(R.drawable.shape_bg_999_stroke_6);
                tv_candy_price.setBackgroundResource(R.drawable.shape_bg_333333_12);
                tv_candy_item_content.setBackgroundResource(R.drawable.shape_bg_333_bottom_5);
                tv_candy_item_content.setTextColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
