/*
 * Holds integer codes in one place: event keys for login, payment, sharing, message and home-page
 * list events, plus request error codes. Every field in EventCode is a static final int with a
 * literal value, so it is a compile-time constant. Such a constant is copied into each class that
 * uses it, so a changed value only takes effect in classes recompiled against it.
 */
package com.renvalia.api.eventbus;

/**
 * 管理事件类（接口）
 */
public class C {

    //各个管理事件的code代码在这里注册

    public static final class EventCode {

        /**
         * Keys are grouped by number block: 1xxx, 3xxx and 4xxx for single actions, 5xxx for
         * login, 6xxx for user-data edits, 7xxx for sharing and 9000 for payment; no two keys here
         * share a value.
         */
        public static final int KEY_LOGIN_TO_MAIN_PAGE = 1001;
        public static final int KEY_RP_VERIFY_SUCUCESS = 3001;
        public static final int KEY_CLOSE_LOGIN = 4001;
        public static final int KEY_PAY_SUCUCESS = 9000;
        public static final int PAY_RESULT_CODE = 1107;
        public static final int PAY_RESULT_NO_TREATMENT_CODE = 1108;

        /*登录模块*/
        public static final int KEY_WX_LOGIN = 5001;
        public static final int KEY_ZFB_LOGIN  = 5002;
        public static final int KEY_EDIT_USER_DATA = 6001;
        public static final int KEY_EDIT_USER_PHOTO = 6002;
        /*自定义分享*/
        public static final int KEY_WX_SHARE = 7001;

        /*一键清除消息*/
        public static final int KEY_ONE_KEY_CLEAR_MESSAGE = 2002;
        /**
         * The message keys use 2001 to 2004 and the home-page load keys use 2010 to 2015, so a new
         * key in either group must avoid the other group's values.
         */
        public static final int KEY_ON_RIGHT_TO_CHAT = 2003;
        /*单个已读消息*/
        public static final int SINGLE_READ_MESSAGE = 2004;


        /*首页消息更新*/
        /*一键已读消息*/
        public static final int KEY_ONE_KEY_READ_MESSAGE = 2001;
        public static final int KEY_LOAD_ACTIVE_DATA = 2010;
        public static final int KEY_LOAD_CITY_DATA = 2011;
        public static final int KEY_LOAD_NEWER_DATA = 2012;
        public static final int KEY_ADD_TO_BLACK_LIST = 2013;
        public static final int KEY_SCREENING = 2014;
        public static final int KEY_LOAD_ONLINE_DATA = 2015;

        /*请求异常code*/
        public static final int KEY_ERROR_CODE_50000 = 50000;
        /**
         * Each error-code name carries its own value, so the name and the number must be changed
         * together.
         */
        public static final int KEY_ERROR_CODE_30005 = 30005;
        public static final int KEY_ERROR_CODE_30006 = 30006;
        public static final int KEY_ERROR_CODE_30007 = 30007;
        public static final int KEY_ERROR_CODE_30008 = 30008;
        public static final int KEY_ERROR_CODE_20001 = 20001;
        public static final int KEY_ERROR_CODE_20002 = 20002;

    }
}
