/*
 * Shows a pull-to-refresh, paged list of users fetched through ILikePresenter, and opens a private
 * chat with a tapped user only when the locally stored profile marks the viewer as a VIP.
 * initViews builds the adapter over seenMeModelList and asks for page 1. onRefreshList and
 * onLoadMoreRequest set pageIndex and request that page. The presenter answers through
 * iLikeListResult, which reads pageIndex to decide whether to replace or extend the list.
 * initViews calls the presenter field, so createPresenter must have run first.
 */
package com.renvalia.api.ui.setting.fragemnt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpListFragment;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.adapter.SeenMeAdapter;
import com.renvalia.api.ui.setting.model.SeenMeUserModel;
import com.renvalia.api.ui.setting.presenter.ILikePresenter;
import com.renvalia.api.ui.setting.view.IILikeView;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ILikeFragment extends BaseMvpListFragment<ILikePresenter> implements IILikeView {

    private RecyclerView rv_seen_me;
    /**
     * Holds the page most recently requested, and the reply handler takes it to match the reply.
     * For example, after page 1, one load-more request makes it 2, and that reply is appended.
     */
    private int pageIndex;
    private ILikePresenter presenter;
    /**
     * Backing list shared with the adapter and the click handler, so it is cleared and filled in
     * place, never replaced; a click position indexes straight into it.
     */
    private List<SeenMeUserModel.SeenMeUserDataModel> seenMeModelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seen_me;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        swipeRefreshLayout = view.findViewById(R.id.srl_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        rv_seen_me = view.findViewById(R.id.rv_seen_me);
        rv_seen_me.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SeenMeAdapter(R.layout.item_seen_me, seenMeModelList);
        adapter.setOnLoadMoreListener(this, rv_seen_me);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleInfoModel simpleInfoModel = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                if (simpleInfoModel == null) {
                    RCUserDataUtil.showUpdateDialog(getContext());
                } else {
                    // Any nonzero vip flag counts as VIP; 0, like a missing stored profile, shows
                    // the upgrade dialog instead of opening chat.
                    if (simpleInfoModel.getBase_info().getVip_is() == 0) {
                        RCUserDataUtil.showUpdateDialog(getContext());

                    } else {
                        SeenMeUserModel.SeenMeUserDataModel model = seenMeModelList.get(position);
                        // The chat target id is the listed user_id passed through toRMID; the same
                        // UserInfo supplies the targetId and title extras.
                        UserInfo userInfo = new UserInfo(IDUtils.getInstance().toRMID(model.getUser_id()), model.getNick(), Uri.parse(model.getAvatar()));
                        Intent intent = new Intent(getContext(), CustomConversationActivity.class);
                        intent.putExtra("ConversationType", "private");
                        intent.putExtra("targetId", userInfo.getUserId());
                        intent.putExtra("userInfo", userInfo);
                        intent.putExtra("title", userInfo.getName());
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        adapter.setEmptyView(getEmptyView());
        rv_seen_me.setAdapter(adapter);
        // Set before the first request so that iLikeListResult treats the response as page 1 and
        // clears the list.
        pageIndex = 1;
        presenter.queryILikeData(1);
    }

    @Override
    protected ILikePresenter createPresenter() {
        presenter = new ILikePresenter(this);
        return presenter;
    }

    @Override
    public void onRefreshList() {
        pageIndex = 1;
        presenter.queryILikeData(pageIndex);
    }

    @Override
    public void onLoadMoreRequest() {
        pageIndex++;
        presenter.queryILikeData(pageIndex);
    }

    @Override
    public void iLikeListResult(int count, List<String> top_image, List<SeenMeUserModel.SeenMeUserDataModel> users) {
        try {
            if (pageIndex == 1) {
                seenMeModelList.clear();
            }
            seenMeModelList.addAll(users);
            // A null users list throws inside addAll, which the catch prints, so setListData is
            // then not reached.
            setListData(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
