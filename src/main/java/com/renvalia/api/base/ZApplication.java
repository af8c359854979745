/*
 * Sets up app-wide state when the process starts and offers helpers for new-message notifications.
 * onCreate stores the instance for getInstance, initialises ToastUtils and registers
 * CustomConversationProvider with RongConfigCenter's conversation list. On Android 8.0 and later,
 * initPermission must run before notifyMessage, because notifyMessage posts to the channel that
 * initPermission creates. isApplicationInBackground reports whether this app's process is not in
 * the foreground.
 */
package com.renvalia.api.base;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.ui.main.chat.CustomConversationProvider;

import java.util.List;

import io.rong.imkit.config.RongConfigCenter;

public class ZApplication extends Application {

    /**
     * 通知渠道 id，与首页角标通知使用的相同
     */
    private static final String CHANNEL_ID = "com.renvalia.api";
    /**
     * Fixed id, so each call to notifyMessage replaces the previous message notification instead
     * of adding another.
     */
    private static final int MESSAGE_NOTIFICATION_ID = 1001;

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static ZApplication instance;

    public static ZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        RongConfigCenter.conversationListConfig().getProviderManager().addProvider(new CustomConversationProvider(this));
    }

    /**
     * 创建消息通知渠道，Android 8.0 起没有渠道的通知不会显示
     */
    public void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public boolean isApplicationInBackground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(getPackageName())) {
                    // Any importance other than IMPORTANCE_FOREGROUND, such as visible or service,
                    // counts as background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // With no process list, or no entry for this package name, the method reports foreground
        // (false).
        return false;
    }

    /**
     * 应用在后台时收到新消息，发出通知，点击回到应用
     */
    public void notifyMessage() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Request code 0 with FLAG_IMMUTABLE; the intent is the package's launch activity, so
        // tapping the notification opens the app there.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("您有新的消息")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(MESSAGE_NOTIFICATION_ID, builder.build());
    }
}
