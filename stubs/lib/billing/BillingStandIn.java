/*
 * Stand-in for the Alipay payment SDK (PayTask.payV2 -> result map with "resultStatus") and the
 * WeChat OpenSDK payment call (IWXAPI.sendReq(PayReq) -> PayResp.errCode), which can't be had here.
 * No payment is ever made: every order answers unpaid (Alipay "6001" = user cancelled, WeChat
 * errCode -2 = user cancelled). Only a test (src/test) may set PAID_FOR_TESTS to answer paid.
 */
package billing;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class BillingStandIn {

    /**
     * Test-only switch. Nothing outside src/test may set it.
     */
    public static volatile boolean PAID_FOR_TESTS = false;

    private BillingStandIn() {
    }

    /**
     * Alipay: the result map the SDK hands back for an order string.
     */
    public static Map<String, String> aliPay(Activity activity, String orderInfo) {
        Map<String, String> result = new HashMap<>();
        if (PAID_FOR_TESTS) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }

    /**
     * WeChat: the errCode of the payment response for the PayReq fields.
     */
    public static int wxPay(String appId, String partnerId, String prepayId, String packageValue,
                            String nonceStr, String timeStamp, String sign) {
        return PAID_FOR_TESTS ? 0 : -2;
    }
}
