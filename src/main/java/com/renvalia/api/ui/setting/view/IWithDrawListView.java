/*
 * Receives withdrawal items typed as CandyOrderListModel.ItemsBean, the same item type candy
 * orders use.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.CandyOrderListModel;

import java.util.List;

public interface IWithDrawListView {
    void setWithDrawListData(List<CandyOrderListModel.ItemsBean> items);
}
