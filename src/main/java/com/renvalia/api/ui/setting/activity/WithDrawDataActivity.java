/*
 * Lists income records one page at a time and totals their positive amounts, optionally filtered
 * to one month. page and date are shared between reload, the load-more listener and the result
 * callback. reload empties the list and asks for page 1, each result bumps page and appends, and
 * load-more asks for page + 1 with the same date. Choosing a month in the date dialog sets date
 * and reloads from scratch.
 */
package com.renvalia.api.ui.setting.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.net.UrlContents;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.adapter.CandyOrderAdapter;
import com.renvalia.api.ui.setting.model.CandyOrderListModel;
import com.renvalia.api.ui.setting.presenter.WithDrawListPresenter;
import com.renvalia.api.ui.setting.view.IWithDrawListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 收益明细：按月份筛选，分页加载
 */
public class WithDrawDataActivity extends BaseMvpCompatActivity<WithDrawListPresenter> implements IWithDrawListView {

    ZTitleBar ztbTitle;
    TextView tv_withdraw_order_date;
    TextView tv_withdraw_order_pay;
    RecyclerView rv_withdraw_order;

    private WithDrawListPresenter presenter;
    private CandyOrderAdapter adapter;
    private final List<CandyOrderListModel.ItemsBean> orderList = new ArrayList<>();
    /**
     * The number of pages already received; reload sets it to 0 and each result adds 1.
     */
    private int page = 1;
    /**
     * yyyy-MM，为空时不限日期
     */
    private String date = "";

    @Override
    protected WithDrawListPresenter createPresenter() {
        presenter = new WithDrawListPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_data;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("收益明细");
        tv_withdraw_order_date.setText("全部");
        rv_withdraw_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CandyOrderAdapter(R.layout.item_candy_order, orderList);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_b1_empty, rv_withdraw_order, false));
        // Asks for the page after the last one received, for example page 2 once the first result
        // has set page to 1.
        adapter.setOnLoadMoreListener(() -> presenter.queryWithDrawListData(page + 1, date), rv_withdraw_order);
        rv_withdraw_order.setAdapter(adapter);
        reload();
    }

    void onClick(View view) {
        if (view.getId() == R.id.tv_withdraw_order_date) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
                // DatePickerDialog months start at 0, so 1 is added and month 2 becomes "03"; the
                // chosen day is ignored.
                date = String.format(Locale.CHINA, "%04d-%02d", year, month + 1);
                tv_withdraw_order_date.setText(date);
                reload();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    private void reload() {
        // Reset to 0 because setWithDrawListData increments before the value is used, so the first
        // page's result leaves page at 1.
        page = 0;
        orderList.clear();
        // Hands the now-empty list to the adapter so the old rows vanish before page 1 is
        // requested.
        adapter.setNewData(orderList);
        presenter.queryWithDrawListData(1, date);
    }

    @Override
    public void setWithDrawListData(List<CandyOrderListModel.ItemsBean> items) {
        // Counts every response, including an empty or null one.
        page++;
        if (items != null) {
            orderList.addAll(items);
        }
        // Recomputed over all loaded rows, not just the new page. Only amounts starting with "+"
        // count, so "+30" and "+ 20" give 50 while "-10" is skipped.
        int income = 0;
        for (CandyOrderListModel.ItemsBean item : orderList) {
            String change = item.getChange_amount();
            if (change != null && change.startsWith("+")) {
                try {
                    income += Integer.parseInt(change.substring(1).trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        tv_withdraw_order_pay.setText("收入 +" + income);
        adapter.notifyDataSetChanged();
        // A short or null page is taken as the last one and stops further load-more; a full page
        // keeps load-more active.
        if (items == null || items.size() < UrlContents.MAX_PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
