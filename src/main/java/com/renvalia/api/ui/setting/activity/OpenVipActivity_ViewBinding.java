/*
 * Binds OpenVipActivity's annotated fields and its pay-button click to views in a layout, and
 * undoes this in unbind. The constructor looks up each id in source, which defaults to the window
 * decor view. Each lookup throws if the view is missing or of the wrong type. The pay button gets
 * a debouncing listener that forwards to target.onClick. unbind nulls the fields and removes the
 * listener; a second call throws.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class OpenVipActivity_ViewBinding implements Unbinder {
    private OpenVipActivity target;

    /**
     * Keeps the pay button so unbind can detach its click listener.
     */
    private View view2131297497;

    @UiThread
    public OpenVipActivity_ViewBinding(OpenVipActivity target) {
        // The layout must already be set on the window, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
        this.target = target;

        View view;
        target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
        target.tv_vip_exp_date = Utils.findRequiredViewAsType(source, R.id.tv_vip_exp_date, "field 'tv_vip_exp_date'", TextView.class);
        target.rv_charge_vip_list = Utils.findRequiredViewAsType(source, R.id.rv_charge_vip_list, "field 'rv_charge_vip_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_vip_to_pay, "field 'tv_mine_vip_to_pay' and method 'onClick'");
        target.tv_mine_vip_to_pay = Utils.castView(view, R.id.tv_mine_vip_to_pay, "field 'tv_mine_vip_to_pay'", TextView.class);
        view2131297497 = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession, so one
        // press reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_vip_content = Utils.findRequiredViewAsType(source, R.id.rv_vip_content, "field 'rv_vip_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpenVipActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ztbTitle = null;
        target.tv_vip_exp_date = null;
        target.rv_charge_vip_list = null;
        target.tv_mine_vip_to_pay = null;
        target.rv_vip_content = null;

        view2131297497.setOnClickListener(null);
        view2131297497 = null;
    }
}
