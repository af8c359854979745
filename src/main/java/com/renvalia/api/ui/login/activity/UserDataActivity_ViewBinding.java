/*
 * Wires UserDataActivity's layout in the ButterKnife way. The constructor looks up each required
 * view by id, assigns it to the activity's field, and gives eleven clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. The binder keeps its own references
 * to those eleven views so that unbind can remove their listeners. unbind clears every field the
 * constructor set and may run only once.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

/**
 * Binds the profile wizard's views into the activity's fields and sends its eleven click views
 * to onClick.
 */
public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private UserDataActivity target;

  /**
   * The binder's own references to the eleven click views exist only so that unbind can detach
   * their listeners.
   */
  private View ivRoguelikeView;

  private View llProfessionView;

  /**
   * Also assigned to the activity's tvUserDataUpload; this copy exists for listener removal.
   */
  private View tvUserDataUploadView;

  private View rlSelecteMoleView;

  private View rlSelecteFamoleView;

  private View llLoginUserLocationView;

  private View llLoginUserBrithView;

  private View llTvLoginUserDataView;

  /**
   * Also assigned to the activity's ivUserUpdateImg; this copy exists for listener removal.
   */
  private View ivUserUpdateImgView;

  private View llUserNameView;

  private View llUserShipView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view holding these ids. findRequiredViewAsType throws if an id is absent or
   * the view has the wrong class, and its error message names the field from the description
   * string.
   */
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, with or without an activity field.
    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.ll_selecte_sex = Utils.findRequiredViewAsType(source, R.id.ll_selecte_sex, "field 'll_selecte_sex'", LinearLayout.class);
    target.tvSelecteMole = Utils.findRequiredViewAsType(source, R.id.tv_selecte_mole, "field 'tvSelecteMole'", TextView.class);
    target.ivSelecteMole = Utils.findRequiredViewAsType(source, R.id.iv_selecte_mole, "field 'ivSelecteMole'", ImageView.class);
    target.iv_selecte_mole_icon = Utils.findRequiredViewAsType(source, R.id.iv_selecte_mole_icon, "field 'iv_selecte_mole_icon'", ImageView.class);
    target.ivSelecteFamole = Utils.findRequiredViewAsType(source, R.id.iv_selecte_famole, "field 'ivSelecteFamole'", ImageView.class);
    target.iv_selecte_famole_icon = Utils.findRequiredViewAsType(source, R.id.iv_selecte_famole_icon, "field 'iv_selecte_famole_icon'", ImageView.class);
    target.tvSelecteFamole = Utils.findRequiredViewAsType(source, R.id.tv_selecte_famole, "field 'tvSelecteFamole'", TextView.class);
    // Looked up with findRequiredView first because the listener needs the plain view; castView
    // then checks that it is a TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_user_data_upload, "field 'tvUserDataUpload' and method 'onClick'");
    target.tvUserDataUpload = Utils.castView(view, R.id.tv_user_data_upload, "field 'tvUserDataUpload'", TextView.class);
    tvUserDataUploadView = view;
    // ButterKnife's debouncing ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so one onClick method serves all eleven views.
        target.onClick(p0);
      }
    });
    target.ll_update_photo = Utils.findRequiredViewAsType(source, R.id.ll_update_photo, "field 'll_update_photo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_update_img, "field 'ivUserUpdateImg' and method 'onClick'");
    target.ivUserUpdateImg = Utils.castView(view, R.id.iv_user_update_img, "field 'ivUserUpdateImg'", ImageView.class);
    ivUserUpdateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsw_base_information = Utils.findRequiredViewAsType(source, R.id.nsw_base_information, "field 'nsw_base_information'", NestedScrollView.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'etLoginUserName'", TextView.class);
    target.tvLoginUserBrith = Utils.findRequiredViewAsType(source, R.id.tv_login_user_brith, "field 'tvLoginUserBrith'", TextView.class);
    target.tvLoginUserData = Utils.findRequiredViewAsType(source, R.id.tv_login_user_data, "field 'tvLoginUserData'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_item_ship = Utils.findRequiredViewAsType(source, R.id.tv_item_ship, "field 'tv_item_ship'", TextView.class);
    target.tvLoginUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_login_user_location, "field 'tvLoginUserLocation'", TextView.class);
    // From here on, views are bound only for clicks: the activity has no fields for them, and the
    // binder's fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.iv_roguelike, "method 'onClick'");
    ivRoguelikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onClick'");
    llProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selecte_mole, "method 'onClick'");
    rlSelecteMoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selecte_famole, "method 'onClick'");
    rlSelecteFamoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_user_location, "method 'onClick'");
    llLoginUserLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_user_brith, "method 'onClick'");
    llLoginUserBrithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_login_user_data, "method 'onClick'");
    llTvLoginUserDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'onClick'");
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_ship, "method 'onClick'");
    llUserShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated unbind fails fast instead of clearing the
    // fields twice.
    UserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbind.
    target.ztbTitle = null;
    target.ll_selecte_sex = null;
    target.tvSelecteMole = null;
    target.ivSelecteMole = null;
    target.iv_selecte_mole_icon = null;
    target.ivSelecteFamole = null;
    target.iv_selecte_famole_icon = null;
    target.tvSelecteFamole = null;
    target.tvUserDataUpload = null;
    target.ll_update_photo = null;
    target.ivUserUpdateImg = null;
    target.nsw_base_information = null;
    target.etLoginUserName = null;
    target.tvLoginUserBrith = null;
    target.tvLoginUserData = null;
    target.tv_profession = null;
    target.tv_item_ship = null;
    target.tvLoginUserLocation = null;

    // Each listener captures the activity, so removing it from the view before dropping the
    // reference breaks the view-to-activity link.
    ivRoguelikeView.setOnClickListener(null);
    ivRoguelikeView = null;
    llProfessionView.setOnClickListener(null);
    llProfessionView = null;
    tvUserDataUploadView.setOnClickListener(null);
    tvUserDataUploadView = null;
    rlSelecteMoleView.setOnClickListener(null);
    rlSelecteMoleView = null;
    rlSelecteFamoleView.setOnClickListener(null);
    rlSelecteFamoleView = null;
    llLoginUserLocationView.setOnClickListener(null);
    llLoginUserLocationView = null;
    llLoginUserBrithView.setOnClickListener(null);
    llLoginUserBrithView = null;
    llTvLoginUserDataView.setOnClickListener(null);
    llTvLoginUserDataView = null;
    ivUserUpdateImgView.setOnClickListener(null);
    ivUserUpdateImgView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserShipView.setOnClickListener(null);
    llUserShipView = null;
  }
}
