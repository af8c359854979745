// Stand-in for the IM kit's pull-to-refresh listener (io.rong.imkit.widget.refresh.listener.OnRefreshListener).
package io.rong.imkit.widget.refresh.listener;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
