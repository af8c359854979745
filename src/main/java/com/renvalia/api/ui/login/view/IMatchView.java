/*
 * Callbacks for advice info of type T, the batch user list and the greet-all result.
 */
package com.renvalia.api.ui.login.view;

import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;

import java.util.List;

public interface IMatchView<T, V> {
    void onAdviceInfoBack(T model);

    void onHomeInfoWithSizeInfoBack(List<ChatFragmentBatchModel> list);

    void onSayHiToAllBack();
}
