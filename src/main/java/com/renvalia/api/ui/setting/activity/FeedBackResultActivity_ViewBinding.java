/*
 * Binds FeedBackResultActivity's title bar, message text and close button from its layout. Close
 * clicks go to the activity's onClick through a debounced listener, and unbind reverses all of
 * this and may run only once.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class FeedBackResultActivity_ViewBinding implements Unbinder {
  private FeedBackResultActivity target;

  /**
   * Close button reference held so unbind can remove its listener.
   */
  private View view2131297419;

  public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackResultActivity_ViewBinding(final FeedBackResultActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.tv_feedback_content = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tv_feedback_content'", TextView.class);
    // Found once and cast for the field, then reused as the click target; a missing id throws an
    // error naming the field.
    view = Utils.findRequiredView(source, R.id.tv_close_feedback_result, "field 'tv_close_feedback_result' and method 'onClick'");
    target.tv_close_feedback_result = Utils.castView(view, R.id.tv_close_feedback_result, "field 'tv_close_feedback_result'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackResultActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.tv_feedback_content = null;
    target.tv_close_feedback_result = null;

    // Removing the listener releases the anonymous object that captures the activity.
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
