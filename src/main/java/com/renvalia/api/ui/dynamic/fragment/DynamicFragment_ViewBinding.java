/*
 * Binds DynamicFragment's five view fields from a root view by id and routes clicks on
 * gotoPushDynamic, tv_select_city and iv_search to the fragment's onClick. unbind reverses all of
 * it: it nulls the fields, removes the click listeners and refuses a second call.
 */
package com.renvalia.api.ui.dynamic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View gotoPushDynamicView;
  private View tvSelectCityView;
  private View ivSearchView;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpDynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'vpDynamic'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goto_push_dynamic, "field 'gotoPushDynamic' and method 'onClick'");
    target.gotoPushDynamic = Utils.castView(view, R.id.goto_push_dynamic, "field 'gotoPushDynamic'", ImageView.class);
    gotoPushDynamicView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // target.onClick, so a double tap does not toggle the online flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city' and method 'onClick'");
    target.tv_select_city = Utils.castView(view, R.id.tv_select_city, "field 'tv_select_city'", TextView.class);
    tvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpDynamic = null;
    target.gotoPushDynamic = null;
    target.tv_select_city = null;
    target.iv_search = null;

    gotoPushDynamicView.setOnClickListener(null);
    gotoPushDynamicView = null;
    tvSelectCityView.setOnClickListener(null);
    tvSelectCityView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
