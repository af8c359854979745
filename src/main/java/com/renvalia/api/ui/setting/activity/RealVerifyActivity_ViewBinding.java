/*
 * Binds RealVerifyActivity's title, four hint TextViews and done button to a layout, and wires
 * done's click to target.onClick through a debouncing listener. Each lookup throws if the id is
 * missing or has the wrong type. unbind nulls every field and detaches the click listener, and it
 * throws if called twice.
 */
package com.renvalia.api.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class RealVerifyActivity_ViewBinding implements Unbinder {
    private RealVerifyActivity target;

    /**
     * Keeps the done button so unbind can detach its listener.
     */
    private View view2131296482;

    @UiThread
    public RealVerifyActivity_ViewBinding(RealVerifyActivity target) {
        // The decor view is searched, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealVerifyActivity_ViewBinding(final RealVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
        target.tv_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tv_hint1'", TextView.class);
        target.tv_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv_hint2'", TextView.class);
        target.tv_hint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tv_hint3'", TextView.class);
        target.tv_hint4 = Utils.findRequiredViewAsType(source, R.id.tv_hint4, "field 'tv_hint4'", TextView.class);
        // done is both a bound field and the click source, so it is looked up once and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealVerifyActivity target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ztbTitle = null;
        target.tv_hint1 = null;
        target.tv_hint2 = null;
        target.tv_hint3 = null;
        target.tv_hint4 = null;
        target.done = null;

        view2131296482.setOnClickListener(null);
        view2131296482 = null;
    }
}
