// Stand-in for SmartRefreshLayout v1's listener.OnRefreshListener (v1 parameter type); the v1
// SmartRefreshLayout hands it on to the served v2 layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
