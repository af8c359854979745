/*
 * Converts dp to whole pixels using the system display density, with no Context needed.
 */
package com.renvalia.api.utils;

import android.content.res.Resources;

/**
 * 尺寸换算（无需 Context）
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
