/*
 * Wires EditUserDataActivity's view fields and its click handling to the layout, and later tears
 * that wiring down. The constructor looks up each required view in the source tree, casts it to
 * the field's type and stores it on the activity. Six views get a debounced listener that forwards
 * every click to the activity's single onClick, and this class keeps those six views in its own
 * fields. unbind may run only once after construction: it nulls the activity's fields, removes the
 * six listeners and drops its own references.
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

public class EditUserDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private EditUserDataActivity target;

  /**
   * Views that carry a forwarded click listener, held only so unbind can remove it; the head image
   * is also stored on the activity, the other five are not.
   */
  private View view2131296671;

  private View view2131296768;

  private View view2131296760;

  private View view2131297199;

  private View view2131297200;

  private View view2131297202;

  public EditUserDataActivity_ViewBinding(EditUserDataActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // bound; the activity's content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserDataActivity_ViewBinding(final EditUserDataActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // absent from the source tree, so a layout missing any of these views fails here rather than
    // later.
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
    // The head image is both a field and a click target, so it is found once, cast separately for
    // the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'iv_mine_head' and method 'onClick'");
    target.iv_mine_head = Utils.castView(view, R.id.iv_mine_head, "field 'iv_mine_head'", ImageView.class);
    view2131296671 = view;
    // Every click listener here routes to the same target.onClick, which must tell the views apart
    // by id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserNick = Utils.findRequiredViewAsType(source, R.id.et_user_nick, "field 'etUserNick'", TextView.class);
    target.tvUserBrith = Utils.findRequiredViewAsType(source, R.id.tv_user_brith, "field 'tvUserBrith'", TextView.class);
    target.tv_user_city = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tv_user_city'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_user_data = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tv_user_data'", TextView.class);
    // rb1 to rb3 are typed as TextView here, so the activity sees only TextView behaviour on them.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", TextView.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", TextView.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.etInputSelfData = Utils.findRequiredViewAsType(source, R.id.et_input_self_data, "field 'etInputSelfData'", EditText.class);
    // These five rows are click targets only; no activity field refers to them, so their listeners
    // are reachable only through the fields of this class.
    view = Utils.findRequiredView(source, R.id.ll_user_nick, "method 'onClick'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_city, "method 'onClick'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_data, "method 'onClick'");
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_ship, "method 'onClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserDataActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity instance outlives its
    // view tree.
    target.ztbTitle = null;
    target.iv_mine_head = null;
    target.etUserNick = null;
    target.tvUserBrith = null;
    target.tv_user_city = null;
    target.tv_profession = null;
    target.tv_user_data = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.tv_num = null;
    target.etInputSelfData = null;

    // Removing each listener drops the anonymous object that captures target, breaking the
    // view-to-activity reference.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
