// Stand-in for the app-store update service SDK (com.xiaomi.market.sdk.XiaomiUpdateAgent): the two static
// members the app calls. No store service is reachable, so there is never an update to offer.
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {

    public static void update(Context context, boolean onlyWifi) {
        // No update service: nothing to check, nothing to show.
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        // Nothing is ever shown, so there is no popup to switch.
    }
}
