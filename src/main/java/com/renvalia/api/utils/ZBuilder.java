/*
 * Reports the run environment, which is fixed at SERVER, and the server address. The address comes
 * from the system property renvalia.server and is an empty string when the property is unset.
 */
package com.renvalia.api.utils;

/**
 * 运行环境与服务器地址
 */
public final class ZBuilder {

    public enum EnvironmentState {
        PRE, TEST, SERVER
    }

    private ZBuilder() {
    }

    public static EnvironmentState getEnvironment() {
        return EnvironmentState.SERVER;
    }

    /**
     * 服务器地址取自系统属性 renvalia.server，未设置时为空
     */
    public static String getServerUrl() {
        return System.getProperty("renvalia.server", "");
    }
}
