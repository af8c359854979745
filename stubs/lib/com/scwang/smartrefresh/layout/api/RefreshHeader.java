// Stand-in for SmartRefreshLayout v1's api.RefreshHeader: the v1 name of the served v2 header interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
