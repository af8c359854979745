// Stand-in for the IM kit's refresh layout (io.rong.imkit.widget.refresh.SmartRefreshLayout, the type of
// ConversationListFragment.mRefreshLayout): the served SmartRefreshLayout v2 with the kit's listener types
// handed on to the v2 ones.
package io.rong.imkit.widget.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    /**
     * Only this Context constructor exists, so this layout can be built in code but not inflated
     * from XML, which needs a (Context, AttributeSet) constructor.
     */
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }
}
