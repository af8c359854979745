/*
 * One Robolectric test that launches the splash screen twice and answers its first-launch privacy
 * dialog, first with cancel and then with confirm. launchAndTap idles before tapping, so the
 * dialog is shown, and after tapping, so its effects have run. Cancel stores no consent, so the
 * second launch shows the dialog again.
 */
package com.renvalia.api.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.renvalia.api.R;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renvalia.api.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the privacy dialog of the first launch. */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacyDialogTest {

    private Activity launchAndTap(int button) {
        Activity splash = Robolectric.buildActivity(ZbbSplashCompatActivity.class).setup().get();
        // Idling lets the splash show its dialog so getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void quitClosesTheAppAndAcceptStoresConsentAndOpensLogin() {
        Activity quit = launchAndTap(R.id.tv_hint_cancel);
        assertTrue(quit.isFinishing());
        // Quitting starts no activity and leaves consent unset.
        assertNull(nextStarted());
        assertEquals("", ZbbSpUtil.getSaveStringData("user_privacy"));

        Activity accept = launchAndTap(R.id.tv_hint_confirm);
        // Confirming stores "showed" under user_privacy, opens login and finishes the splash.
        assertEquals("showed", ZbbSpUtil.getSaveStringData("user_privacy"));
        assertEquals(LoginCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(accept.isFinishing());
    }
}
