/*
 * Drives the main screen's "mine" page against a live server. A signed-in user first gets a WeChat
 * contact set through the API. The test then checks that the page shows the user's nick, that
 * contact and the non-VIP text, and that each listed button starts its expected activity. One main
 * activity is built and reused while the stored token is switched from a refused value to the real
 * one. Started intents are read in order through started(), and click() idles the main looper
 * after each tap so that posted work runs before the next assertion.
 */
package com.renvalia.api.ui.main.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.dynamic.activity.MineDynamicActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.activity.EditUserDataActivity;
import com.renvalia.api.ui.setting.activity.FeedBackActivity;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.MineInviteActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.ui.setting.activity.SeenMeHistroyActivity;
import com.renvalia.api.ui.setting.activity.MineAlbumActivity;
import com.renvalia.api.ui.setting.activity.MyWeChatActivity;
import com.renvalia.api.ui.setting.activity.RealVerifyActivity;
import com.renvalia.api.ui.setting.activity.SettingActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void myPageShowsMyDataAndEveryButtonOpensItsScreen() {
        // The returned model supplies the token and user id used by every later call.
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        Map<String, Object> body = new HashMap<>();
        // The contact embeds the user id, so the texts searched for below belong to this user
        // alone.
        body.put("wechat", "wx_mine_" + me.getUser().getUser_id());
        TestSupport.post("api/user/base-info-set", body, me.getToken());

        // 我的微信 tapped while simple-info-get has not answered (here: a session the server refuses)
        ZbbSpUtil.saveStringData("account_token", "refused");
        // setup() takes the activity to resumed; the idle after it lets posted startup work run
        // before the first tap.
        ActivityController<ZMainCompatActivity> controller = Robolectric.buildActivity(ZMainCompatActivity.class).setup();
        ZMainCompatActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_weixin));
        // Even with no contact loaded, the WeChat row still opens MyWeChatActivity.
        assertEquals(MyWeChatActivity.class.getName(), started().getComponent().getClassName());

        ZbbSpUtil.saveStringData("account_token", me.getToken());
        // After the real token is stored, pausing and resuming runs the activity's resume path
        // again under a valid session.
        controller.pause().resume();
        click(main.findViewById(R.id.tv_main_bottom_view_mine));
        // Taking the root view means texts() searches every view in the window, not only the name
        // row.
        View page = main.findViewById(R.id.tv_mine_name).getRootView();
        // The wait is on the contact text because it only appears once the info request answers;
        // the nick and VIP checks follow it.
        idleUntil(() -> texts(page).contains("wx_mine_" + me.getUser().getUser_id()));
        assertTrue(texts(page).contains(me.getUser().getNick()));
        assertTrue(texts(page).contains("您未开通VIP"));

        click(main.findViewById(R.id.ll_weixin));
        Intent weChat = started();
        // On this second tap the loaded contact travels as the serializable "Contact" extra.
        assertEquals("wx_mine_" + me.getUser().getUser_id(),
                ((SimpleInfoModel.ContactDTO) weChat.getSerializableExtra("Contact")).getWechat());
        // buttons[i] must open screens[i], so the two arrays are paired by index and must keep the
        // same length and order.
        int[] buttons = {R.id.iv_mine_setting, R.id.tv_mine_edit_data, R.id.tv_mine_album,
                R.id.tv_mine_authentication, R.id.ll_mine_feedback, R.id.tv_mine_dynamic,
                R.id.rl_seen_me, R.id.ll_mine_vip_data, R.id.tv_mine_candy, R.id.ll_mine_invite};
        Class<?>[] screens = {SettingActivity.class, EditUserDataActivity.class, MineAlbumActivity.class,
                RealVerifyActivity.class, FeedBackActivity.class, MineDynamicActivity.class,
                SeenMeHistroyActivity.class, OpenVipActivity.class, MineCandyActivity.class, MineInviteActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            // started() consumes intents in order, so each check sees the intent from its own
            // iteration's tap.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    /** The next started screen, past the permission request the main screen makes. */
    private static Intent started() {
        Intent intent = nextStarted();
        // Intents that have no component, such as the permission request, are skipped; a null from
        // nextStarted ends the loop and is returned as it is.
        while (intent != null && intent.getComponent() == null) {
            intent = nextStarted();
        }
        return intent;
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes one tap per main-looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
