/*
 * Shows the saved account's moments in a list and handles their image, video, delete and like
 * actions. initView sends the stored account id to MineDynamicPresenter. onUserInfoBack installs a
 * new MineDynamicAdapter with this activity as its listener, but only when the response has a
 * discover list with items. After a delete or like completes, the user info is fetched again, so
 * the list is rebuilt from fresh data.
 */
package com.renvalia.api.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.DeleteDynamicDialog;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.dynamic.adapter.MineDynamicAdapter;
import com.renvalia.api.ui.dynamic.presenter.MineDynamicPresenter;
import com.renvalia.api.ui.dynamic.view.IMineDynamicView;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.ArrayList;

public class MineDynamicActivity extends BaseMvpCompatActivity<MineDynamicPresenter> implements IMineDynamicView<UserDiscoverModel>, MineDynamicAdapter.OnClickListener{

    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected MineDynamicPresenter createPresenter() {
        return new MineDynamicPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //用户Id
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0L);
        presenter.getUserInfo(String.valueOf(userId));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_dynamic;
    }

    @Override
    public void onUserInfoBack(UserDiscoverModel userDiscoverModel) {
        // When the discover list or its items are null, no adapter is set and whatever list is
        // already showing stays as it is.
        if (userDiscoverModel.getDiscover_list() != null && userDiscoverModel.getDiscover_list().getItems() != null) {
            MineDynamicAdapter mineDynamicAdapter = new MineDynamicAdapter(MineDynamicActivity.this, userDiscoverModel);
            mineDynamicAdapter.setListener(MineDynamicActivity.this);
            recyclerView.setAdapter(mineDynamicAdapter);
            mineDynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteDynamicBack() {
        //用户Id
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0L);
        presenter.getUserInfo(String.valueOf(userId));
    }

    @Override
    public void zanDynamicBack() {
        //用户Id
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0L);
        presenter.getUserInfo(String.valueOf(userId));
    }

    @Override
    public void onClick(View view, int tag, String path) {
        // Tag 1 opens the image viewer with a one-entry list; any other tag is treated as a video,
        // and its path is passed as the "url" extra.
        if (tag == 1) {//图片
            ArrayList<String> mediaBeen = new ArrayList<>();
            mediaBeen.add(path);
            VideoUtils.scaleImage(MineDynamicActivity.this, mediaBeen, 0);
        } else {//视频
            Intent intent = new Intent(MineDynamicActivity.this, VideoPlayActivity.class);
            intent.putExtra("url", path);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view, int tag, int id, int isZan) {
        if (tag == 0) {//删除
            // The delete request is deferred until the dialog's listener fires, and it uses this
            // item's captured id.
            DeleteDynamicDialog dialog = DeleteDynamicDialog.newInstance();
            dialog.setListener(new DeleteDynamicDialog.OnCloseClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.deleteDynamic(id);
                }
            });
            dialog.showDialog(MineDynamicActivity.this);
        } else if (tag == 2) {//点赞
            // Tag 2 forwards the like state from the adapter; other tags do nothing.
            presenter.zan(id, isZan);
        }
    }
}
