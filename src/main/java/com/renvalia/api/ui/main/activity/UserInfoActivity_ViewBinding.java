/*
 * Binds UserInfoActivity's view fields to views found by id in a layout, and sends taps on seven
 * views to the activity's single onClick(View). The constructors look up each required view, cast
 * it to the field's type and store it on the target. The clickable views are also kept in this
 * object, so unbind can remove their listeners after the activity's fields are cleared. unbind may
 * run only once: it nulls the target's fields, then detaches every listener this binding
 * registered, so the views no longer reference the activity.
 */
package com.renvalia.api.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private UserInfoActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first but still has to remove
   * the listener from this view.
   */
  private View heartView;

  private View lockView;

  private View albumView;

  private View informationView;

  private View dynamicView;

  private View goToChatView;

  private View likeSheView;

  /**
   * Searches from the window's decor view, so every bound id must already be in the activity's
   * content, meaning the layout has to be set before this constructor runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    View view;
    // A clickable view is fetched untyped once, so the same reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'iv_heart' and method 'onClick'");
    target.iv_heart = Utils.castView(view, R.id.iv_heart, "field 'iv_heart'", ImageView.class);
    heartView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler; the activity tells them apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.real = Utils.findRequiredViewAsType(source, R.id.real, "field 'real'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.we_chat = Utils.findRequiredViewAsType(source, R.id.we_chat, "field 'we_chat'", TextView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onClick'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", TextView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tv_album' and method 'onClick'");
    target.tv_album = Utils.castView(view, R.id.tv_album, "field 'tv_album'", TextView.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic' and method 'onClick'");
    target.tv_dynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three underline views are bound as plain View, with no type check.
    target.view_album_line = Utils.findRequiredView(source, R.id.view_album_line, "field 'view_album_line'");
    target.view_information_line = Utils.findRequiredView(source, R.id.view_information_line, "field 'view_information_line'");
    target.view_dynamic_line = Utils.findRequiredView(source, R.id.view_dynamic_line, "field 'view_dynamic_line'");
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", TextView.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", TextView.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", TextView.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", TextView.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", RecyclerView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", NestedScrollView.class);
    target.dynamic = Utils.findRequiredViewAsType(source, R.id.dynamic, "field 'dynamic'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    view = Utils.findRequiredView(source, R.id.like_she, "field 'likeShe' and method 'onClick'");
    target.likeShe = Utils.castView(view, R.id.like_she, "field 'likeShe'", TextView.class);
    likeSheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_to_chat gets a listener but no activity field, so goToChatView is the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.go_to_chat, "method 'onClick'");
    goToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field wipes, so this binding stops holding the activity even if a later
    // step throws.
    this.target = null;

    target.iv_photo = null;
    target.iv_heart = null;
    target.nick = null;
    target.real = null;
    target.vip = null;
    target.info = null;
    target.tv_real = null;
    target.ll_chat = null;
    target.we_chat = null;
    target.iv_copy = null;
    target.tvLock = null;
    target.tv_album = null;
    target.tv_information = null;
    target.tv_dynamic = null;
    target.view_album_line = null;
    target.view_information_line = null;
    target.view_dynamic_line = null;
    target.tv_profession = null;
    target.tv_location = null;
    target.tv_stature = null;
    target.tv_birth = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.tv_remark = null;
    target.album = null;
    target.information = null;
    target.dynamic = null;
    target.titleBar = null;
    target.likeShe = null;

    // Listeners are removed through the views kept here, because the matching activity fields were
    // nulled above.
    heartView.setOnClickListener(null);
    heartView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    likeSheView.setOnClickListener(null);
    likeSheView = null;
    goToChatView.setOnClickListener(null);
    goToChatView = null;
  }
}
