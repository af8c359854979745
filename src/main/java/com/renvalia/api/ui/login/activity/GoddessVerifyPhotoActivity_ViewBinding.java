/*
 * Connects GoddessVerifyPhotoActivity's fields and click handler to the views under a layout root.
 * The two-argument constructor looks up each required view by id and stores the title bar and
 * image view into the activity. It routes clicks on the image view and on the upload button to
 * onClick through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class GoddessVerifyPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private GoddessVerifyPhotoActivity target;

  /**
   * These two fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view7f0901ba;

  private View view7f090515;

  public GoddessVerifyPhotoActivity_ViewBinding(GoddessVerifyPhotoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoddessVerifyPhotoActivity_ViewBinding(final GoddessVerifyPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    // One lookup serves both the field and the click binding. If the id is absent, the failure
    // message names this description string.
    view = Utils.findRequiredView(source, R.id.iv_user_update_img, "field 'ivUserUpdateImg' and method 'onClick'");
    target.ivUserUpdateImg = Utils.castView(view, R.id.iv_user_update_img, "field 'ivUserUpdateImg'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "method 'onClick'");
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoddessVerifyPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.ztbTitle = null;
    target.ivUserUpdateImg = null;

    // Removing the listeners means the views no longer call back into the activity.
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
  }
}
