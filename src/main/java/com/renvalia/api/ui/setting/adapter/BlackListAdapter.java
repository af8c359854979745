/*
 * Binds each blocked-user row with a circular avatar, the nickname and a sex/place line, and
 * registers the remove button so its taps reach the adapter's child-click listener.
 */
package com.renvalia.api.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalia.api.R;
import com.renvalia.api.ui.login.model.CandyUserModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<CandyUserModel, BaseViewHolder> {

    public BlackListAdapter(int layoutResId, List<CandyUserModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CandyUserModel item) {
        try {

            ImageView iv_black_list_head = helper.getView(R.id.iv_black_list_head);
            TextView tv_black_list_nick = helper.getView(R.id.tv_black_list_nick);
            TextView tv_black_list_data = helper.getView(R.id.tv_black_list_data);

            GlideImageUtil.getInstance().showCircleImageView(iv_black_list_head.getContext(),
                    item.getAvatar(), iv_black_list_head);

            tv_black_list_nick.setText(item.getNick());

            // Sex 1 shows 女 and any other value shows 男.
            String sex = item.getSex() == 1 ? "女" : "男";

            // A null live address falls back to 中国, so sex 1 with no address gives "女/中国".
            tv_black_list_data.setText(sex + "/" + (item.getLive_addr() == null ? "中国" : item.getLive_addr()));

            helper.addOnClickListener(R.id.tv_black_list_remove);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
