package com.renvalia.api.ui.main.widget.adapter;

import android.view.View;

import com.renvalia.api.ui.main.model.OthersInfoModel;

/**
 * Holds the album click callback that UserInfoActivity implements.
 */
public class UserInfoAdapter {

    public interface OnClickListener {
        void onViewClick(View v, int position, OthersInfoModel.Alumb data);
    }
}
