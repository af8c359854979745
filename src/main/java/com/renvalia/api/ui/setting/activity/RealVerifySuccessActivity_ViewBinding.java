/*
 * Binds RealVerifySuccessActivity's title bar and close button to a layout found from source,
 * which defaults to the window decor view. Clicks on the close button go through a debouncing
 * listener into target.onClick. unbind nulls both fields and removes the listener, and it throws
 * if called twice.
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

public class RealVerifySuccessActivity_ViewBinding implements Unbinder {
    private RealVerifySuccessActivity target;

    /**
     * Keeps the close button so unbind can remove its listener.
     */
    private View view2131297419;

    @UiThread
    public RealVerifySuccessActivity_ViewBinding(RealVerifySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealVerifySuccessActivity_ViewBinding(final RealVerifySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZTitleBar.class);
        // The close view is both the tvCloseFeedbackResult field and the click source, so one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_close_feedback_result, "field 'tvCloseFeedbackResult' and method 'onClick'");
        target.tvCloseFeedbackResult = Utils.castView(view, R.id.tv_close_feedback_result, "field 'tvCloseFeedbackResult'", TextView.class);
        view2131297419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealVerifySuccessActivity target = this.target;
        // A null target marks bindings already cleared, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ztbTitle = null;
        target.tvCloseFeedbackResult = null;

        view2131297419.setOnClickListener(null);
        view2131297419 = null;
    }
}
