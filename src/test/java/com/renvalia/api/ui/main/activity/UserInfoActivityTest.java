/*
 * Exercises the profile screen of another user against the test server: loading and display,
 * follow toggling, WeChat reveal and copy for a VIP viewer, VIP and candy refusals, gifts paid
 * from the balance, chat and block actions, and opening post pictures and videos. Each test signs
 * accounts in through TestSupport, opens UserInfoActivity with a UserInfo extra carrying the plain
 * user id, then polls with until, which also advances the main looper's clock, before asserting on
 * views or on server state read back through post. Helpers log into seeded accounts, make a VIP
 * viewer through an invite, find shown dialog fragments and upload media directly over OkHttp.
 * enableClicks runs before every test.
 */
package com.renvalia.api.ui.main.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.dialog.CandyNotEnoughDialog;
import com.renvalia.api.dialog.UpdateVipDialog;
import com.renvalia.api.dialog.VipHintDialog;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.UserInfo;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.renvalia.api.TestSupport.buy;
import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.nextScreen;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.server;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile, opened the way a user card opens it (plain user id), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * One Gson is used to reshape post's untyped results into models by writing them to JSON and
     * parsing them again.
     */
    private static final Gson GSON = new Gson();

    /** Like TestSupport.idleUntil, but lets the main looper's clock run so layout passes happen. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Each poll advances the main looper 20 ms before evaluating, so delayed posts and layout
        // run between checks; idleUntil repeats until the condition holds.
        idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    @Before
    public void enableBoundClicks() {
        TestSupport.enableClicks();
    }

    private static UserInfoActivity open(long userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        // The extra carries the plain user id as a string, the name and no portrait.
        intent.putExtra("userInfo", new UserInfo(String.valueOf(userId), name, null));
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static UserInfoActivity openLoaded(long userId, String name) {
        UserInfoActivity a = open(userId, name);
        // A non-empty location field is taken as the sign that the profile response has been bound
        // to the views.
        until(() -> text(a, R.id.tv_location).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Seeded accounts use a mobile derived from their id: 1001 gives 1001 - 1000 = 1, padded to
     * "01", so "13800000001", with a fixed password; ids 1000 to 1099 keep the number at eleven
     * digits. The login result is round-tripped through Gson into RegistModel to read its token.
     */
    private static String token(int seedId) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", String.format("138000000%02d", seedId - 1000));
        body.put("password", "123456");
        return RegistModel.class.cast(GSON.fromJson(GSON.toJson(post("api/user/login", body, null)), RegistModel.class)).getToken();
    }

    /** A fresh man made VIP the way the server grants it (a man registers with his invite code); own VIP flag stored as MineFragment stores it. */
    private static RegistModel vipViewer() {
        // The viewer signs in with sex argument 1; the invitee below is registered directly and
        // never passed to signIn.
        RegistModel me = signIn(newMobile(), 1);
        Map<String, Object> body = new HashMap<>();
        String mobile = newMobile();
        body.put("mobile", mobile);
        post("api/get-sms", body, null);
        // register needs the SMS code, which is read from the server's record right after get-sms
        // sends it.
        body.put("code", server().lastSmsCode(mobile));
        body.put("sex", 2);
        body.put("nick", "邀请" + mobile.substring(7));
        // The viewer's own invite code, fetched with the viewer's token, goes into the invitee's
        // registration.
        body.put("invite", ((Map<?, ?>) post("api/user/invite-code-get", new HashMap<>(), me.getToken())).get("code"));
        post("api/user/register", body, null);
        // The viewer's simple info is saved under the app's key so its VIP flag is read locally
        // the way the profile screen reads it.
        ZbbSpUtil.saveSimpleInfoModel("SIMPLEINFOMODEL", GSON.fromJson(GSON.toJson(
                post("api/user/simple-info-get", new HashMap<>(), me.getToken())), SimpleInfoModel.class));
        return me;
    }

    /**
     * Looks for a framework fragment of exactly this class (subclasses do not match) whose dialog
     * exists, and returns the first one found once the poll succeeds.
     */
    private static <T extends DialogFragment> T dialog(UserInfoActivity a, Class<T> type) {
        List<DialogFragment> found = new ArrayList<>();
        until(() -> {
            for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
                if (f.getClass() == type && ((DialogFragment) f).getDialog() != null) found.add((DialogFragment) f);
            }
            return !found.isEmpty();
        });
        return type.cast(found.get(0));
    }

    /** Uploads one picture (or a video, by its file name) as that user; returns the stored item (id, img_url). */
    private static Map<?, ?> upload(String token, String name) throws Exception {
        // The request is built by hand: a Bearer token header and one multipart part named
        // "file[]" with a four-byte body typed image/jpeg whatever the name; the first element of
        // the response's data list is returned.
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3, 4});
        Request request = new Request.Builder().url(server().url() + "api/user/upload/upload")
                .header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file[]", name, file).build())
                .build();
        // try-with-resources closes the response and its body after the JSON is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return (Map<?, ?>) ((List<?>) GSON.fromJson(response.body().string(), Map.class).get("data")).get(0);
        }
    }

    @Test
    public void viewProfileFillsInfoPostsAlbumAndRecordsTheVisit() {
        RegistModel me = signIn(newMobile(), 1);
        UserInfoActivity a = open(1001, "林小雨");
        // Both the birth field and at least one post must have arrived, as the assertions below
        // read both.
        until(() -> text(a, R.id.tv_birth).length() > 0 && a.adapterDynamic.getItemCount() > 0);
        assertEquals("林小雨", text(a, R.id.nick));
        assertEquals("1998-04-12", text(a, R.id.tv_birth));
        assertEquals("设计师", text(a, R.id.tv_profession));
        // A viewer without VIP sees the WeChat field masked as seven asterisks.
        assertEquals("*******", text(a, R.id.we_chat));
        assertEquals("找对象", text(a, R.id.rb1));
        assertTrue(text(a, R.id.tv_remark).contains("林小雨"));

        // Switching to the posts tab must show the seeded user's post text in the list.
        a.findViewById(R.id.tv_dynamic).performClick();
        until(() -> texts(a.findViewById(R.id.dynamic)).contains("周末去了外滩，夜景真的太美了"));
        a.findViewById(R.id.tv_album).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.album).getVisibility());
        // The album tab becomes visible and lists the seeded user's three pictures.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.album)).getAdapter().getItemCount());

        // The visit is checked from the other side: logging in as 1001 and reading browse-me must
        // list this viewer's nick.
        String seen = GSON.toJson(post("api/user/browse-me", new HashMap<>(), token(1001)));
        assertTrue(seen.contains(me.getUser().getNick()));
    }

    private static String followed(String token) {
        return GSON.toJson(post("api/user/followed-list", new HashMap<>(), token));
    }

    /**
     * The ImageView holds a drawable instance of its own, so the icon is identified by comparing
     * constant states with the resource's drawable.
     */
    private static boolean heart(UserInfoActivity a, int icon) {
        return ((ImageView) a.findViewById(R.id.iv_heart)).getDrawable().getConstantState()
                .equals(a.getDrawable(icon).getConstantState());
    }

    @Test
    public void heartFollowsAndUnfollows() {
        RegistModel target = signIn(newMobile(), 2);
        RegistModel me = signIn(newMobile(), 1);
        UserInfoActivity a = openLoaded(target.getUser().getUser_id(), "t");
        // The first tap follows (filled icon, nick in the followed list) and the second unfollows
        // (empty icon, nick gone).
        a.findViewById(R.id.iv_heart).performClick();
        until(() -> heart(a, R.drawable.icon_home_zan));
        assertTrue(followed(me.getToken()).contains(target.getUser().getNick()));
        a.findViewById(R.id.iv_heart).performClick();
        until(() -> heart(a, R.drawable.icon_home_unzan));
        assertFalse(followed(me.getToken()).contains(target.getUser().getNick()));
    }

    @Test
    public void vipRevealsAndCopiesTheWeChat() {
        vipViewer();
        UserInfoActivity a = openLoaded(1001, "林小雨");
        // The first tap reveals the id with its label and spacing; the second copies only the bare
        // id to the clipboard and toasts.
        a.findViewById(R.id.tv_lock).performClick();
        until(() -> text(a, R.id.we_chat).equals("微信    xiaoyu_0412"));
        a.findViewById(R.id.tv_lock).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaoyu_0412", cm.getText().toString());
    }

    @Test
    public void weChatTapBeforeLoadIsIgnoredAndRefusalOffersVipByOwnFlag() {
        // This viewer has neither VIP nor candy.
        signIn(newMobile(), 1);
        // a profile that never loads (no such user): the tap is ignored
        UserInfoActivity gone = open(999999, "x");
        until(() -> "该用户不存在或已注销".equals(lastToast()));
        gone.findViewById(R.id.tv_lock).performClick();
        UserInfoActivity a = openLoaded(1001, "林小雨");
        // a non-VIP viewer without candy: buy-contact-num refuses; the VIP hint (not the candy one) shows
        a.findViewById(R.id.tv_lock).performClick();
        // Found by exact class, so the candy dialog would not match; its text states the
        // single-unlock price and its button starts OpenVipActivity.
        VipHintDialog hint = dialog(a, VipHintDialog.class);
        assertEquals("单次解锁微信【20星缘币】", ((TextView) hint.getDialog().findViewById(R.id.update_weix)).getText().toString());
        hint.getDialog().findViewById(R.id.update_vip).performClick();
        assertEquals(OpenVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static RecyclerView giftSheet(UserInfoActivity a) {
        // Counting shown dialogs before the tap makes the wait end on the new gift sheet rather
        // than an earlier dialog, then on more than one bound gift row.
        int before = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.like_she).performClick();
        until(() -> ShadowDialog.getShownDialogs().size() > before);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_gift_list);
        until(() -> rv.getChildCount() > 1);
        return rv;
    }

    @Test
    public void giftIsSentAndPaidFromTheBalance() {
        RegistModel target = signIn(newMobile(), 2);
        String sender = signIn(newMobile(), 1).getToken();
        // The sender buys candy with product "r1", then reads the price of the first gift and the
        // balance from gift-list.
        buy(sender, "candy", "r1");
        Map<?, ?> gifts = (Map<?, ?>) post("api/gift/gift-list", new HashMap<>(), sender);
        double price = (Double) ((Map<?, ?>) ((List<?>) gifts.get("gift_list")).get(0)).get("price");
        UserInfoActivity a = openLoaded(target.getUser().getUser_id(), "t");
        RecyclerView rv = giftSheet(a);
        // tv_cancel is the sheet's submit button; it sends the picked first gift.
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        until(() -> "您的礼物对方已收到,请等到对方的青睐.".equals(lastToast()));
        double after = (Double) ((Map<?, ?>) post("api/gift/gift-list", new HashMap<>(), sender)).get("sweet_coin");
        // The balance must drop by exactly the price, within 0.001 for doubles: for example 100.0
        // before and a price of 20.0 leave 80.0.
        assertEquals((Double) gifts.get("sweet_coin") - price, after, 0.001);
    }

    @Test
    public void giftNeedsOnePickedAndTooLittleCandyLeadsToTopUp() {
        RegistModel target = signIn(newMobile(), 2);
        signIn(newMobile(), 1);
        UserInfoActivity a = openLoaded(target.getUser().getUser_id(), "t");
        RecyclerView rv = giftSheet(a);
        // Submitting with nothing picked only toasts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("请选择心仪的礼物!!!", lastToast());
        // Rows 0, 1 and 2 are picked in turn, each waited on until it gets a background;
        // afterwards exactly one row has one, so each pick clears the previous highlight.
        for (int pick = 0; pick < 3; pick++) {
            int picked = pick;
            rv.getChildAt(picked).performClick();
            until(() -> rv.getChildAt(picked).getBackground() != null);
        }
        int highlighted = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            highlighted += rv.getChildAt(i).getBackground() != null ? 1 : 0;
        }
        assertEquals(1, highlighted);
        // This sender never bought candy, so submitting raises the candy dialog, whose confirm
        // opens MineCandyActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        CandyNotEnoughDialog candy = dialog(a, CandyNotEnoughDialog.class);
        candy.getDialog().findViewById(R.id.tv_hint_confirm).performClick();
        assertEquals(MineCandyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // a new sheet starts with nothing picked
        giftSheet(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("请选择心仪的礼物!!!", lastToast());
    }

    @Test
    public void chatOpensTheListsConversationForVipAndOffersVipOtherwise() {
        vipViewer();
        UserInfoActivity a = openLoaded(1001, "林小雨");
        a.findViewById(R.id.go_to_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(CustomConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation target is the IM id, the user id plus a fixed offset: 1001 + 72801320 =
        // 72802321.
        assertEquals(String.valueOf(1001 + 72801320), chat.getStringExtra("targetId"));

        signIn(newMobile(), 1);
        // Clearing the stored simple info keeps the previous viewer's VIP flag from carrying over
        // to this non-VIP session.
        ZbbSpUtil.saveSimpleInfoModel("SIMPLEINFOMODEL", null);
        UserInfoActivity b = openLoaded(1001, "林小雨");
        b.findViewById(R.id.go_to_chat).performClick();
        dialog(b, UpdateVipDialog.class).getDialog().findViewById(R.id.tv_hint_confirm).performClick();
        assertEquals(OpenVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    public static class Catcher {
        EventMessage<?> blocked;

        @Subscribe
        public void on(EventMessage<?> e) {
            if (e.getCode() == 2013) blocked = e;
        }
    }

    @Test
    public void blockStoresTheBlockTellsTheListsAndCloses() {
        RegistModel target = signIn(newMobile(), 2);
        RegistModel me = signIn(newMobile(), 1);
        Catcher catcher = new Catcher();
        // Registered before the screen opens and unregistered in finally so a failed assertion
        // does not leave it subscribed for later tests.
        EventBus.getDefault().register(catcher);
        try {
            UserInfoActivity a = openLoaded(target.getUser().getUser_id(), "t");
            a.findViewById(R.id.iv_title_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();
            // Blocking finishes the screen at once and posts the IM id; the server's block list is
            // polled, as storing may land after the finish.
            assertTrue(a.isFinishing());
            assertEquals(String.valueOf(target.getUser().getUser_id() + 72801320),
                    ((UserInfo) catcher.blocked.getData()).getUserId());
            until(() -> GSON.toJson(post("api/user/block-list", new HashMap<>(), me.getToken()))
                    .contains(target.getUser().getNick()));
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void postPictureOpensAtItsFirstPictureAndVideoPlays() throws Exception {
        // The poster uploads two pictures and a video and publishes three posts in order: video,
        // two pictures, text only.
        RegistModel poster = signIn(newMobile(), 2);
        Map<?, ?> first = upload(poster.getToken(), "p.jpg");
        Map<?, ?> second = upload(poster.getToken(), "p.jpg");
        Map<String, Object> body = new HashMap<>();
        body.put("cont", "一段视频");
        body.put("album", Collections.singletonList(upload(poster.getToken(), "v.mp4")));
        post("api/discover/discover-publish", body, poster.getToken());
        body.put("cont", "两张图");
        body.put("album", java.util.Arrays.asList(first, second));
        post("api/discover/discover-publish", body, poster.getToken());
        body.put("cont", "只有文字");
        body.remove("album");
        post("api/discover/discover-publish", body, poster.getToken());
        signIn(newMobile(), 1);

        UserInfoActivity a = open(poster.getUser().getUser_id(), "p");
        // The list shows newest first, which the positions below rely on: text at 0, pictures at
        // 1, video at 2.
        until(() -> a.adapterDynamic.getItemCount() == 3);
        a.findViewById(R.id.tv_dynamic).performClick();
        RecyclerView posts = a.findViewById(R.id.dynamic);
        until(() -> posts.getChildCount() >= 2);
        // Tapping the picture post's cover opens MyPhotoActivity with the url list and an index
        // that points at the post's first picture.
        posts.getChildAt(1).findViewById(R.id.image_bg).performClick();
        Intent picture = nextStarted();
        assertEquals(MyPhotoActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(first.get("img_url"), picture.getStringArrayListExtra("urls").get(picture.getIntExtra("index", -1)));
        // The picture row's holder recycled for the video post (as scrolling does): its cover opens no pictures.
        a.adapterDynamic.onBindViewHolder(posts.getChildViewHolder(posts.getChildAt(1)), 2);
        posts.getChildAt(1).findViewById(R.id.image_bg).performClick();
        assertNull(nextScreen());

        // Seeded user 1007's first post is a video; its play button opens VideoPlayActivity with
        // an .mp4 url.
        UserInfoActivity v = open(1007, "周可");
        until(() -> v.adapterDynamic.getItemCount() > 0);
        v.findViewById(R.id.tv_dynamic).performClick();
        RecyclerView videos = v.findViewById(R.id.dynamic);
        until(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).findViewById(R.id.play).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith(".mp4"));
    }
}
