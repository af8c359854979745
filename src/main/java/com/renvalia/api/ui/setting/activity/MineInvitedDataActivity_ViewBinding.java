/*
 * Finds the title bar, tab layout and pager inside a root view and stores them in the activity's
 * fields, and unbind clears them. No click handlers are attached.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;

public class MineInvitedDataActivity_ViewBinding implements Unbinder {
  private MineInvitedDataActivity target;

  public MineInvitedDataActivity_ViewBinding(MineInvitedDataActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineInvitedDataActivity_ViewBinding(MineInvitedDataActivity target, View source) {
    this.target = target;

    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_invited_title, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_invited, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MineInvitedDataActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
