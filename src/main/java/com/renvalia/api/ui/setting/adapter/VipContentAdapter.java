/*
 * Binds one row of a VIP comparison table: the benefit name plus a general column and a VIP
 * column, where each column shows either its text or an icon.
 */
package com.renvalia.api.ui.setting.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.VipPriceModel;
import com.renvalia.api.utils.Utils;

import java.util.List;

public class VipContentAdapter extends BaseQuickAdapter<VipPriceModel.RightCompareDTO, BaseViewHolder> {
    public VipContentAdapter(int layoutResId, @Nullable List<VipPriceModel.RightCompareDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipPriceModel.RightCompareDTO item) {
        holder.setText(R.id.tv_vip_title, item.getName());
        // For an empty general value the empty text is still set and the icon hidden, so a reused
        // row drops its old content.
        if(Utils.isEmpty(item.getGeneral())){
            holder.setText(R.id.tv_vip_normal, item.getGeneral());
            holder.getView(R.id.iv_vip_normal).setVisibility(View.GONE);
        }else{
            // The match is exact and case-sensitive: only "no" shows the icon with blank text,
            // while "No" or any other value is shown as text.
            if (item.getGeneral().equals("no")) {
                holder.setText(R.id.tv_vip_normal, "");
                holder.getView(R.id.iv_vip_normal).setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_vip_normal, item.getGeneral());
                holder.getView(R.id.iv_vip_normal).setVisibility(View.GONE);
            }
        }

        if(Utils.isEmpty(item.getVip())){
            holder.setText(R.id.tv_vip_content, item.getVip());
            holder.getView(R.id.iv_vip_content).setVisibility(View.GONE);
        }else{
            // The VIP column follows the same pattern but keys on "yes", so "yes" shows the icon
            // and any other value is shown as text.
            if (item.getVip().equals("yes")) {
                holder.setText(R.id.tv_vip_content, "");
                holder.getView(R.id.iv_vip_content).setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_vip_content, item.getVip());
                holder.getView(R.id.iv_vip_content).setVisibility(View.GONE);
            }
        }
    }
}
