// Stand-in for SmartRefreshLayout v1's api.RefreshLayout (com.scwang.smartrefresh.layout.api): the v1
// name of the served v2 interface, passed to the v1 listeners. Implemented by the v1 SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
