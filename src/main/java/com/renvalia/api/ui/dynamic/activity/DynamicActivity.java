/*
 * Screen listing the current account's moments, driven by MineDynamicPresenter. initView reads the
 * saved account id and asks the presenter for user info. onUserInfoBack then builds a
 * MineDynamicAdapter from the result and registers this activity as its click listener. Deleting
 * or liking an item goes through the presenter, and each completion callback requests the user
 * info again, so the whole list is rebuilt rather than patched.
 */
package com.renvalia.api.ui.dynamic.activity;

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
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.ArrayList;

public class DynamicActivity extends BaseMvpCompatActivity<MineDynamicPresenter> implements IMineDynamicView<UserDiscoverModel>, MineDynamicAdapter.OnClickListener{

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
        // A new adapter is created and set on every response instead of updating the previous one.
        MineDynamicAdapter mineDynamicAdapter = new MineDynamicAdapter(DynamicActivity.this, userDiscoverModel);
        mineDynamicAdapter.setListener(DynamicActivity.this);
        recyclerView.setAdapter(mineDynamicAdapter);
        mineDynamicAdapter.notifyDataSetChanged();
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
        // Only tag 1 is handled here; any other tag is ignored.
        if (tag == 1) {//图片
            ArrayList<String> mediaBeen = new ArrayList<>();
            mediaBeen.add(path);
            VideoUtils.scaleImage(DynamicActivity.this, mediaBeen, 0);
        }
    }

    @Override
    public void onClick(View view, int tag, int id, int isZan) {
        if (tag == 0) {//删除
            // Deletion waits for the dialog: the presenter call runs only from the dialog
            // listener's click, using the item id captured here.
            DeleteDynamicDialog dialog = DeleteDynamicDialog.newInstance();
            dialog.setListener(new DeleteDynamicDialog.OnCloseClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.deleteDynamic(id);
                }
            });
            dialog.showDialog(DynamicActivity.this);
        } else if (tag == 2) {//点赞
            // isZan is passed on exactly as the adapter supplied it.
            presenter.zan(id, isZan);
        }
    }
}
