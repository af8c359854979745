/*
 * Shows the paged, pull-to-refresh list of users who like the viewer, fetched through
 * LikeMePresenter, and opens a private chat with a tapped user when the stored profile's vip flag
 * is nonzero. The page number in pageIndex is set before each request and read again in
 * likeMeListResult. That method clears seenMeModelList only for page 1 and otherwise appends.
 * createPresenter stores the presenter in a field that initViews calls, so it must run before
 * initViews.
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
import com.renvalia.api.ui.setting.presenter.LikeMePresenter;
import com.renvalia.api.ui.setting.view.ILikeMeView;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LikeMeFragment extends BaseMvpListFragment<LikeMePresenter> implements ILikeMeView {

    private RecyclerView rv_seen_me;
    private int pageIndex;
    private LikeMePresenter presenter;
    /**
     * The adapter holds this same list, so it is only cleared and appended in place; click
     * positions index into it directly.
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
                    // A missing stored profile and a vip flag of 0 both lead to the upgrade
                    // dialog; any other flag value opens the chat.
                    if (simpleInfoModel.getBase_info().getVip_is() == 0) {
                        RCUserDataUtil.showUpdateDialog(getContext());

                    } else {
                        SeenMeUserModel.SeenMeUserDataModel model = seenMeModelList.get(position);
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
        // Set before the first request so that likeMeListResult clears the list for this page-1
        // reply.
        pageIndex = 1;
        presenter.queryLikeMeData(1);
    }

    @Override
    protected LikeMePresenter createPresenter() {
        presenter = new LikeMePresenter(this);
        return presenter;
    }

    @Override
    public void onRefreshList() {
        pageIndex = 1;
        // Resetting to 1 makes the next reply replace the list. For example, after scrolling to
        // page 3, a refresh shows page 1 alone.
        presenter.queryLikeMeData(pageIndex);
    }

    @Override
    public void onLoadMoreRequest() {
        pageIndex++;
        // Incremented before the request, so a list showing page 1 asks for page 2, and that reply
        // is appended.
        presenter.queryLikeMeData(pageIndex);
    }

    @Override
    public void likeMeListResult(int count, List<String> top_image, List<SeenMeUserModel.SeenMeUserDataModel> users) {
        try {
            if (pageIndex == 1) {
                seenMeModelList.clear();
            }
            seenMeModelList.addAll(users);
            // setListData gets only this page's users; a null users list fails at addAll and is
            // caught, which skips this call.
            setListData(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
