/*
 * Registers a new man without VIP, opens a chat with a fixed user from a bare Activity through the
 * app's chat helper, and waits on the main looper for a dialog to appear. Confirming that dialog
 * must start the VIP screen.
 */
package com.renvalia.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.model.UserInfo;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a chat the server refuses to a man without VIP brings up the VIP prompt, which opens the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVipDialogTest {

    @Test
    public void refusedChatPromptsForVipAndOpensTheVipScreen() {
        // Sex 2 is a man, and no purchase is made, so the account has no VIP.
        TestSupport.signIn(TestSupport.newMobile(), 2);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // User id "1003" is the chat partner whose chat the server refuses for this account.
        RCUserDataUtil.toChatPage(screen, new UserInfo("1003", "苏晴", null));
        // The refusal arrives asynchronously, so the main looper is run until a dialog is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_hint_confirm).performClick();
        // Lets the click's posted work run, so the intent it starts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // nextStarted returns the first activity started after the test began, which must be the
        // VIP screen.
        assertEquals(OpenVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
