/*
 * Finds the title bar and the WeChat input inside a root view and stores them in the activity's
 * fields, and attaches a debounced click listener to the confirm button that calls the activity's
 * onClick. unbind clears the fields and the listener, and can run only once.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class MyWeChatActivity_ViewBinding implements Unbinder {
  private MyWeChatActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener, because the activity has no
   * field for that button.
   */
  private View confirmView;

  public MyWeChatActivity_ViewBinding(MyWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWeChatActivity_ViewBinding(final MyWeChatActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    target.et_login_user_name = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'et_login_user_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // A quick second tap on confirm is dropped while the first is still being dispatched, which
    // limits duplicate edit requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWeChatActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_login_user_name = null;

    // Removing the listener drops the anonymous listener, which captures the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
