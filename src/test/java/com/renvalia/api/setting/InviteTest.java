/*
 * Drives the invite screens under Robolectric against the test server. Each test creates accounts
 * and binds invite codes directly through the server API, then points the app's stored session at
 * one account and opens its invite page. Helpers move between screens by clicking a view and
 * building whatever activity that click started, and they wait on the main looper until server
 * answers show on screen. After UI actions, server state is read again through the API, so
 * refusals made inside the app can be told apart from requests that reached the server.
 */
package com.renvalia.api.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.ui.setting.activity.InviteFriendsActivity;
import com.renvalia.api.ui.setting.activity.MineInviteActivity;
import com.renvalia.api.ui.setting.activity.MineInviteDetailsActivity;
import com.renvalia.api.ui.setting.activity.MineInvitedDataActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.open;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9 jobs 4-7: the invite page, sharing, invite details with the withdrawal, the invited users. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** An account on the server (sex 1 woman, 2 man) with its invite code. */
    static final class Acc {
        String token;
        String nick;
        /**
         * Filled from the invite-code-get reply, not from any screen.
         */
        String code;
    }

    /**
     * Registers an account under a fresh mobile number, which also stores its session as the app's
     * current one. It rebuilds the nickname signIn sends ("测试" plus the last four of the eleven
     * digits) and fetches the account's invite code.
     */
    static Acc account(int sex) {
        String mobile = newMobile();
        Acc a = new Acc();
        a.token = signIn(mobile, sex).getToken();
        a.nick = "测试" + mobile.substring(7);
        a.code = (String) ((Map<?, ?>) post("api/user/invite-code-get", new HashMap<>(), a.token)).get("code");
        return a;
    }

    /** A new account of that sex that binds the inviter's code. */
    static Acc invitee(Acc inviter, int sex) {
        Acc a = account(sex);
        Map<String, Object> body = new HashMap<>();
        body.put("code", inviter.code);
        // The bind goes straight to the server, so the inviter's totals change without any screen
        // being involved.
        post("api/invite/invite-bind", body, a.token);
        return a;
    }

    /**
     * Only the token is switched. The other stored session fields keep the values from the most
     * recent signIn.
     */
    static void use(Acc a) {
        ZbbSpUtil.saveStringData("account_token", a.token);
    }

    /**
     * Reads reward_info from the rank-list reply. Gson parses untyped JSON numbers as Double,
     * which is why the tests compare against 1.0, 0.0 and 10.0.
     */
    static Map<?, ?> rewardInfo(Acc a) {
        return (Map<?, ?>) ((Map<?, ?>) post("api/invite/invite-rank-list", new HashMap<>(), a.token)).get("reward_info");
    }

    static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Waiting until the code view shows this account's code proves the page's server request has
     * returned and been rendered.
     */
    static MineInviteActivity invitePage(Acc me) {
        use(me);
        MineInviteActivity page = Robolectric.buildActivity(MineInviteActivity.class).setup().get();
        TextView code = page.findViewById(R.id.tv_invite_code);
        idleUntil(() -> me.code.equals(code.getText().toString()));
        return page;
    }

    /** Taps a view of the page and opens the activity it starts. */
    static <T extends Activity> T follow(Activity page, int id) {
        // The click must start exactly one activity, because the next started intent is taken and
        // built as the new screen.
        page.findViewById(id).performClick();
        return open(nextStarted());
    }

    static Dialog bindDialog(MineInviteActivity page) {
        // Runs pending main-looper work first, so the page has finished setting up before the bind
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.iv_banding).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void submit(Dialog dialog, int button, String expectedToast) {
        // Clears earlier toasts, so an identical message left over from a previous step cannot
        // satisfy the wait.
        ShadowToast.reset();
        dialog.findViewById(button).performClick();
        idleUntil(() -> expectedToast.equals(lastToast()));
    }

    @Test
    public void invitePageShowsRulesCodeTotalsCopiesAndBindsACode() {
        // The man invites one woman, and a separate woman account supplies a code to bind later.
        Acc me = account(2);
        invitee(me, 1);
        Acc other = account(1);
        MineInviteActivity page = invitePage(me);
        // One invitee gives an invite count of "1" and a reward of "10" on the page.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_invite_num)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_invite_reward)).getText().toString());
        assertTrue(shown(page).contains("每邀请一位男性好友完成注册，奖励3天VIP"));

        // Copying is local: it must toast at once and put this account's code on the clipboard.
        page.findViewById(R.id.iv_copy).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.code, cm.getText().toString());

        // Binding another account's code must succeed and count as an invite for that other
        // account.
        Dialog dialog = bindDialog(page);
        ((EditText) dialog.findViewById(R.id.tv_code)).setText(other.code);
        submit(dialog, R.id.tv_confirm, "绑定成功");
        // Checks that binding did not trigger the withdrawal path's toast.
        assertFalse(ShadowToast.showedToast("提现成功"));
        assertEquals(1.0, rewardInfo(other).get("invite_num"));
    }

    @Test
    public void shareScreenShowsTheCodeAndLinkAndSharesThem() {
        // A woman account opens the share screen through the invite page's confirm button.
        Acc me = account(1);
        InviteFriendsActivity share = follow(invitePage(me), R.id.confirm);
        TextView codeStr = share.findViewById(R.id.tv_invite_friends_code_str);
        idleUntil(() -> codeStr.getText().toString().contains(me.code));
        String link = ((TextView) share.findViewById(R.id.tv_invite_friends_link)).getText().toString();
        // The share link ends with "invite/" and the account's code.
        assertTrue(link.endsWith("invite/" + me.code));
        ImageView qrcode = share.findViewById(R.id.iv_invite_friends_qrcode);
        // The QR image is set asynchronously, so the test waits for a drawable.
        idleUntil(() -> qrcode.getDrawable() != null);

        // Sharing must start a chooser whose wrapped intent carries text containing both the code
        // and the link.
        share.findViewById(R.id.tv_invite_friends_wx).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(me.code) && text.contains(link));
    }

    @Test
    public void inviteDetailsListInviteesBySexWithRewardsAndWithdraw() {
        // One woman and one man are invited, so each sex tab of the details screen has one row.
        Acc me = account(2);
        Acc woman = invitee(me, 1);
        Acc man = invitee(me, 2);
        MineInviteDetailsActivity details = follow(invitePage(me), R.id.check_reward);
        // The default tab lists male invitees with their "3天" reward and leaves the woman out.
        idleUntil(() -> shown(details).contains(man.nick));
        assertTrue(shown(details).contains("3天"));
        assertFalse(shown(details).contains(woman.nick));

        // Switching to the women tab reloads the list, and its first row carries a reward of "10".
        details.findViewById(R.id.ll_feman).performClick();
        idleUntil(() -> shown(details).contains(woman.nick));
        RecyclerView rows = details.findViewById(R.id.rv_invite_list);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("10", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reward)).getText().toString());
        // The type label changes with the tab, reading "星缘币奖励" on the women tab.
        assertEquals("星缘币奖励", ((TextView) details.findViewById(R.id.tv_type)).getText().toString());

        details.findViewById(R.id.my_burse).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("zhangsan@example.com");
        // The withdrawal uses a name and an account text. Afterwards, the server must report the
        // reward as 0.
        submit(dialog, R.id.common_button, "提现成功");
        assertEquals(0.0, rewardInfo(me).get("invite_reward"));
        // the reloaded reward (0) is what a second withdrawal would ask for
        TextView reward = details.findViewById(R.id.tv_invite_reward);
        idleUntil(() -> "0".equals(reward.getText().toString()));
        details.findViewById(R.id.my_burse).performClick();
        // The toast is checked without idling, so this refusal happens on the device before any
        // request is made.
        assertEquals("提现金额大于10元才可提现", lastToast());
    }

    @Test
    public void withdrawAndInviteCodeRefusals() {
        Acc me = account(2);
        MineInviteActivity page = invitePage(me);
        Dialog dialog = bindDialog(page);
        // An empty code is refused first, then the account's own code.
        submit(dialog, R.id.tv_confirm, "请输入邀请码");
        ((EditText) dialog.findViewById(R.id.tv_code)).setText(me.code);
        submit(dialog, R.id.tv_confirm, "不能填写自己的邀请码");

        MineInviteDetailsActivity details = follow(page, R.id.check_reward);
        details.findViewById(R.id.my_burse).performClick();
        // A new account has no reward, so withdrawal is refused locally.
        assertEquals("提现金额大于10元才可提现", lastToast());

        invitee(me, 1);
        // The pages are reopened so that they load the reward of 10 earned by the new woman
        // invitee.
        details = follow(invitePage(me), R.id.check_reward);
        details.findViewById(R.id.my_burse).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // An empty name and then an empty account are each refused inside the dialog.
        submit(withdraw, R.id.common_button, "支付宝姓名不能为空");
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        submit(withdraw, R.id.common_button, "支付宝账号不能为空");
        // The server reward is still 10.0, which shows that neither refused withdrawal reached the
        // server.
        assertEquals(10.0, rewardInfo(me).get("invite_reward"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void invitedUsersFillAllThreeTabs() {
        Acc me = account(2);
        Acc woman = invitee(me, 1);
        // The woman invites a man herself, which matches the page's rule of VIP for each male
        // friend invited. This is what the VIP tab is expected to count.
        invitee(woman, 2);
        Map<String, Object> auth = new HashMap<>();
        auth.put("img", "face.jpg");
        // The auth-token reply's fields are merged with the image name, and the combined map is
        // sent to auth-check to mark the woman as verified.
        auth.putAll((Map<String, Object>) post("api/auth/user-auth-token", auth, woman.token));
        post("api/auth/user-auth-check", auth, woman.token);
        MineInvitedDataActivity invited = follow(invitePage(me), R.id.tv_invite_num);
        TabLayout tabs = invited.findViewById(R.id.tl_invited_title);
        // contentEquals compares against the tab's CharSequence title. Waiting for the last tab's
        // count ensures all three counts have loaded.
        idleUntil(() -> "已邀VIP(1)".contentEquals(tabs.getTabAt(2).getText()));
        assertEquals("已邀用户(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("已认证(1)", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // After the verified tab is selected, the woman's nickname must be visible three times on
        // screen, along with a "+10元" reward.
        idleUntil(() -> Collections.frequency(shown(invited), woman.nick) == 3);
        assertTrue(shown(invited).contains("+10元"));
    }
}
