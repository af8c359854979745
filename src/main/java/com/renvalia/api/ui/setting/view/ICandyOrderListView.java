/*
 * Receives the candy order items as one list per call, for the view to display.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.CandyOrderListModel;

import java.util.List;

public interface ICandyOrderListView {
    void setCandyOrderListData(List<CandyOrderListModel.ItemsBean> items);
}
