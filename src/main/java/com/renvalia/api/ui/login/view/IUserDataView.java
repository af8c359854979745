/*
 * Callbacks for an agree result, suggestions and an uploaded image's network path.
 */
package com.renvalia.api.ui.login.view;

public interface IUserDataView<T, V> {
    void agreeResult(T model);

    void showSuggest(V model);

    void uploadImgBack(String netPath);
}
