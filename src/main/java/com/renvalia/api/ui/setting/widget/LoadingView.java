package com.renvalia.api.ui.setting.widget;

import android.app.Dialog;
import android.content.Context;

import com.renvalia.api.R;

/**
 * Progress dialog shown during uploads and requests. Outside taps do not close it.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading_view);
        setCanceledOnTouchOutside(false);
    }
}
