/*
 * Binds a screening view to the base presenter and adds no requests or state of its own.
 */
package com.renvalia.api.ui.main.presenter;

import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.ui.main.view.ScreeningActivityIView;

public class ScreeningActivityPresenter extends BasePresenter<ScreeningActivityIView> {
    public ScreeningActivityPresenter(ScreeningActivityIView view) {
        super(view);
    }

}
