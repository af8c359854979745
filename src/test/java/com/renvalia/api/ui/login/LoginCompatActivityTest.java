/*
 * Tests the phone login screen: SMS login for an existing number, registration with an invite
 * code, and the validation toasts. Each flow opens a new LoginCompatActivity through enterPhone(),
 * which fills the number and waits for the step view that must follow. The type() and click()
 * helpers act on the screen field, so it must be assigned first. SMS codes are read back from the
 * test server, and the session is checked through ZbbSpUtil's stored values.
 */
package com.renvalia.api.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.splash.ZbbSplashCompatActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in or register with a phone number on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginCompatActivityTest {

    /**
     * The login activity under test; enterPhone() and the third test replace it, and every helper
     * acts on whichever one was set last.
     */
    private LoginCompatActivity screen;

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so a toast or view change is
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen, checks the number and waits for the step that follows. */
    private void enterPhone(String mobile, int nextStepView) {
        screen = Robolectric.buildActivity(LoginCompatActivity.class).setup().get();
        type(R.id.et_login_phone, mobile);
        click(R.id.tv_login_next);
        // An existing number leads to the login step (tv_login_submit) and a new one to the
        // register step (tv_regist_submit); waiting on the given view checks which step appeared.
        idleUntil(() -> screen.findViewById(nextStepView) != null);
    }

    private String requestCode(String mobile) {
        click(R.id.tv_login_get_code);
        // The button text switches to a countdown starting with "请于" once the code request
        // succeeds, and only then is the server's last code for this number read.
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_login_get_code)).getText().toString().startsWith("请于"));
        return server().lastSmsCode(mobile);
    }

    @Test
    public void loginWithSmsCodeStoresTheSessionAndOpensMain() {
        String mobile = TestSupport.newMobile();
        RegistModel account = TestSupport.signIn(mobile, 2);
        // The account is created first and then logged out, so the screen starts without a session
        // and the wait on "account_token" can only end through this login.
        ZbbSpUtil.userLogout();

        enterPhone(mobile, R.id.tv_login_submit);
        type(R.id.et_login_code, requestCode(mobile));
        click(R.id.tv_login_submit);
        idleUntil(() -> !ZbbSpUtil.getSaveStringData("account_token").isEmpty());

        assertEquals(ZMainCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The defaults are chosen to differ from the expected values, so a missing key fails
        // instead of passing.
        assertEquals(1, ZbbSpUtil.getSaveIntData("is_complete", 0));
        assertEquals(account.getUser().getUser_id(), ZbbSpUtil.getSaveLongData("zbb_account_id", 0));
        assertEquals(account.getUser().getRong_token(), ZbbSpUtil.getSaveStringData("rong_token"));
        assertEquals(mobile, ZbbSpUtil.getSaveStringData("zbb_phone_num"));
        assertTrue(screen.isFinishing());

        // the next launch routes past the login
        Robolectric.buildActivity(ZbbSplashCompatActivity.class).setup();
        // Advances 2.1 s of main-looper time so the splash's delayed routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(ZMainCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registeringANewNumberWithInviteCodeOpensTheWizard() {
        RegistModel inviter = TestSupport.signIn(TestSupport.newMobile(), 1);
        String inviteCode = (String) ((Map<?, ?>) post("api/user/invite-code-get", new HashMap<>(), inviter.getToken())).get("code");
        ZbbSpUtil.userLogout();
        String mobile = TestSupport.newMobile();

        enterPhone(mobile, R.id.tv_regist_submit);
        String code = requestCode(mobile);
        type(R.id.et_login_code, code);
        type(R.id.et_regist_invite, inviteCode);
        click(R.id.tv_regist_submit);
        idleUntil(() -> !ZbbSpUtil.getSaveStringData("account_token").isEmpty());

        Intent wizard = nextStarted();
        assertEquals(UserDataActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(mobile, wizard.getStringExtra("mobile"));
        assertEquals(code, wizard.getStringExtra("code"));
        // A new registration must store is_complete 0; the default of 1 makes a missing key fail.
        assertEquals(0, ZbbSpUtil.getSaveIntData("is_complete", 1));
        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        Map<?, ?> invited = (Map<?, ?>) ((Map<?, ?>) post("api/invite/invite-list", page, inviter.getToken())).get("rank_list");
        // The inviter is a new account, so its invite list must count exactly the one number
        // registered here.
        assertEquals(1, ((Number) invited.get("count")).intValue());
    }

    @Test
    public void phoneCodeAndPasswordChecksToast() {
        screen = Robolectric.buildActivity(LoginCompatActivity.class).setup().get();
        // With an empty number the next button only toasts and stays on the phone step.
        click(R.id.tv_login_next);
        assertEquals("手机号码不能为空", lastToast());
        type(R.id.et_login_phone, "1234567");
        click(R.id.tv_login_next);
        assertEquals("手机号码格式有误,请重新输入", lastToast());

        enterPhone("13800000001", R.id.tv_login_submit);
        click(R.id.tv_login_submit);
        assertEquals("验证码不能为空", lastToast());
        // Switching to password mode makes the submit check the password field instead of the
        // code.
        click(R.id.tv_login_switch);
        click(R.id.tv_login_submit);
        assertEquals("密码不能为空", lastToast());
        type(R.id.et_login_password, "wrong-password");
        click(R.id.tv_login_submit);
        idleUntil(() -> "手机号或密码错误".equals(lastToast()));
        // A rejected password must leave no session token stored.
        assertEquals("", ZbbSpUtil.getSaveStringData("account_token"));
    }
}
