/*
 * Generic over the rights-query result type T and the application result type V; failures arrive
 * separately as an int error code.
 */
package com.renvalia.api.ui.setting.view;

//描述：女神验证
//这个接口可以有两个返回，一个是判断当前用户的验证权限，另一个是提交女神认证申请
public interface IGoddessVerifyView<T,V> {

    void onQueryGoddessRightBack(T data);

    void onAskGoddessBack(V data);

    void onAskGoddessErrorBack(int errorCode);
}
