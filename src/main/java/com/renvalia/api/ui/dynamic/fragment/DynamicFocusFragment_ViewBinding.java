/*
 * Connects DynamicFocusFragment's list and refresh-layout fields to views of its layout, and nulls
 * them in unbind. A second unbind throws, because target is already null.
 */
package com.renvalia.api.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvalia.api.R;

public class DynamicFocusFragment_ViewBinding implements Unbinder {
  private DynamicFocusFragment target;

  public DynamicFocusFragment_ViewBinding(DynamicFocusFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw while binding, before the fragment
    // can use the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
