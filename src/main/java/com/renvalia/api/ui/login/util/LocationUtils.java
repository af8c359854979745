/*
 * Returns the newest last-known location the system holds, without asking for fresh updates. One
 * instance is created lazily under a class lock and keeps only the application context.
 * showLocation checks permission, scans the enabled providers and keeps the fix with the latest
 * time.
 */
package com.renvalia.api.ui.login.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 定位：取系统最近一次的位置
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context context;

    private LocationUtils(Context context) {
        // The singleton keeps the application context, so no activity passed in is held.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 各定位源中最新的一次位置；没有权限或没有位置时返回 null
     */
    public Location showLocation() {
        // Either fine or coarse permission is enough to go on; the method returns null only when
        // both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // For example, fixes timed 100 and 250 keep the 250 one; on a tie the first one
                // found stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
