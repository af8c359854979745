package com.renvalia.api.dialog;

import android.app.Dialog;

import com.renvalia.api.R;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;

/**
 * VipHintDialog for a VIP user: its first button offers a candy top-up instead of opening VIP.
 * The listener still gets 0 for the first button and 1 for the single unlock.
 */
public class VipCZDialog extends VipHintDialog {

    public static VipCZDialog newInstance(FetchWeChatInfo fetchWeChatInfo) {
        // Stores the price info that VipHintDialog.init reads.
        VipHintDialog.newInstance(fetchWeChatInfo);
        return new VipCZDialog();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = super.createDialog();
        dialog.setContentView(R.layout.dialog_vip_cz);
        return dialog;
    }
}
