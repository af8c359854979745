/*
 * Lists candy order records page by page, optionally narrowed to one month picked in a date
 * dialog. The first load and every month change go through reload, which resets the page counter
 * and the shared orderList before asking for page 1 with the current date filter. Each
 * setCandyOrderListData call appends one page, advances the counter, and ends or keeps load-more
 * according to the page size.
 */
package com.renvalia.api.ui.setting.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.net.UrlContents;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.adapter.CandyOrderAdapter;
import com.renvalia.api.ui.setting.model.CandyOrderListModel;
import com.renvalia.api.ui.setting.presenter.CandyOrderListPresenter;
import com.renvalia.api.ui.setting.view.ICandyOrderListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 糖果明细：按月份筛选，分页加载
 */
public class CandyOrderListActivity extends BaseMvpCompatActivity<CandyOrderListPresenter> implements ICandyOrderListView {

    private CandyOrderListPresenter presenter;
    private CandyOrderAdapter adapter;
    private final List<CandyOrderListModel.ItemsBean> orderList = new ArrayList<>();
    private TextView tvDate;
    /**
     * Pages loaded so far. reload sets it to 0 before any page is requested, so this initial value
     * is never sent.
     */
    private int page = 1;
    /**
     * yyyy-MM，为空时不限日期
     */
    private String date = "";

    @Override
    protected CandyOrderListPresenter createPresenter() {
        presenter = new CandyOrderListPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_candy_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("糖果明细");
        tvDate = findViewById(R.id.tv_candy_order_date);
        tvDate.setText("全部");
        tvDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
                // DatePickerDialog months are zero-based, hence month + 1, so month 0 formats as
                // 01 and month 11 as 12. The year is padded to four digits and the day is dropped.
                date = String.format(Locale.CHINA, "%04d-%02d", year, month + 1);
                tvDate.setText(date);
                // Picking a month restarts paging from page 1 with the new filter.
                reload();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        RecyclerView rvOrder = findViewById(R.id.rv_candy_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CandyOrderAdapter(R.layout.item_candy_order, orderList);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_b1_empty, rvOrder, false));
        // page and date are read at call time, so after a reload, load-more continues within the
        // current month.
        adapter.setOnLoadMoreListener(() -> presenter.queryCandyOrderData(page + 1, date), rvOrder);
        rvOrder.setAdapter(adapter);
        reload();
    }

    private void reload() {
        page = 0;
        // The list is cleared in place and passed again through setNewData, so the adapter keeps
        // the same instance that later pages are appended to.
        orderList.clear();
        adapter.setNewData(orderList);
        presenter.queryCandyOrderData(1, date);
    }

    @Override
    public void setCandyOrderListData(List<CandyOrderListModel.ItemsBean> items) {
        // The counter advances even when items is null, matching the page just answered.
        page++;
        if (items != null) {
            orderList.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // No items, or fewer than MAX_PAGE_SIZE, means there is no further page. A full page keeps
        // load-more on.
        if (items == null || items.size() < UrlContents.MAX_PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
