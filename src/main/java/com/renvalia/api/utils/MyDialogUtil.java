/*
 * Builds an AlertDialog around a caller's view, placed by the given gravity and stretched to full
 * width.
 */
package com.renvalia.api.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * 以自定义布局创建对话框，gravity 决定显示位置
 */
public final class MyDialogUtil {

    private MyDialogUtil() {
    }

    public static AlertDialog getDialog(Context context, View contentView, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        // Layout changes are skipped when there is no window, and the dialog is returned unshown,
        // so the caller must call show().
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
