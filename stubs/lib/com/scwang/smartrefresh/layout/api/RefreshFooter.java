// Stand-in for SmartRefreshLayout v1's api.RefreshFooter: the v1 name of the served v2 footer interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
