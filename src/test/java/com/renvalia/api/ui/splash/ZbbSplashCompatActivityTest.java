/*
 * Robolectric tests of how the splash screen routes on its stored preferences. With no privacy
 * consent it shows the dialog and starts nothing. With consent but no token it opens login. With a
 * token but no is_complete it opens UserDataActivity. With a token and is_complete 1 it opens the
 * main screen. launchAndWait idles 2100 ms past the splash delay and returns the next started
 * intent, or null.
 */
package com.renvalia.api.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.renvalia.api.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZbbSplashCompatActivityTest {

    private Intent launchAndWait() {
        Robolectric.buildActivity(ZbbSplashCompatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return nextStarted();
    }

    @Test
    public void firstLaunchShowsThePrivacyDialogAndOpensNothing() {
        assertNull(launchAndWait());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must exist and be showing, not merely have been created.
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void launchWithoutTokenAfterPrivacyOpensLogin() {
        ZbbSpUtil.saveStringData("user_privacy", "showed");
        assertEquals(LoginCompatActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void tokenOfIncompleteAccountOpensTheWizard() {
        // No privacy consent is stored here, yet a token alone is enough to route to the wizard.
        ZbbSpUtil.saveStringData("account_token", "t");
        assertEquals(UserDataActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void tokenOfCompleteAccountOpensTheMainScreen() {
        ZbbSpUtil.saveStringData("account_token", "t");
        // is_complete set to 1 marks the account finished, which turns the route from the wizard
        // to the main screen.
        ZbbSpUtil.saveIntData("is_complete", 1);
        assertEquals(ZMainCompatActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }
}
