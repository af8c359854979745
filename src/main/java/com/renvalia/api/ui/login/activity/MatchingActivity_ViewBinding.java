/*
 * Looks up the required ProgressBar with id pb under a root view and assigns it to
 * MatchingActivity.pb. unbind clears the field and refuses a second call.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvalia.api.R;

public class MatchingActivity_ViewBinding implements Unbinder {
  private MatchingActivity target;

  public MatchingActivity_ViewBinding(MatchingActivity target) {
    // The single-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public MatchingActivity_ViewBinding(MatchingActivity target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MatchingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
  }
}
