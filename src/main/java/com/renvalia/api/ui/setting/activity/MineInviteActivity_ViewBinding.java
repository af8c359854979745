/*
 * Connects MineInviteActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view inside the source view and writes it straight into the
 * activity's fields. It then attaches listeners to four views, and all of them forward to
 * target.onClick. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class MineInviteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private MineInviteActivity target;

    /**
     * Kept only so unbind can remove the listeners: view7f09018b holds iv_banding, view7f090191
     * holds iv_copy, view7f0900af holds confirm and view7f090094 holds check_reward.
     */
    private View view7f09018b;
    private View view7f090191;
    private View view7f0900af;
    private View view7f090094;

    public MineInviteActivity_ViewBinding(MineInviteActivity target) {
        // Activity form: it searches the whole window's decor view, so the activity's content has
        // to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MineInviteActivity_ViewBinding(final MineInviteActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout change that drops one of these ids breaks binding as
        // soon as it runs.
        target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);

        target.rule_container_female = Utils.findRequiredViewAsType(source, R.id.rule_container_female, "field 'rule_container_female'", LinearLayout.class);
        target.rule_container_male = Utils.findRequiredViewAsType(source, R.id.rule_container_male, "field 'rule_container_male'", LinearLayout.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_vip_rate = Utils.findRequiredViewAsType(source, R.id.tv_vip_rate, "field 'tv_vip_rate'", TextView.class);
        target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
        target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
        target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
        target.tv_invite_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tv_invite_reward'", TextView.class);
        target.tv_invite_vip_days = Utils.findRequiredViewAsType(source, R.id.tv_invite_vip_days, "field 'tv_invite_vip_days'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_banding, "method 'onClick'");
        view7f09018b = view;
        // DebouncingOnClickListener drops taps that come in quick succession. It then calls
        // doClick, which passes the tapped view to the activity's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_reward, "method 'onClick'");
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying to a local lets the fields be cleared through it after this.target is already
        // null.
        MineInviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ztbTitle = null;

        target.rule_container_female = null;
        target.rule_container_male = null;
        target.tv_rate = null;
        target.tv_desc = null;
        target.tv_vip_rate = null;
        target.tv_vip_desc = null;
        target.tv_invite_code = null;
        target.tv_invite_num = null;
        target.tv_invite_reward = null;
        target.tv_invite_vip_days = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, and then the
        // view references are released.
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
