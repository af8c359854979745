/*
 * Binds one entry of an invite ranking list: a circular avatar, the nickname, and a reward label
 * whose text, color and candy icon depend on the entry's sex field. Both branches set the text,
 * the color and the icon's visibility, so a recycled row never keeps the other branch's look.
 */
package com.renvalia.api.ui.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.InviteDetailsModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class MineInviteDetailsAdapter extends
        BaseQuickAdapter<InviteDetailsModel.RankListDTO.ItemsDTO, BaseViewHolder> {

    public MineInviteDetailsAdapter(int layoutResId,
                                    List<InviteDetailsModel.RankListDTO.ItemsDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InviteDetailsModel.RankListDTO.ItemsDTO item) {

        try {
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            TextView tvNick = helper.getView(R.id.tv_nick);
            TextView tvReward = helper.getView(R.id.tv_reward);
            ImageView ivCandy = helper.getView(R.id.iv_candy);

            GlideImageUtil.getInstance().showCircleImageView(ivAvatar.getContext(), item.getAvatar(),
                    ivAvatar);

            tvNick.setText(item.getNick());

            // Sex 2 (male) shows VIP days, e.g. 7 gives "7天", in white without the candy icon. Any
            // other value shows the reward in color_ffc321 with the icon.
            if (item.getSex() == 2) {
                tvReward.setText(item.getVip_days() + "天");
                tvReward.setTextColor(tvReward.getContext().getResources().getColor(R.color.white));
                ivCandy.setVisibility(View.GONE);
            } else {
                // Prefixing "" turns the reward into text, e.g. reward 30 shows "30", and selects
                // the CharSequence overload of setText.
                tvReward.setText("" + item.getReward());
                tvReward.setTextColor(tvReward.getContext().getResources().getColor(R.color.color_ffc321));
                ivCandy.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
