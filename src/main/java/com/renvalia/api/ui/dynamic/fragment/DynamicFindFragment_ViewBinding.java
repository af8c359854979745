/*
 * Connects DynamicFindFragment's two bound fields to views in its inflated layout, and clears them
 * again in unbind. A binding can be unbound only once, since a second call finds target null and
 * throws.
 */
package com.renvalia.api.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvalia.api.R;

public class DynamicFindFragment_ViewBinding implements Unbinder {
  private DynamicFindFragment target;

  public DynamicFindFragment_ViewBinding(DynamicFindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.srlSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipeRefreshLayout, "field 'srlSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlSwipeRefreshLayout = null;
  }
}
