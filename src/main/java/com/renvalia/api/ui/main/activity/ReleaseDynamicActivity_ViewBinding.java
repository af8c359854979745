/*
 * Connects ReleaseDynamicActivity to its layout. It looks up each bound view under a root view,
 * stores it in the activity's fields, and routes clicks on the city label and the two picker
 * images to the activity's onClick through DebouncingOnClickListener. It also keeps the three
 * clickable views so unbind can remove their listeners and clear every field.
 */
package com.renvalia.api.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  private View view7f090487;

  private View view7f090197;

  private View view7f090193;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Kept so unbind can remove this listener later.
    view7f090487 = view;
    // The debouncing listener drops a tap that comes too soon after the one before, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'iv_dynamic' and method 'onClick'");
    target.iv_dynamic = Utils.castView(view, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportMessage = Utils.findRequiredViewAsType(source, R.id.report_message, "field 'reportMessage'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    target.ii_img_dynamic = Utils.findRequiredViewAsType(source, R.id.ii_img_dynamic, "field 'ii_img_dynamic'", LinearLayout.class);
    target.rvFeedbackImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_img, "field 'rvFeedbackImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.iv_img = null;
    target.iv_dynamic = null;
    target.reportMessage = null;
    target.titleBar = null;
    target.ii_img_dynamic = null;
    target.rvFeedbackImg = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
