/*
 * Callbacks that deliver user info of type T, plus bare completion signals after two actions.
 */
package com.renvalia.api.ui.dynamic.view;

public interface IMineDynamicView<T> {
    void onUserInfoBack(T bean);

    void zanDynamicBack();

    void deleteDynamicBack();
}
