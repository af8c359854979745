package com.renvalia.api.dialog;

import com.renvalia.api.base.dialog.BaseDialogFragment;

/**
 * 从底部弹出的对话框，与 BaseDialogFragment 相同
 */
public abstract class BaseToUpDialog extends BaseDialogFragment {
}
