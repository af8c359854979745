/*
 * Wires the reset-password activity's views into its fields and routes clicks on three of them to
 * the activity's single onClick, which tells them apart by the view passed in. The constructor
 * looks up each view in the source tree and fails if a required one is missing or of the wrong
 * type. It keeps the clickable views so that unbind can detach their listeners. unbind may run at
 * most once: it nulls every bound field and listener so the activity no longer holds its views.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

/**
 * Binds the reset-password screen's fields and routes its three buttons to onClick.
 */
public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  private View tvGetResetCodeView;

  private View ivOpenPsdInputView;

  private View tvToResetPsdView;

  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found first, cast into its field, remembered for
    // unbind, then given its listener.
    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.etResetPsdMobile = Utils.findRequiredViewAsType(source, R.id.et_reset_psd_mobile, "field 'etResetPsdMobile'", EditText.class);
    target.etResetPsdCode = Utils.findRequiredViewAsType(source, R.id.et_reset_psd_code, "field 'etResetPsdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_reset_code, "field 'tvGetResetCode' and method 'onClick'");
    target.tvGetResetCode = Utils.castView(view, R.id.tv_get_reset_code, "field 'tvGetResetCode'", TextView.class);
    tvGetResetCodeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etResetPsdPsd = Utils.findRequiredViewAsType(source, R.id.et_reset_psd_psd, "field 'etResetPsdPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open_psd_input, "field 'ivOpenPsdInput' and method 'onClick'");
    target.ivOpenPsdInput = Utils.castView(view, R.id.iv_open_psd_input, "field 'ivOpenPsdInput'", ImageView.class);
    ivOpenPsdInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reset_psd, "field 'tvToResetPsd' and method 'onClick'");
    target.tvToResetPsd = Utils.castView(view, R.id.tv_to_reset_psd, "field 'tvToResetPsd'", TextView.class);
    tvToResetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPsdActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.etResetPsdMobile = null;
    target.etResetPsdCode = null;
    target.tvGetResetCode = null;
    target.etResetPsdPsd = null;
    target.ivOpenPsdInput = null;
    target.tvToResetPsd = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    tvGetResetCodeView.setOnClickListener(null);
    tvGetResetCodeView = null;
    ivOpenPsdInputView.setOnClickListener(null);
    ivOpenPsdInputView = null;
    tvToResetPsdView.setOnClickListener(null);
    tvToResetPsdView = null;
  }
}
