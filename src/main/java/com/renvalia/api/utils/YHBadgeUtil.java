/*
 * Holds two unrelated helpers. One sets the unread count on a notification and broadcasts it to
 * launchers that listen for the badge action. The other picks a city name from a geocoded Address.
 * It tries, in order: a locality or sub-admin area containing "市", a "…市" cut from the first
 * address line, the plain locality or sub-admin area, and finally the admin area.
 */
package com.renvalia.api.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;

/**
 * 桌面角标与定位城市名
 */
public final class YHBadgeUtil {

    private YHBadgeUtil() {
    }

    /**
     * 设置未读角标：写入通知的 number，并广播给支持 BADGE_COUNT_UPDATE 的桌面
     */
    public static boolean setBadgeCount(Context context, int count, Notification notification) {
        // Negative counts are clamped to 0 before they reach either the notification or the
        // broadcast.
        int badge = Math.max(0, count);
        if (notification != null) {
            notification.number = badge;
        }
        // The notification number is already set at this point, so a false return means only that
        // no broadcast went out, because the package has no launch component.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launchIntent == null ? null : launchIntent.getComponent();
        if (component == null) {
            return false;
        }
        // A true result only means the broadcast was sent. Launchers that ignore this action leave
        // the badge unchanged.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 城市名：优先取带“市”的 locality / subAdminArea，其次从详细地址中截取“…市”，
     * 都没有时返回 locality、subAdminArea 或 adminArea
     */
    public static String getLocationName(Address address) {
        if (address == null) {
            return "";
        }
        String locality = address.getLocality();
        String subAdminArea = address.getSubAdminArea();
        if (!TextUtils.isEmpty(locality) && locality.contains("市")) {
            return locality;
        }
        if (!TextUtils.isEmpty(subAdminArea) && subAdminArea.contains("市")) {
            return subAdminArea;
        }
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        if (!TextUtils.isEmpty(line) && line.contains("市")) {
            // Keeps the text up to and including the first "市". For example, "中国上海市浦东新区…" becomes
            // "中国上海市", and the prefix strip below turns it into "上海市".
            String head = line.substring(0, line.indexOf("市") + 1);
            if (head.startsWith("中国")) {
                head = head.substring(2);
            }
            // Cuts after the last "省" or "区" in front of the city, so "广东省深圳市" gives index 2 and
            // "深圳市". When neither character is present, the index is -1 and the whole head is
            // kept.
            int provinceEnd = Math.max(head.lastIndexOf("省"), head.lastIndexOf("区"));
            String city = head.substring(provinceEnd + 1);
            // A result of one character, which can only be a bare "市", is rejected and falls
            // through to the plain fields.
            if (city.length() > 1) {
                return city;
            }
        }
        if (!TextUtils.isEmpty(locality)) {
            return locality;
        }
        if (!TextUtils.isEmpty(subAdminArea)) {
            return subAdminArea;
        }
        // Returns "" rather than null, so callers always get a string.
        return address.getAdminArea() == null ? "" : address.getAdminArea();
    }
}
