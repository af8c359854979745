/*
 * Stand-in for the Alipay payment SDK (PayTask.payV2 -> result map with "resultStatus") and the
 * WeChat OpenSDK payment call (IWXAPI.sendReq(PayReq) -> PayResp.errCode), which can't be had here.
 * No payment is ever made: every order answers unpaid (Alipay "6001" = user cancelled, WeChat
 * errCode -2 = user cancelled). Only a test (src/test) may set PAID_FOR_TESTS to answer paid; then,
 * as the payment provider would, it first notifies the app's server (the merchant's notify address,
 * api/pay/notify at the configured renvalia.server) that the order (Alipay out_trade_no, WeChat
 * prepayid) is paid.
 */
package billing;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        if (PAID_FOR_TESTS && orderInfo != null) {
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("out_trade_no=")) notifyPaid(pair.substring("out_trade_no=".length()));
            }
        }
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
        if (PAID_FOR_TESTS && prepayId != null) notifyPaid(prepayId);
        return PAID_FOR_TESTS ? 0 : -2;
    }

    /** The provider's notification to the merchant's server, done before the SDK answers (off the main thread). */
    private static void notifyPaid(String orderNo) {
        Thread post = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("renvalia.server", "") + "api/pay/notify").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("{\"order_no\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
                }
                c.getInputStream().close();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
