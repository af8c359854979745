package com.renvalia.api.ui.dynamic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.dynamic.adapter.MineDynamicAdapter;
import com.renvalia.api.ui.dynamic.presenter.SearchPresenter;
import com.renvalia.api.ui.dynamic.view.ISearchView;
import com.renvalia.api.ui.setting.model.SearchUserModel;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.VideoUtils;

import java.util.ArrayList;

/**
 * Takes the adapter's click callbacks, but only image taps (type 1) lead to any action.
 */
public class SearchActivity extends BaseMvpCompatActivity<SearchPresenter> implements ISearchView<SearchUserModel>, MineDynamicAdapter.OnClickListener {

    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleText("搜索");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            String s = et_search.getText().toString();
            // When Utils.isEmpty reports the input empty, a prompt is shown and no request is
            // sent.
            if (Utils.isEmpty(s)) {
                ToastUtils.show("请输入你要搜索名称");
                return;
            }
            // The input goes to the presenter as typed, without trimming.
            presenter.getUserInfo(s);
        }
    }

    @Override
    public void onUserInfoBack(SearchUserModel searchUserModel) {

    }

    @Override
    public void onClick(View view, int type, String content) {
        // Only type 1 (image) opens a preview; other types are ignored.
        if (type == 1) {//图片
            ArrayList<String> mediaBeen = new ArrayList<>();
            mediaBeen.add(content);
            // Previews the single tapped image, starting at index 0.
            VideoUtils.scaleImage(SearchActivity.this, mediaBeen, 0);
        }
    }

    @Override
    public void onClick(View view, int type, int id, int position) {

    }
}
