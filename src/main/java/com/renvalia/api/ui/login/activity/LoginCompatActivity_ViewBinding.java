/*
 * Binds LoginCompatActivity's container field to the required FrameLayout with id container_login
 * under a given root, and clears it on unbind.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvalia.api.R;

public class LoginCompatActivity_ViewBinding implements Unbinder {
  private LoginCompatActivity target;

  public LoginCompatActivity_ViewBinding(LoginCompatActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCompatActivity_ViewBinding(LoginCompatActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container_login, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginCompatActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
