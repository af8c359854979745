/*
 * Binds FeedBackActivity's six view fields from its layout, routes clicks on the submit text to
 * the activity's onClick, and undoes both in unbind. Lookups throw if an id is missing. The submit
 * view is found once and serves as both field and click target, and unbind may run only once.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can clear the submit view's listener.
   */
  private View view2131297556;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.et_input_feedback = Utils.findRequiredViewAsType(source, R.id.et_input_feedback, "field 'et_input_feedback'", EditText.class);
    target.tv_feedback_count = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'tv_feedback_count'", TextView.class);
    target.rvFeedbackImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_img, "field 'rvFeedbackImg'", RecyclerView.class);
    target.et_feedback_constant = Utils.findRequiredViewAsType(source, R.id.et_feedback_constant, "field 'et_feedback_constant'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_feedback, "field 'tv_upload_feedback' and method 'onClick'");
    target.tv_upload_feedback = Utils.castView(view, R.id.tv_upload_feedback, "field 'tv_upload_feedback'", TextView.class);
    view2131297556 = view;
    // Debounced listener forwarding to onClick, where the switch on the view id picks the submit
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.et_input_feedback = null;
    target.tv_feedback_count = null;
    target.rvFeedbackImg = null;
    target.et_feedback_constant = null;
    target.tv_upload_feedback = null;

    // Clearing the listener drops the anonymous object that holds the activity.
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
  }
}
