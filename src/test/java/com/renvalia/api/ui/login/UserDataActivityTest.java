/*
 * Drives the profile wizard that follows registration, through the same Robolectric screens a user
 * taps. openWizard() registers a new number on the test server and starts UserDataActivity with
 * the mobile and code extras. Screens the wizard starts are run by answer(), which passes their
 * result back to the wizard. A woman must go through real-person verification before the main
 * screen; a man goes through a greeting page that must keep greeted users out of later matches.
 * The last test walks the steps in order and checks the toast for each missing field.
 */
package com.renvalia.api.ui.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.activity.MatchingActivity;
import com.renvalia.api.ui.login.activity.RPVerifyActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the profile wizard after registering with a code; job 5: a man greets his matches after it. */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    /**
     * The wizard under test, set by openWizard() and read by every helper and by answer() when
     * returning results.
     */
    private UserDataActivity wizard;

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks item 0 of the latest AlertDialog's list and idles; location and profession each show
     * two lists in turn, so callers pick twice.
     */
    private static void pickFirst() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the latest dialog is showing and contains the given text, then returns it; the
     * text check tells apart dialogs that follow one another.
     */
    private static Dialog showing(String title) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the wizard the way the login screen does after registering a new number with its SMS code. */
    private void openWizard() {
        String mobile = TestSupport.newMobile();
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        // The SMS request and the register call go without a token; the server's last code for the
        // number becomes "mcode".
        post("api/get-sms", body, null);
        body.put("mcode", server().lastSmsCode(mobile));
        ZbbSpUtil.saveStringData("account_token", (String) ((Map<?, ?>) post("api/user/register", body, null)).get("token"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class)
                .putExtra("mobile", mobile).putExtra("code", (String) body.get("mcode"));
        // The wizard gets the same mobile and code extras the login screen passes after
        // registering.
        wizard = Robolectric.buildActivity(UserDataActivity.class, intent).setup().get();
    }

    /** Runs the screen the wizard started and hands its result back. */
    private void answer(Consumer<Activity> actions) {
        // The wizard must have just started a screen, since nextStarted() supplies the intent that
        // gets opened and answered.
        Intent started = nextStarted();
        Activity screen = TestSupport.open(started);
        actions.accept(screen);
        // The started screen's result code and intent are delivered to the wizard as if that
        // screen had finished.
        shadowOf(wizard).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toBasicInfo(int sexView, boolean randomAvatar) {
        click(wizard, sexView);
        click(wizard, R.id.tv_user_data_upload);
        // The first upload click goes past the sex step; the wait holds until an "img_token" has
        // been stored.
        idleUntil(() -> !ZbbSpUtil.getSaveStringData("img_token").isEmpty());
        if (randomAvatar) {
            // Without the random avatar tap the name stays empty, which the toast test relies on.
            click(wizard, R.id.iv_roguelike);
        }
        // The second upload click moves to the basic info step.
        click(wizard, R.id.tv_user_data_upload);
    }

    private void pickBirthday() {
        click(wizard, R.id.ll_login_user_brith);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickCityAndJob() {
        click(wizard, R.id.ll_login_user_location);
        pickFirst();
        pickFirst();
        click(wizard, R.id.ll_profession);
        pickFirst();
        pickFirst();
    }

    /** Fills every field of the wizard for one sex and saves. */
    private void fillAndSave(int sexView) {
        openWizard();
        toBasicInfo(sexView, true);
        click(wizard, R.id.ll_user_name);
        answer(nick -> {
            click(nick, R.id.iv_roguelike);
            click(nick, R.id.tv_confirm);
        });
        pickBirthday();
        click(wizard, R.id.ll_tv_login_user_data);
        // Confirms the height and weight dialog with its preset values.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_weight_confirm).performClick();
        pickCityAndJob();
        click(wizard, R.id.ll_user_ship);
        answer(pal -> {
            click(pal, R.id.rb1);
            click(pal, R.id.rb2);
            click(pal, R.id.tv_title_right);
        });
        // With every field filled, this click saves the profile.
        click(wizard, R.id.tv_user_data_upload);
    }

    /** Checks what the server stored against the screen, the avatar against the suggested ones of that sex. */
    private void assertProfileStored(int sex, String avatars) {
        String token = ZbbSpUtil.getSaveStringData("account_token");
        Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) post("api/user/simple-info-get", new HashMap<>(), token)).get("user_info");
        assertEquals(((TextView) wizard.findViewById(R.id.et_login_user_name)).getText().toString(), info.get("nick"));
        assertEquals(((TextView) wizard.findViewById(R.id.tv_login_user_location)).getText().toString(), info.get("live_location"));
        assertEquals(sex, ((Number) info.get("sex")).intValue());
        Map<String, Object> body = new HashMap<>();
        body.put("sex", sex);
        // The suggest call is made without a token for the given sex; the stored avatar must be
        // one of that sex's suggested avatars, under the "female" or "male" key.
        List<?> suggested = (List<?>) ((Map<?, ?>) ((Map<?, ?>) post("api/user/suggest", body, null)).get("avatar")).get(avatars);
        assertTrue(info.get("avatar") + " not in " + avatars, suggested.contains(info.get("avatar")));
        assertEquals(1, ZbbSpUtil.getSaveIntData("is_complete", 0));
    }

    @Test
    public void womanRegistersThroughTheWizardVerificationAndReachesMain() {
        fillAndSave(R.id.rl_selecte_famole);
        // every row, the picked birthday and height/weight (set in white) too, reads against the page
        int page = ((ColorDrawable) ((ViewGroup) wizard.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        for (int id : new int[]{R.id.et_login_user_name, R.id.tv_login_user_brith, R.id.tv_login_user_location,
                R.id.tv_login_user_data, R.id.tv_profession, R.id.tv_item_ship}) {
            // 4.5:1 is the WCAG AA contrast ratio for normal text.
            assertTrue(ColorUtils.calculateContrast(((TextView) wizard.findViewById(id)).getCurrentTextColor(), page) >= 4.5);
        }
        // For a woman the save shows the real-person dialog; confirming it starts
        // RPVerifyActivity.
        showing("真人认证").findViewById(R.id.tv_hint_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent verify = nextStarted();
        assertEquals(RPVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // An OK result stands in for a finished verification, after which the tip dialog must
        // appear.
        shadowOf(wizard).receiveResult(verify, Activity.RESULT_OK, new Intent());
        showing("温馨提示").findViewById(R.id.tv_hint_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ZMainCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
        assertProfileStored(1, "female");
    }

    @Test
    public void manGreetsHisMatchesAfterTheWizardAndReachesMain() {
        // The man's flow shows no verification dialog, only the tip dialog before the matching
        // screen.
        fillAndSave(R.id.rl_selecte_mole);
        showing("温馨提示").findViewById(R.id.tv_hint_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertProfileStored(2, "male");
        String token = ZbbSpUtil.getSaveStringData("account_token");
        // The batch is read before greeting so it can be compared with the batch afterwards.
        List<?> matches = (List<?>) post("api/user/batch-user-get", new HashMap<>(), token);
        assertFalse(matches.isEmpty());

        Intent matching = nextStarted();
        assertEquals(MatchingActivity.class.getName(), matching.getComponent().getClassName());
        TestSupport.open(matching);
        showing("跳过").findViewById(R.id.tv_hello_send).performClick();
        // Other intents may be started first, so each one is taken until the main screen appears.
        idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && ZMainCompatActivity.class.getName().equals(next.getComponent().getClassName());
        });
        List<?> after = (List<?>) post("api/user/batch-user-get", new HashMap<>(), token);
        for (Object greeted : matches) {
            // None of the users greeted here may appear in the next batch.
            assertFalse("greeted users are matched again", after.contains(greeted));
        }
    }

    @Test
    public void eachStepToastsItsMissingField() {
        openWizard();
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请选择性别", lastToast());
        toBasicInfo(R.id.rl_selecte_mole, false);
        // With no avatar chosen at random the name is still empty, so saving asks for a nickname.
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请填写昵称", lastToast());

        click(wizard, R.id.ll_user_name);
        answer(nick -> {
            click(nick, R.id.tv_confirm);
            assertEquals("请输入你的昵称", lastToast());
            ((EditText) nick.findViewById(R.id.et_login_user_name)).setText("小明");
            click(nick, R.id.tv_confirm);
        });
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请选择生日", lastToast());
        pickBirthday();
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请完善位置信息", lastToast());
        click(wizard, R.id.ll_login_user_location);
        pickFirst();
        pickFirst();
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请选择你的职业", lastToast());
        click(wizard, R.id.ll_profession);
        pickFirst();
        pickFirst();
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请选择交友目的", lastToast());

        click(wizard, R.id.ll_user_ship);
        answer(pal -> {
            // Four picks must be refused with a toast once three are selected.
            for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}) {
                click(pal, id);
            }
            assertEquals("最多选择三个", lastToast());
            // Clicking the first three again unselects them, so confirm hands back no purpose and
            // the final save repeats the same toast.
            for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb3}) {
                click(pal, id);
            }
            click(pal, R.id.tv_title_right);
        });
        click(wizard, R.id.tv_user_data_upload);
        assertEquals("请选择交友目的", lastToast());
    }
}
