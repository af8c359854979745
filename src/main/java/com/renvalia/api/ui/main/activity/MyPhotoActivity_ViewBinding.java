/*
 * Links MyPhotoActivity to its views: the two annotated fields are looked up by id under a root
 * view, and three text views get click listeners that forward to the activity's onClick. The
 * activity and those three views are kept in fields, so unbind can detach the listeners and drop
 * each reference.
 */
package com.renvalia.api.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  private View viewRedPacket;

  private View viewBurnAfterReading;

  private View viewDelete;

  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the member in that error.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_red_packet, "method 'onClick'");
    viewRedPacket = view;
    // The debouncing listener ignores clicks that come right after one it has just handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_burn_after_reading, "method 'onClick'");
    viewBurnAfterReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.titleBar = null;

    // Each listener is removed before its view field is set to null, because the listeners hold
    // the activity.
    viewRedPacket.setOnClickListener(null);
    viewRedPacket = null;
    viewBurnAfterReading.setOnClickListener(null);
    viewBurnAfterReading = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
