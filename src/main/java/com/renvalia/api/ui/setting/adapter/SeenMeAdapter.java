/*
 * Binds each user entry to a row with a circular avatar, the nickname and a sex and age line.
 */
package com.renvalia.api.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.model.SeenMeUserModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class SeenMeAdapter extends BaseQuickAdapter<SeenMeUserModel.SeenMeUserDataModel, BaseViewHolder> {

    public SeenMeAdapter(int layoutResId, List<SeenMeUserModel.SeenMeUserDataModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeenMeUserModel.SeenMeUserDataModel item) {
        try {

            ImageView iv_user_head = helper.getView(R.id.iv_user_head);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_user_content = helper.getView(R.id.tv_user_content);

            GlideImageUtil.getInstance().showCircleImageView(iv_user_head.getContext(),
                    item.getAvatar(), iv_user_head);

            tv_user_name.setText(item.getNick());

            // Sex 1 shows 女 and any other value 男, so sex 1 with age 25 gives "女 ｜ 25岁".
            String sex = item.getSex() == 1 ? "女" : "男";

            tv_user_content.setText(sex + " ｜ " + item.getAge() + "岁");

        } catch (Exception e) {
            // Exceptions are printed and only this row's binding stops.
            e.printStackTrace();
        }


    }
}
