/*
 * Fills each gift row with its icon, name and price, and outlines the row when the gift is
 * checked. Selection lives on the DTO itself, so flipping isChecked and notifying the adapter
 * redraws the highlight. Any exception while binding is printed and swallowed, which can leave
 * that row partly filled.
 */
package com.renvalia.api.ui.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.model.GiftModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftModel.GiftListDTO, BaseViewHolder> {

    public GiftAdapter(int layoutResId, List<GiftModel.GiftListDTO> data) {
        super(layoutResId, data);
    }

    /**
     * 实现类需要重写
     * 即在item布局上实现效果
     */
    @Override
    protected void convert(BaseViewHolder helper, GiftModel.GiftListDTO gift) {
        try {
            LinearLayout llMineCandyChargeItem = helper.getView(R.id.ll_mine_candy_charge_item);
            ImageView ivPath = helper.getView(R.id.iv_path);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPrice = helper.getView(R.id.tv_price);
            // The two icon_candy arguments are the image shown while loading and on failure.
            GlideImageUtil.getInstance().showImageView(ivPath.getContext(), gift.getPath(),
                    ivPath, R.mipmap.icon_candy, R.mipmap.icon_candy);
            // Concatenating with "" turns a null name into the text "null" instead of failing, and
            // turns a number into text.
            tvName.setText(gift.getName() + "");
            tvPrice.setText(gift.getPrice() + "");
            //判断该糖果是否被选中
            if (gift.isChecked()) {
                llMineCandyChargeItem.setBackgroundResource(R.drawable.shape_bg_ffcdaa_stroke_6_1);
            } else {
                // The background must be cleared explicitly because rows are recycled; otherwise a
                // reused row would keep the previous gift's highlight.
                llMineCandyChargeItem.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
