/*
 * Binds an IChatContainerFragmentView to the shared BasePresenter machinery and adds no requests
 * or behaviour of its own.
 */
package com.renvalia.api.ui.main.presenter;

import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.ui.main.view.IChatContainerFragmentView;

public class ChatContainerFragmentPresenter extends BasePresenter<IChatContainerFragmentView> {
    public ChatContainerFragmentPresenter(IChatContainerFragmentView view) {
        super(view);
    }
}
