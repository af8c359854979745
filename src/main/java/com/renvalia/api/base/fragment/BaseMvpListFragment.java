/*
 * Runs a paged list. onRefresh and onLoadMoreRequested record the kind of request in isRefresh and
 * ask the subclass for a page, which the subclass passes back to setListData. Subclasses must
 * assign swipeRefreshLayout and adapter before the first call to setListData.
 */
package com.renvalia.api.base.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.UrlContents;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的列表 Fragment 基类
 */
public abstract class BaseMvpListFragment<P extends BasePresenter> extends BaseMvpFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * 第一次加载和下拉刷新时替换列表，加载更多时追加
     */
    private boolean isRefresh = true;

    public abstract void onRefreshList();

    public abstract void onLoadMoreRequest();

    @Override
    public void onRefresh() {
        isRefresh = true;
        onRefreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        onLoadMoreRequest();
    }

    /**
     * 传入本次请求得到的一页数据
     */
    protected void setListData(List data) {
        List page = data == null ? new ArrayList() : data;
        if (isRefresh) {
            // Passes a copy, so later addData calls never change the list the caller passed in.
            adapter.setNewData(new ArrayList(page));
        } else {
            adapter.addData(page);
        }
        swipeRefreshLayout.setRefreshing(false);
        // A short page ends paging: a null result, an empty page or fewer than
        // UrlContents.MAX_PAGE_SIZE items calls loadMoreEnd, while a full page allows another
        // load.
        if (page.size() < UrlContents.MAX_PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
