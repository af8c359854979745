/*
 * Single callback that delivers a search's user-info result of type T.
 */
package com.renvalia.api.ui.dynamic.view;

public interface ISearchView<T> {
    void onUserInfoBack(T bean);
}
