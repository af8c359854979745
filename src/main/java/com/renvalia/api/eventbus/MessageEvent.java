/*
 * Mutable carrier for event data: two flags, a code string and three int result codes, all set
 * through the setters or the one-argument constructor. Until set, the flags are false, wxCode is
 * null, wxResultCode and wxShareCode are 0, and wxPayCode is -1.
 */
package com.renvalia.api.eventbus;

public class MessageEvent {
    private boolean isFirst;
    private boolean isRefresh;
    private String wxCode;
    //微信登录回调结果
    private int wxResultCode;
    /*用于分享返回结果*/
    private int wxShareCode;
    /**
     * Starts at -1, so an event whose pay code was never set reads -1, while the other two int
     * codes read 0.
     */
    private int wxPayCode = -1;


    public MessageEvent() {
    }

    /**
     * Sets only the refresh flag; isFirst stays false until setIsFirst is called.
     */
    public MessageEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * 设置用户首次
     */
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public int getWxResultCode() {
        return wxResultCode;
    }

    public void setWxResultCode(int wxResultCode) {
        this.wxResultCode = wxResultCode;
    }

    public int getWxShareCode() {
        return wxShareCode;
    }

    public void setWxShareCode(int wxShareCode) {
        this.wxShareCode = wxShareCode;
    }

    public int getWxPayCode() {
        return wxPayCode;
    }

    public void setWxPayCode(int wxPayCode) {
        this.wxPayCode = wxPayCode;
    }

}
