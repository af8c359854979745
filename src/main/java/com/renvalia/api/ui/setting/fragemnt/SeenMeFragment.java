/*
 * Shows a paged list of the users who viewed the current user, built on BaseMvpListFragment's
 * refresh and load-more handling. pageIndex is set to 1 at start and on pull-to-refresh, and each
 * load-more request raises it by one. seenMeListResult clears the backing list only for page 1 and
 * appends for later pages. Tapping a row opens a private chat with that user, but only when the
 * cached profile is marked VIP; otherwise RCUserDataUtil.showUpdateDialog is shown instead.
 */
package com.renvalia.api.ui.setting.fragemnt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpListFragment;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.adapter.SeenMeAdapter;
import com.renvalia.api.ui.setting.model.SeenMeUserModel;
import com.renvalia.api.ui.setting.presenter.SeenMePresenter;
import com.renvalia.api.ui.setting.view.ISeenMeView;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SeenMeFragment extends BaseMvpListFragment<SeenMePresenter> implements ISeenMeView {

    private RecyclerView rv_seen_me;

    private SeenMePresenter presenter;
    /**
     * 1-based page number of the latest request, shared by refresh, load-more and the result
     * handler.
     */
    private int pageIndex;

    /**
     * Backing list handed to the adapter; seenMeListResult mutates it in place.
     */
    private List<SeenMeUserModel.SeenMeUserDataModel> seenMeModelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seen_me;
    }

    @Override
    protected SeenMePresenter createPresenter() {

        presenter = new SeenMePresenter(this);
        return presenter;
    }

    @Override
    public void onRefreshList() {
        pageIndex = 1;
        presenter.querySeenMeData(pageIndex);
    }

    @Override
    public void onLoadMoreRequest() {
        // E.g. after pages 1 and 2 have loaded, the next load-more requests page 3.
        pageIndex = pageIndex + 1;
        presenter.querySeenMeData(pageIndex);
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        // swipeRefreshLayout and adapter are inherited fields, assigned here and wired to this
        // fragment's refresh and load-more callbacks.
        swipeRefreshLayout = root.findViewById(R.id.srl_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        rv_seen_me = root.findViewById(R.id.rv_seen_me);
        rv_seen_me.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SeenMeAdapter(R.layout.item_seen_me, seenMeModelList);
        adapter.setOnLoadMoreListener(this, rv_seen_me);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //跳转到聊天界面
                SimpleInfoModel infoModel = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                // A missing cached profile and a non-VIP one (vip_is 0) both stop here with the
                // same dialog.
                if (infoModel == null){
                    RCUserDataUtil.showUpdateDialog(getContext());
                    return;
                }
                if (infoModel.getBase_info().getVip_is() == 0){
                    RCUserDataUtil.showUpdateDialog(getContext());
                    return;
                }

                SeenMeUserModel.SeenMeUserDataModel mSeenMeUserModel = seenMeModelList.get(position);
                // The chat target id comes from IDUtils.toRMID applied to the user id, and the
                // nick and avatar become the displayed UserInfo.
                UserInfo mInfo = new UserInfo(IDUtils.getInstance().toRMID(mSeenMeUserModel.getUser_id()), mSeenMeUserModel.getNick(), Uri.parse(mSeenMeUserModel.getAvatar()));
                Intent intent = new Intent(getContext(), CustomConversationActivity.class);
                intent.putExtra("ConversationType", "private");
                intent.putExtra("targetId", mInfo.getUserId());
                intent.putExtra("userInfo", mInfo);
                intent.putExtra("title", mInfo.getName());
                getContext().startActivity(intent);

            }
        });

        adapter.setEmptyView(getEmptyView());
        rv_seen_me.setAdapter(adapter);

        // First page request; its reply arrives while pageIndex is still 1, so the list is
        // replaced.
        pageIndex = 1;
        presenter.querySeenMeData(pageIndex);
    }


    @Override
    public void seenMeListResult(int total, List<String> data, List<SeenMeUserModel.SeenMeUserDataModel> list) {

        try {
            // Page 1 replaces the list and later pages append, e.g. 10 rows plus a page-2 reply of
            // 10 gives 20. A null list makes addAll throw; the catch prints the trace, so on page
            // 1 the list stays cleared.
            if (pageIndex == 1) {
                seenMeModelList.clear();
            }
            seenMeModelList.addAll(list);
            setListData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
