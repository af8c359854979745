/*
 * Paints the activity's status bar white and, on API 23 and above, switches the bar's icons to the
 * dark style so they stay readable. The window flags are changed before the colour is set.
 */
package com.renvalia.api.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：白色背景，深色图标
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is added because
        // setStatusBarColor only takes effect when the window draws the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so any other visibility flags
            // already on the decor view are dropped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
