/*
 * Routes the onCreateDialog call of android.app.DialogFragment to createDialog, and its
 * onActivityCreated call to initActivityCreated.
 */
package com.renvalia.api.base.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 对话框基类：子类在 createDialog 中创建对话框，在 initActivityCreated 中初始化其中的控件
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Dialog createDialog();

    protected abstract void initActivityCreated(Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog from createDialog exists, so subclasses can look up its views
        // through getDialog().
        initActivityCreated(savedInstanceState);
    }
}
