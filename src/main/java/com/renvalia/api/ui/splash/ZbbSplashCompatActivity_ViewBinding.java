/*
 * Binds and clears the splash activity's logo view for ButterKnife. The one-argument constructor
 * searches the window's decor view, while the two-argument one looks up R.id.logo in the given
 * source and assigns it to the activity field.
 */
package com.renvalia.api.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvalia.api.R;

public class ZbbSplashCompatActivity_ViewBinding implements Unbinder {
    private ZbbSplashCompatActivity target;

    public ZbbSplashCompatActivity_ViewBinding(ZbbSplashCompatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZbbSplashCompatActivity_ViewBinding(ZbbSplashCompatActivity target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        ZbbSplashCompatActivity target = this.target;
        // A second unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
    }
}
