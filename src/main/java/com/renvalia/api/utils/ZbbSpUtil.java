/*
 * Every read and write goes to one private preferences file, looked up through the application
 * instance on each call, so ZApplication must exist before any method runs. Writes use apply(),
 * which updates the in-memory values at once and writes to disk in the background. Model objects
 * are stored as Gson JSON strings under their key, and saving null deletes the key. Logout removes
 * a fixed set of session keys in a single edit and leaves every other key in place.
 */
package com.renvalia.api.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvalia.api.base.ZApplication;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;

/**
 * 本地存储：SharedPreferences，对象以 JSON 保存
 */
public final class ZbbSpUtil {

    private static final String SP_NAME = "zbb_sp";

    /**
     * 退出登录时清除的会话数据
     */
    private static final String[] SESSION_KEYS = {
            "account_token", "img_token", "rong_token", "zbb_account_id", "zbb_phone_num",
            "user_avatar", "user_name", "user_vip", "force_vip", "is_complete",
            "REGISTUSERINFO", "SIMPLEINFOMODEL", "USER_PROFILE_MODEL"
    };

    private ZbbSpUtil() {
    }

    /**
     * Looked up on every call. The platform returns the same cached instance for the same name, so
     * values written through one call are seen by the next.
     */
    private static SharedPreferences sp() {
        return ZApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSaveStringData(String key) {
        // A missing key reads as "" rather than null.
        return sp().getString(key, "");
    }

    /**
     * Passing null as the value removes the key, so a later read returns "".
     */
    public static void saveStringData(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * The typed getters throw ClassCastException when the key holds a value of a different type.
     */
    public static int getSaveIntData(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveIntData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getSaveLongData(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void saveLongData(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static RegistModel getRegistSaveUserInfoData(String key) {
        return getObject(key, RegistModel.class);
    }

    public static void saveRegistUserInfoData(String key, RegistModel model) {
        saveObject(key, model);
    }

    /**
     * 没有保存过时返回 null
     */
    public static SimpleInfoModel getSimpleInfoModel(String key) {
        return getObject(key, SimpleInfoModel.class);
    }

    public static void saveSimpleInfoModel(String key, SimpleInfoModel model) {
        saveObject(key, model);
    }

    public static void saveUserProfileModel(String key, UserProfileModel model) {
        saveObject(key, model);
    }

    /**
     * 退出登录：清除 token、账号与用户资料
     */
    public static void userLogout() {
        // All removals share one editor, so they are applied together. Keys not listed in
        // SESSION_KEYS survive logout.
        SharedPreferences.Editor editor = sp().edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    private static void saveObject(String key, Object model) {
        // Removing the key, rather than storing "null", makes getObject return null for that key
        // afterwards.
        if (model == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, new Gson().toJson(model)).apply();
        }
    }

    private static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, "");
        // A missing or blank entry yields null. A non-blank string that is not valid JSON for
        // clazz makes Gson throw instead.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }
}
