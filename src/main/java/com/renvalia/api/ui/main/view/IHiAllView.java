/*
 * Callbacks for a greet-all screen: advice users, a page of users, and the result of greeting
 * them.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;

import java.util.List;

public interface IHiAllView {
    void onAdviceInfoBack(List<ChatFragmentBatchModel> list);

    void onHomeInfoWithSizeInfoBack(HomeFragmentActiveModel model);

    void onSayHiToAllBack();
}
