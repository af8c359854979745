/*
 * Wires NickActivity to its layout. The title bar and name field are looked up as required views
 * and assigned, and the random and confirm buttons get debouncing listeners that call onClick.
 * unbind sets those fields to null, detaches both listeners and throws if called again.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class NickActivity_ViewBinding implements Unbinder {
  private NickActivity target;

  /**
   * These two fields keep the button views so that unbind can remove their listeners.
   */
  private View view7f0901ab;

  private View view7f090491;

  public NickActivity_ViewBinding(NickActivity target) {
    // The root defaults to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NickActivity_ViewBinding(final NickActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    target.et_login_user_name = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'et_login_user_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_roguelike, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickActivity target = this.target;
    // target is null after the first unbind, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_login_user_name = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
  }
}
