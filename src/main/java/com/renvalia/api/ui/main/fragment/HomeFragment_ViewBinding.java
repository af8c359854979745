/*
 * Connects HomeFragment to its layout. It looks up three required views by id and assigns them to
 * the fragment's fields, and it routes clicks on the release, switch and screening views to
 * HomeFragment.onClick. unbind reverses this by clearing those fields and listeners, and it may
 * run only once.
 */
package com.renvalia.api.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private HomeFragment target;

  private View view7f0901a9;

  private View view7f090421;

  private View view7f0903d4;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if a view is missing or has the wrong type, so the layout must
    // contain every id used here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_home_part, "field 'tabLayout'", TabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_user_list, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_release_dynamic, "method 'onClick'");
    view7f0901a9 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_, "method 'onClick'");
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screening, "method 'onClick'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.banner = null;
    target.viewPager = null;

    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
