/*
 * Binds EditNickActivity's title bar, nickname field and length counter to its fields, and sends
 * debounced clicks on the confirm view to onClick. unbind clears the fields, detaches the
 * listener, and throws if called a second time. The one-argument constructor searches the
 * activity's decor view, so the layout must already be set.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class EditNickActivity_ViewBinding implements Unbinder {
  private EditNickActivity target;

  private View tvConfirmView;

  public EditNickActivity_ViewBinding(EditNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNickActivity_ViewBinding(final EditNickActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    target.et_login_user_name = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'et_login_user_name'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The confirm view has no field on the activity. It is looked up only so its clicks reach
    // onClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickActivity target = this.target;
    // A repeated unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_login_user_name = null;
    target.tv_num = null;

    // Dropping the listener releases the anonymous class, which holds the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
