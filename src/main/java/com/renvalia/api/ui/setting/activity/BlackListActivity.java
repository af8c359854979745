/*
 * Shows the blocked-user list page by page and removes a user from it after the server confirms.
 * initView builds the adapter over userList and asks for page 1. Each blackListResult appends the
 * page, raises the page counter and tells the adapter whether more pages may follow. A removal
 * keeps the tapped user in removing until outBlackListResult arrives, so only one pending removal
 * is tracked at a time.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.net.UrlContents;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.model.CandyUserModel;
import com.renvalia.api.ui.setting.adapter.BlackListAdapter;
import com.renvalia.api.ui.setting.presenter.MineBlackListPresenter;
import com.renvalia.api.ui.setting.view.IMineBlackListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：分页列出拉黑的用户，点“移除”取消拉黑
 */
public class BlackListActivity extends BaseMvpCompatActivity<MineBlackListPresenter> implements IMineBlackListView {

    private MineBlackListPresenter presenter;
    private BlackListAdapter adapter;
    private final List<CandyUserModel> userList = new ArrayList<>();
    /**
     * Count of pages already loaded. It starts at 0 and rises with each result, so load-more asks
     * for page + 1.
     */
    private int page = 0;
    /**
     * 正在移出黑名单的用户
     */
    private CandyUserModel removing;

    @Override
    protected MineBlackListPresenter createPresenter() {
        presenter = new MineBlackListPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("黑名单");
        RecyclerView rvBlackList = findViewById(R.id.rv_black_list);
        rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(R.layout.item_black_list, userList);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_b1_empty, rvBlackList, false));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The size check skips a tap on a row index the list no longer has.
            if (view.getId() == R.id.tv_black_list_remove && position < userList.size()) {
                // A second tap before the reply replaces this reference, so on success only the
                // latest tapped user is removed.
                removing = userList.get(position);
                presenter.outBlackList(removing.getUser_id());
            }
        });
        adapter.setOnLoadMoreListener(() -> presenter.queryBlackList(page + 1), rvBlackList);
        rvBlackList.setAdapter(adapter);
        presenter.queryBlackList(1);
    }

    @Override
    public void blackListResult(List<CandyUserModel> list) {
        // The counter advances even for a null or empty page. For example, after page 2 arrives,
        // page is 2 and the next load-more asks for 3.
        page++;
        if (list != null) {
            userList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // A null page, or one with fewer than MAX_PAGE_SIZE items, ends loading. A full page keeps
        // load-more active.
        if (list == null || list.size() < UrlContents.MAX_PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void outBlackListResult(boolean isSuccessful) {
        if (isSuccessful && removing != null) {
            // Removes by object reference from the same list the adapter shows, so the row
            // disappears without another query.
            userList.remove(removing);
            adapter.notifyDataSetChanged();
            ToastUtils.show("已移出黑名单");
        }
        // Cleared on failure too, so a later reply never acts on a stale user.
        removing = null;
    }
}
