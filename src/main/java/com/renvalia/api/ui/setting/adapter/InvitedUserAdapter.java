/*
 * Binds each invited user to a row: the avatar loaded as a circle, the nickname, the creation time
 * as the secondary text and the getSweet_str text as the award label. Each value is shown as
 * received, with no formatting or fallback.
 */
package com.renvalia.api.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.InviteUserModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class InvitedUserAdapter extends BaseQuickAdapter<InviteUserModel.UserDataModel, BaseViewHolder> {


    public InvitedUserAdapter(int layoutResId, List<InviteUserModel.UserDataModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUserModel.UserDataModel item) {
        // Any exception is printed and stops binding for this row only; other rows still render.
        try {

            ImageView iv_invite_user_head = helper.getView(R.id.iv_invite_user_head);
            TextView tv_invite_user_name = helper.getView(R.id.tv_invite_user_name);
            TextView tv_invite_user_content = helper.getView(R.id.tv_invite_user_content);
            TextView tv_invite_award = helper.getView(R.id.tv_invite_award);

            GlideImageUtil.getInstance().showCircleImageView(iv_invite_user_head.getContext(),
                    item.getAvatar(), iv_invite_user_head);

            tv_invite_user_name.setText(item.getNick());

            tv_invite_user_content.setText(item.getCreated_at());

            tv_invite_award.setText(item.getSweet_str());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
