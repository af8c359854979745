// Stand-in for the face-verification SDK (com.alipay.face.api.ZIMFacade). There is no face-scanning
// service here: verify() answers code 1000 at once, so the flow goes on to the server's own check
// (api/auth/user-auth-check), which makes the real decision.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

public class ZIMFacade {

    ZIMFacade() {
    }

    /**
     * Device description the SDK would send along; the app only logs it.
     */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"model\":\"" + Build.MODEL + "\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\"}";
    }

    public void verify(String certifyToken, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 1000;
        response.reason = "success";
        callback.response(response);
    }
}
