package com.renvalia.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseNetworkApi;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.pay.PayMethodUtil;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.utils.ZbbSpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;

import backend.BackendServer;
import billing.BillingStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server replacement, waiting for the app's answers, reading screens. */
public final class TestSupport {

    private TestSupport() {
    }

    public static BackendServer server() {
        return BackendServer.start(Integer.parseInt(System.getProperty("renvalia.server.port", "18423")));
    }

    /** A fresh mobile number, so each test has its own account. */
    public static String newMobile() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** Posts JSON to the server replacement as the given session (token may be null); returns the reply's data. */
    public static Object post(String path, Map<String, Object> body, String token) {
        Request.Builder request = new Request.Builder().url(server().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            BaseResponseData<?> reply = new Gson().fromJson(response.body().string(), BaseResponseData.class);
            if (reply.getCode() != 200) {
                throw new AssertionError(path + ": " + reply.getMsg());
            }
            return reply.getData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens a complete account of the given sex (1 woman, 2 man) on the server and stores its session the
     * way a login does, so the app starts past the login. Returns the login reply.
     */
    public static RegistModel signIn(String mobile, int sex) {
        enableClicks();
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        post("api/get-sms", body, null);
        body.put("code", server().lastSmsCode(mobile));
        body.put("sex", sex);
        body.put("nick", "测试" + mobile.substring(7));
        body.put("city", "上海市");
        Gson gson = new Gson();
        return keep(mobile, gson.fromJson(gson.toJson(post("api/user/register", body, null)),
                new TypeToken<RegistModel>() { }.getType()));
    }

    /** Logs a seeded account in with its password and stores the session as a login does. */
    public static RegistModel logIn(String mobile) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("password", "123456");
        Gson gson = new Gson();
        return keep(mobile, gson.fromJson(gson.toJson(post("api/user/login", body, null)), RegistModel.class));
    }

    private static RegistModel keep(String mobile, RegistModel model) {
        ZbbSpUtil.saveStringData("account_token", model.getToken());
        ZbbSpUtil.saveStringData("zbb_phone_num", mobile);
        ZbbSpUtil.saveRegistUserInfoData("REGISTUSERINFO", model);
        ZbbSpUtil.saveStringData("rong_token", model.getUser().getRong_token());
        ZbbSpUtil.saveLongData("zbb_account_id", model.getUser().getUser_id());
        ZbbSpUtil.saveIntData("is_complete", 1);
        return model;
    }

    /**
     * Buys for the session what the app's pay screens buy (purpose "vip" with a VIP tier id such as "vip_month",
     * "candy" with a recharge package id such as "r2"): opens the order on the server and hands its order string
     * to the app's Alipay call with the billing stand-in switched to paid for this one payment.
     */
    public static void buy(String token, String purpose, String id) {
        Map<String, Object> body = new HashMap<>();
        body.put("payment", "alipay");
        body.put("purpose", purpose);
        body.put("id", id);
        String orderInfo = (String) ((Map<?, ?>) post("api/user/payment-order-create", body, token)).get("qr_str");
        BillingStandIn.PAID_FOR_TESTS = true;
        try {
            PayMethodUtil.toAliPay(null, orderInfo);
        } finally {
            BillingStandIn.PAID_FOR_TESTS = false;
        }
    }

    /**
     * ButterKnife's click debounce is a static flag that a post on the main looper turns back on; a test that
     * ends right after a click leaves it off for the next test, since Robolectric drops that post.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A request whose body fails mid-write leaves its connection, half written, in the app's client pool
     * (OkHttp 3.14); dropping the idle connections keeps the next test's requests off it.
     */
    public static void dropPooledConnections() {
        try {
            java.lang.reflect.Field retrofit = BaseNetworkApi.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            ((OkHttpClient) ((Retrofit) retrofit.get(ZbbNetworkApi.getInstance())).callFactory()).connectionPool().evictAll();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The feedback or report the server stored with this contact (read from the server's in-memory store). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> storedFeedback(String contact) throws ReflectiveOperationException {
        server();
        Object server = System.getProperties().get("backend.BackendServer@" + System.getProperty("renvalia.server.port"));
        java.lang.reflect.Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        java.lang.reflect.Field feedbacks = store.getClass().getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        for (Map<String, Object> row : (List<Map<String, Object>>) feedbacks.get(store)) {
            if (contact.equals(row.get("contact"))) {
                return row;
            }
        }
        throw new AssertionError(contact);
    }

    /** Runs the main looper (Rx answers, posted messages) until the condition holds, 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, as the intent that started it (null when none). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen the app started, skipping permission requests (null when none). */
    public static Intent nextScreen() {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** Builds and shows the activity an intent names, the way the app's start would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        enableClicks();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under a view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
