/*
 * Reads the saved account id and maps it to and from a string id offset by RM_BASE, through a
 * lazily created singleton. getRMID and getID throw when the stored id is 0, while getUserId
 * returns "0" in that case; rmToUerID undoes toRMID only while both see the same RM_BASE.
 */
package com.renvalia.api.ui.login.util;

import com.renvalia.api.utils.ZbbSpUtil;

public class IDUtils {
    public static long RM_BASE = 72801320;
    public static long SERVICE_ID = 241771;

    private IDUtils() {
    }

    public static IDUtils getInstance() {
        return IDUtilsHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and the single instance is created
     * at that point.
     */
    static class IDUtilsHolder {
        private static IDUtils INSTANCE = new IDUtils();
    }

    /**
     * 获取融云物料ID
     */
    public String getRMID() {
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0);
        if (userId == 0) {
            throw new IllegalArgumentException("USER_ID 不能为空");
        }
        return String.valueOf(userId + RM_BASE);
    }
    /**
     * 获取 User_id,上传服务器使用
     */
    public Long getID() {
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0);
        if (userId == 0) {
            throw new IllegalArgumentException("USER_ID 不能为空");
        }
        return userId;
    }

    /**
     * 融云物料ID 转换为userid
     */
    public Long rmToUerID(String rmid) {
        // Example: toRMID(7) gives 7 + RM_BASE as a string, and passing that string here returns
        // 7; a non-numeric string throws NumberFormatException.
        return Long.parseLong(rmid) - RM_BASE;
    }

    public String toRMID(int id) {
        return String.valueOf(id + RM_BASE);
    }

    public String toRMID(long id) {
        return String.valueOf(id + RM_BASE);
    }

    /**
     * 获取 User_id,上传服务器使用
     */
    public String getUserId() {
        long userId = ZbbSpUtil.getSaveLongData("zbb_account_id", 0);
        return String.valueOf(userId);
    }
}
