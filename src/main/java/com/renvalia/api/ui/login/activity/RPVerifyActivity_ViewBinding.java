/*
 * Binds RPVerifyActivity's title bar and photo view by id, and routes clicks on the photo view and
 * the upload button to its onClick. unbind clears those fields and listeners, and throws if it is
 * called a second time.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class RPVerifyActivity_ViewBinding implements Unbinder {
  private RPVerifyActivity target;

  private View ivUserUpdateImgView;

  /**
   * Upload button view; it has a listener but no activity field, so unbind needs this reference to
   * detach the listener.
   */
  private View uploadPicView;

  public RPVerifyActivity_ViewBinding(RPVerifyActivity target) {
    // Searches the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RPVerifyActivity_ViewBinding(final RPVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_user_update_img, "field 'ivUserUpdateImg' and method 'onClick'");
    target.ivUserUpdateImg = Utils.castView(view, R.id.iv_user_update_img, "field 'ivUserUpdateImg'", ImageView.class);
    ivUserUpdateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up only to attach the click listener; a layout without this id throws here.
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "method 'onClick'");
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RPVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.ivUserUpdateImg = null;

    ivUserUpdateImgView.setOnClickListener(null);
    ivUserUpdateImgView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
  }
}
