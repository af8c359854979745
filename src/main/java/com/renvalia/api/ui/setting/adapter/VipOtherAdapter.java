/*
 * Binds each extra VIP benefit row through BaseQuickAdapter's convert, one model per row. It sets
 * the model's drawable resource on the icon and its text on the label beside it, with no branching
 * or state.
 */
package com.renvalia.api.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.VipOtherModel;

import java.util.List;

public class VipOtherAdapter extends BaseQuickAdapter<VipOtherModel, BaseViewHolder> {
    public VipOtherAdapter(int layoutResId, @Nullable List<VipOtherModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipOtherModel item) {
        ImageView mIv = holder.getView(R.id.iv_vip_other);
        TextView mTv = holder.getView(R.id.tv_vip_other);
        mIv.setImageResource(item.getRes());
        mTv.setText(item.getText());
    }
}
