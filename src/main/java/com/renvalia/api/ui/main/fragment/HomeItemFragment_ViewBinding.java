/*
 * Binds the three views of HomeItemFragment by resource ID when created with its root view,
 * failing if a required view is missing or has the wrong type. unbind clears those fields and the
 * target reference, and a second call throws IllegalStateException.
 */
package com.renvalia.api.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.RecyclerViewEmptySupport;

public class HomeItemFragment_ViewBinding implements Unbinder {
    private HomeItemFragment target;

    public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
        this.target = target;

        target.homeItemList = Utils.findRequiredViewAsType(source, R.id.rv_home_item, "field 'homeItemList'", RecyclerViewEmptySupport.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail the null check above.
        this.target = null;

        target.homeItemList = null;
        target.refreshLayout = null;
        target.empty = null;
    }
}
