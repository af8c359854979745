// Stand-in for the IM kit's refresh layout interface (io.rong.imkit.widget.refresh.api.RefreshLayout): the
// kit's name for the served SmartRefreshLayout v2 interface, passed to the kit's refresh listeners.
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
