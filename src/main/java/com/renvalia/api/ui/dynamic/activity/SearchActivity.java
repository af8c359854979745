/*
 * Searches with the entered text and shows matching users above matching moments in one list.
 * Tapping the search icon sends the text to SearchPresenter. onUserInfoBack converts the returned
 * users into the card type that DynamicFindAdapter expects, then joins that adapter with a
 * HomeItem2Adapter through a ConcatAdapter. Tapping a user card opens UserInfoActivity with a
 * UserInfo built from the card's id, nickname and avatar.
 */
package com.renvalia.api.ui.dynamic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.dynamic.adapter.DynamicFindAdapter;
import com.renvalia.api.ui.dynamic.adapter.MineDynamicAdapter;
import com.renvalia.api.ui.dynamic.model.DynamicFindModel;
import com.renvalia.api.ui.dynamic.presenter.SearchPresenter;
import com.renvalia.api.ui.dynamic.view.ISearchView;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.adapter.HomeItem2Adapter;
import com.renvalia.api.ui.setting.model.SearchUserModel;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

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
        // The title is set in code rather than taken from the layout.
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
            // Empty input only shows a toast and returns, so no request is sent.
            if (Utils.isEmpty(s)) {
                ToastUtils.show("请输入你要搜索名称");
                return;
            }
            presenter.getUserInfo(s);
        }
    }

    @Override
    public void onUserInfoBack(SearchUserModel searchUserModel) {
        // The users (same field names as a user card) above the matching moments; a card opens that user's profile.
        List<DynamicFindModel.UsersDTO.ItemsDTO> users = new Gson().fromJson(new Gson().toJson(searchUserModel.getUsers()), new TypeToken<List<DynamicFindModel.UsersDTO.ItemsDTO>>() {
        }.getType());
        // The users list comes from a Gson round trip: the results are written to JSON and read
        // back as card items, so card fields with no matching name stay null or zero.
        DynamicFindAdapter userAdapter = new DynamicFindAdapter(this, users);
        // The card's user_id goes through IDUtils.toRMID before becoming the UserInfo id, and the
        // avatar string is parsed into a Uri.
        userAdapter.setListener((v, type, list, position) -> startActivity(new Intent(this, UserInfoActivity.class).putExtra("userInfo",
                new UserInfo(IDUtils.getInstance().toRMID(list.get(position).getUser_id()), list.get(position).getNick(), Uri.parse(list.get(position).getAvatar())))));
        // ConcatAdapter places all user cards first and the moments after them; each search
        // replaces the whole adapter.
        recyclerView.setAdapter(new ConcatAdapter(userAdapter, new HomeItem2Adapter(searchUserModel.getDiscover_list().getItems())));
    }

    @Override
    public void onClick(View view, int type, String content) {
        // Only type 1 opens the image viewer; other types are ignored.
        if (type == 1) {//图片
            ArrayList<String> mediaBeen = new ArrayList<>();
            mediaBeen.add(content);
            VideoUtils.scaleImage(SearchActivity.this, mediaBeen, 0);
        }
    }

    @Override
    public void onClick(View view, int type, int id, int isZan) {

    }
}
