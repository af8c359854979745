/*
 * Callbacks that ChatFragment implements: the greet candidate list opens the dialog, and the
 * greet-all reply reloads conversations.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;

import java.util.List;

public interface IChatFragmentView {
    void onHomeInfoWithSizeInfoBack(List<ChatFragmentBatchModel> list);

    void onSayHiToAllBack();
}
