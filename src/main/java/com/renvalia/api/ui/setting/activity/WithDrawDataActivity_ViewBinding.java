/*
 * Looks up the withdraw screen's title bar, date and pay text views and list by id under a root
 * view, stores them in the activity's fields, and wires a debounced click on the date view to the
 * activity's onClick. unbind reverses this by nulling each bound field and detaching that
 * listener, and it may run only once per binding.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class WithDrawDataActivity_ViewBinding implements Unbinder {
    private WithDrawDataActivity target;

    /**
     * Holds the date view so unbind can remove its click listener after the target's fields are
     * cleared.
     */
    private View view7f090533;

    public WithDrawDataActivity_ViewBinding(WithDrawDataActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WithDrawDataActivity_ViewBinding(final WithDrawDataActivity target, View source) {
        this.target = target;

        View view;
        target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw_order_date, "field 'tv_withdraw_order_date' and method 'onClick'");
        target.tv_withdraw_order_date = Utils.castView(view, R.id.tv_withdraw_order_date, "field 'tv_withdraw_order_date'", TextView.class);
        view7f090533 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then calls
        // doClick, which hands the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_withdraw_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_order_pay, "field 'tv_withdraw_order_pay'", TextView.class);
        target.rv_withdraw_order = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_order, "field 'rv_withdraw_order'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithDrawDataActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ztbTitle = null;
        target.tv_withdraw_order_date = null;
        target.tv_withdraw_order_pay = null;
        target.rv_withdraw_order = null;

        view7f090533.setOnClickListener(null);
        view7f090533 = null;
    }
}
