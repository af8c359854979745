/*
 * Single generic callback delivering a query result of type T to the view.
 */
package com.renvalia.api.ui.setting.view;

public interface IRealVerifyView<T> {

    void onQueryGoddessRightBack(T data);
}
