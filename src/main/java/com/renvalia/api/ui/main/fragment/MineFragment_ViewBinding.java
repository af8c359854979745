/*
 * Connects MineFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and stores it in the target's field. For clickable
 * ids it installs a debouncing listener that forwards the tapped view to target.onClick, which
 * then switches on that view's id. It keeps its own reference to every view that got a listener,
 * so unbind can detach them after clearing the fragment's fields; rl_seen_me and tv_mine_dynamic
 * have listeners but no field on the fragment, and unbind may run only once, since a second call
 * throws.
 */
package com.renvalia.api.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each bound*View field holds a view that received a click listener, so unbind can still remove
   * the listener after the fragment's own fields are null.
   */
  private View boundSettingView;

  private View boundEditDataView;

  private View boundAlbumView;

  private View boundAuthenticationView;

  private View boundCandyView;

  private View boundVipDataView;

  private View boundWeixinView;

  private View boundInviteView;

  private View boundFeedbackView;

  private View boundQuestionsView;

  private View boundRlSeenMeView;

  private View boundDynamicView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for every lookup whose view also needs a listener; each listener is attached before
    // view is reassigned.
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error; castView then checks the type. Assigning inside the call
    // also captures the view in the local variable for the listener below.
    target.iv_mine_setting = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_mine_setting, "field 'iv_mine_setting' and method 'onClick'"), R.id.iv_mine_setting, "field 'iv_mine_setting'", ImageView.class);
    boundSettingView = view;
    // DebouncingOnClickListener drops rapid repeated clicks; doClick passes the view on so onClick
    // can tell which id was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and typed in one call and get no listener.
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", ImageView.class);
    target.iv_mine_user_real = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_real, "field 'iv_mine_user_real'", ImageView.class);
    target.iv_mine_user_vip = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_vip, "field 'iv_mine_user_vip'", ImageView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.tv_mine_edit_data = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_mine_edit_data, "field 'tv_mine_edit_data' and method 'onClick'"), R.id.tv_mine_edit_data, "field 'tv_mine_edit_data'", TextView.class);
    boundEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_album = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_mine_album, "field 'tv_mine_album' and method 'onClick'"), R.id.tv_mine_album, "field 'tv_mine_album'", TextView.class);
    boundAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_authentication = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_mine_authentication, "field 'tv_mine_authentication' and method 'onClick'"), R.id.tv_mine_authentication, "field 'tv_mine_authentication'", TextView.class);
    boundAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_candy = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_mine_candy, "field 'tv_mine_candy' and method 'onClick'"), R.id.tv_mine_candy, "field 'tv_mine_candy'", TextView.class);
    boundCandyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_mine_vip_data = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_mine_vip_data, "field 'll_mine_vip_data' and method 'onClick'"), R.id.ll_mine_vip_data, "field 'll_mine_vip_data'", LinearLayout.class);
    boundVipDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine_vip_data = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_data, "field 'tv_mine_vip_data'", TextView.class);
    target.tv_vip_state_text = Utils.findRequiredViewAsType(source, R.id.tv_vip_state_text, "field 'tv_vip_state_text'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    // v_weixin is bound as a plain View, so no type check is needed.
    target.v_weixin = Utils.findRequiredView(source, R.id.v_weixin, "field 'v_weixin'");
    target.tv_seen_me_count = Utils.findRequiredViewAsType(source, R.id.tv_seen_me_count, "field 'tv_seen_me_count'", TextView.class);
    target.ll_weixin = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'onClick'"), R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    boundWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_mine_invite = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_mine_invite, "field 'll_mine_invite' and method 'onClick'"), R.id.ll_mine_invite, "field 'll_mine_invite'", LinearLayout.class);
    boundInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_mine_feedback = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_mine_feedback, "field 'll_mine_feedback' and method 'onClick'"), R.id.ll_mine_feedback, "field 'll_mine_feedback'", LinearLayout.class);
    boundFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_mine_questions = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_mine_questions, "field 'll_mine_questions' and method 'onClick'"), R.id.ll_mine_questions, "field 'll_mine_questions'", LinearLayout.class);
    boundQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSeenMe = Utils.findRequiredViewAsType(source, R.id.tv_seen_me, "field 'tvSeenMe'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // These two ids only carry click handlers, so each view is held only in its bound field and
    // not on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_seen_me, "method 'onClick'");
    boundRlSeenMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_dynamic, "method 'onClick'");
    boundDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind; target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout.
    target.iv_mine_setting = null;
    target.iv_mine_head = null;
    target.iv_mine_user_real = null;
    target.iv_mine_user_vip = null;
    target.tv_mine_name = null;
    target.tv_mine_edit_data = null;
    target.tv_mine_album = null;
    target.tv_mine_authentication = null;
    target.tv_mine_candy = null;
    target.ll_mine_vip_data = null;
    target.tv_mine_vip_data = null;
    target.tv_vip_state_text = null;
    target.tv_weixin = null;
    target.v_weixin = null;
    target.tv_seen_me_count = null;
    target.ll_weixin = null;
    target.ll_mine_invite = null;
    target.ll_mine_feedback = null;
    target.ll_mine_questions = null;
    target.tvSeenMe = null;
    target.tv_vip = null;

    // Removing each listener releases the anonymous class that captured target; the reference to
    // the view is then dropped.
    boundSettingView.setOnClickListener(null);
    boundSettingView = null;
    boundEditDataView.setOnClickListener(null);
    boundEditDataView = null;
    boundAlbumView.setOnClickListener(null);
    boundAlbumView = null;
    boundAuthenticationView.setOnClickListener(null);
    boundAuthenticationView = null;
    boundCandyView.setOnClickListener(null);
    boundCandyView = null;
    boundVipDataView.setOnClickListener(null);
    boundVipDataView = null;
    boundWeixinView.setOnClickListener(null);
    boundWeixinView = null;
    boundInviteView.setOnClickListener(null);
    boundInviteView = null;
    boundFeedbackView.setOnClickListener(null);
    boundFeedbackView = null;
    boundQuestionsView.setOnClickListener(null);
    boundQuestionsView = null;
    boundRlSeenMeView.setOnClickListener(null);
    boundRlSeenMeView = null;
    boundDynamicView.setOnClickListener(null);
    boundDynamicView = null;
  }
}
