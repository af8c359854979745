/*
 * Connects a CloseAccountActivity's layout views to its fields and routes clicks on three views to
 * its onViewClicked handler. unbind undoes all of that. The one-argument constructor searches the
 * window's decor view, so the activity's content view must be set before binding. Each required
 * lookup throws an exception naming the field or method if the id is missing or the view has
 * another type. Clicks are debounced, and unbind may run only once per binding.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvCloseAccountView;

  private View fetchVCodeView;

  private View tvCloseAccountCancelView;

  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is filled before its listener is set, so a failed lookup stops binding partway.
   * Views bound earlier keep their listeners.
   */
  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_close_account, "field 'tv_close_account' and method 'onViewClicked'");
    target.tv_close_account = Utils.castView(view, R.id.tv_close_account, "field 'tv_close_account'", TextView.class);
    tvCloseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vcode = Utils.findRequiredViewAsType(source, R.id.vcode, "field 'vcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fetch_v_code, "field 'fetchVCode' and method 'onViewClicked'");
    target.fetchVCode = Utils.castView(view, R.id.fetch_v_code, "field 'fetchVCode'", Button.class);
    fetchVCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view has no field on the activity. It is looked up only to attach the click
    // handler, and onViewClicked tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_close_account_cancel, "method 'onViewClicked'");
    tvCloseAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseAccountActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.tv_close_account = null;
    target.vcode = null;
    target.fetchVCode = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    tvCloseAccountView.setOnClickListener(null);
    tvCloseAccountView = null;
    fetchVCodeView.setOnClickListener(null);
    fetchVCodeView = null;
    tvCloseAccountCancelView.setOnClickListener(null);
    tvCloseAccountCancelView = null;
  }
}
