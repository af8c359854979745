/*
 * Looks up the pager, the bottom bar and the invite image by id under a root view and stores them
 * in the activity's fields; unbind sets those fields to null again and can run only once.
 */
package com.renvalia.api.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.base.lazy.LazyViewPager;
import com.renvalia.api.title.ZMainBottomView;

public class ZMainCompatActivity_ViewBinding implements Unbinder {
  private ZMainCompatActivity target;

  public ZMainCompatActivity_ViewBinding(ZMainCompatActivity target) {
    // With no root given, the window's decor view is the search root, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ZMainCompatActivity_ViewBinding(ZMainCompatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the string
    // names the field in that error.
    target.zbtMainViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'zbtMainViewPager'", LazyViewPager.class);
    target.zmbvMainBottomView = Utils.findRequiredViewAsType(source, R.id.zmbv_main_bottom_view, "field 'zmbvMainBottomView'", ZMainBottomView.class);
    target.iv_invite_prize = Utils.findRequiredViewAsType(source, R.id.iv_invite_prize, "field 'iv_invite_prize'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZMainCompatActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbtMainViewPager = null;
    target.zmbvMainBottomView = null;
    target.iv_invite_prize = null;
  }
}
