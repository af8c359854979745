/*
 * Robolectric tests of the settings screen's entries: logging out, resetting the password by SMS
 * code, closing the account, and the block list. Each test signs in a new mobile number, opens
 * SettingActivity, taps an entry, and opens the started screen with TestSupport.open. Outcomes are
 * checked both on screen and on the server, through TestSupport.post and the server's lastSmsCode.
 * click() idles the main looper after every tap, so toasts and started intents are in place before
 * they are read.
 */
package com.renvalia.api.ui.setting;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.setting.activity.BlackListActivity;
import com.renvalia.api.ui.setting.activity.CloseAccountActivity;
import com.renvalia.api.ui.setting.activity.ResetPsdActivity;
import com.renvalia.api.ui.setting.activity.SettingActivity;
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
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutReturnsToLoginAndTheNextLaunchStaysThere() {
        TestSupport.signIn(TestSupport.newMobile(), 2);
        // Consent is stored, so the later splash launch routes by token instead of showing the
        // privacy dialog.
        ZbbSpUtil.saveStringData("user_privacy", "showed");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_setting_logout));
        assertEquals(LoginCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());

        // Relaunches the splash and idles 2100 ms, past its delay. With the session gone, it must
        // open login again.
        Robolectric.buildActivity(ZbbSplashCompatActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(LoginCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetPasswordBySmsCodeThenLogInWithIt() {
        String mobile = TestSupport.newMobile();
        TestSupport.signIn(mobile, 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_setting_reset_psd));
        ResetPsdActivity reset = TestSupport.open(nextStarted());
        assertEquals(ResetPsdActivity.class, reset.getClass());
        TextView getCode = reset.findViewById(R.id.tv_get_reset_code);
        View submit = reset.findViewById(R.id.tv_to_reset_psd);

        // Validation is checked field by field: mobile first, even for requesting a code, then SMS
        // code, then new password. "0000" only fills the code field so the password check is
        // reached.
        click(getCode);
        assertEquals("请输入您的手机号", lastToast());
        click(submit);
        assertEquals("请输入您的手机号", lastToast());
        ((EditText) reset.findViewById(R.id.et_reset_psd_mobile)).setText(mobile);
        click(submit);
        assertEquals("请输入短信验证码", lastToast());
        ((EditText) reset.findViewById(R.id.et_reset_psd_code)).setText("0000");
        click(submit);
        assertEquals("请输入新的密码", lastToast());

        click(getCode);
        // A countdown label beginning with 请于 shows the code request succeeded. Only then does the
        // server have a code to read back.
        idleUntil(() -> getCode.getText().toString().startsWith("请于"));
        ((EditText) reset.findViewById(R.id.et_reset_psd_code)).setText(TestSupport.server().lastSmsCode(mobile));
        EditText psd = reset.findViewById(R.id.et_reset_psd_psd);
        // The eye icon toggles the field between a visible-password and a hidden-password input
        // type. Two taps must return it to hidden.
        click(reset.findViewById(R.id.iv_open_psd_input));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, psd.getInputType());
        click(reset.findViewById(R.id.iv_open_psd_input));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, psd.getInputType());
        psd.setText("newpass88");
        click(submit);
        // The screen finishes once the server accepts the reset.
        idleUntil(reset::isFinishing);

        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", "newpass88");
        // Logging in with the new password is the final check. The closing-account test expects
        // TestSupport.post to raise AssertionError on a refused call.
        TestSupport.post("api/user/login", login, null);
    }

    @Test
    public void closeAccountBySmsCodeLogsOutAndTheServerRefusesIt() {
        String mobile = TestSupport.newMobile();
        RegistModel me = TestSupport.signIn(mobile, 2);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_setting_close_account));
        CloseAccountActivity close = TestSupport.open(nextStarted());
        TextView tip = close.findViewById(R.id.tv_close_account_tip);
        // Waits for the tip text loaded for this account before requesting a code.
        idleUntil(() -> tip.getText().toString().contains("天内不能使用该手机号重新注册"));

        click(close.findViewById(R.id.fetch_v_code));
        idleUntil(() -> "验证码已发送".equals(lastToast()));
        ((EditText) close.findViewById(R.id.vcode)).setText(TestSupport.server().lastSmsCode(mobile));
        click(close.findViewById(R.id.tv_close_account));
        idleUntil(close::isFinishing);
        assertEquals(LoginCompatActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored token must be cleared to an empty string.
        assertEquals("", ZbbSpUtil.getSaveStringData("account_token"));
        try {
            TestSupport.post("api/user/simple-info-get", new HashMap<>(), me.getToken());
            fail("the closed account's session still works");
        } catch (AssertionError expected) {
            // refused
        }
    }

    @Test
    public void blockListShowsBlockedUsersAndUnblocks() {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        Map<String, Object> block = new HashMap<>();
        // Blocks user 1004 with status 1 on the server, before the list screen is opened.
        block.put("user_id", 1004);
        block.put("status", 1);
        TestSupport.post("api/user/store-block", block, me.getToken());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_setting_black_list));
        BlackListActivity list = TestSupport.open(nextStarted());
        RecyclerView rows = list.findViewById(R.id.rv_black_list);
        // Waits until the blocked user's name is shown, then taps remove on the first row.
        idleUntil(() -> texts(rows).contains("王磊"));
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_black_list_remove));
        idleUntil(() -> !texts(rows).contains("王磊"));
        assertEquals("已移出黑名单", lastToast());
        // The server's block list must no longer contain the name either.
        assertTrue(!String.valueOf(TestSupport.post("api/user/block-list", new HashMap<>(), me.getToken())).contains("王磊"));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
