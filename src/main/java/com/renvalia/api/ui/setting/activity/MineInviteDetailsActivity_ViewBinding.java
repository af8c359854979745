/*
 * Finds the invite-details screen's views inside a root view and stores them in the activity's
 * fields, then attaches click listeners to four clickable views. Each listener forwards to the
 * activity's one onClick method. unbind reverses both steps. Binding happens once in the
 * constructor, and unbind may run only once afterwards, because the cleared target marks the
 * binding as spent.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class MineInviteDetailsActivity_ViewBinding implements Unbinder {
  private MineInviteDetailsActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners, since the
   * activity has no fields for them.
   */
  private View llManView;

  private View llFemanView;

  private View myBurseView;

  private View confirmView;

  public MineInviteDetailsActivity_ViewBinding(MineInviteDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineInviteDetailsActivity_ViewBinding(final MineInviteDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // and the quoted text names the field in that error.
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
    target.tv_invite_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tv_invite_reward'", TextView.class);
    target.tv_invite_vip_days = Utils.findRequiredViewAsType(source, R.id.tv_invite_vip_days, "field 'tv_invite_vip_days'", TextView.class);
    target.iv_man = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", ImageView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.iv_feman = Utils.findRequiredViewAsType(source, R.id.iv_feman, "field 'iv_feman'", ImageView.class);
    target.tv_feman = Utils.findRequiredViewAsType(source, R.id.tv_feman, "field 'tv_feman'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_detault = Utils.findRequiredViewAsType(source, R.id.ll_detault, "field 'll_detault'", LinearLayout.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    // The one local variable is reused for each clickable view, and it is copied into its field
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onClick'");
    llManView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views call the same onClick, so the activity must tell them apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feman, "method 'onClick'");
    llFemanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_burse, "method 'onClick'");
    myBurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineInviteDetailsActivity target = this.target;
    // The target is cleared before the views, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.tv_invite_num = null;
    target.tv_invite_reward = null;
    target.tv_invite_vip_days = null;
    target.iv_man = null;
    target.tv_man = null;
    target.iv_feman = null;
    target.tv_feman = null;
    target.tv_type = null;
    target.ll_detault = null;
    target.rv_invite_list = null;

    // Removing each listener drops the anonymous listener, which captures the activity, so the
    // views no longer reach it.
    llManView.setOnClickListener(null);
    llManView = null;
    llFemanView.setOnClickListener(null);
    llFemanView = null;
    myBurseView.setOnClickListener(null);
    myBurseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
