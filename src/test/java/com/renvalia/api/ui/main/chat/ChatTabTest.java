/*
 * Drives the main screen's chat tab against the test server and the local IM store: connecting the
 * IM from the stored token, the conversation list with server names, unread counts, the bottom
 * badge and paging, opening and removing rows, the conversation screen's header, messaging, WeChat
 * unlock and block, main-screen events sent on the event bus, system notices and the batch
 * greeting dialog. Incoming messages come from receive, which swaps the stored IM token to the
 * sender's, connects, sends to the logged-in account and swaps back. Rows are found by IM target
 * id, which rc computes from a server user id plus a fixed offset, and views are reached by
 * walking the hierarchy and laying it out at 1080x1920 so RecyclerView binds the needed rows.
 * Tests poll with idleUntil and read unread counts straight from LocalIMStore.
 */
package com.renvalia.api.ui.main.chat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.main.activity.ReportActivity;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.fragment.ChatContainerFragment;
import com.renvalia.api.ui.main.fragment.ChatFragment;
import com.renvalia.api.ui.main.widget.adapter.SystemMessageAdapter;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.StatusMsg;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static com.renvalia.api.TestSupport.buy;
import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.logIn;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.nextScreen;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab on the server replacement and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    private static String rc(int userId) {
        // For example user 1011 becomes "72802331".
        return String.valueOf(userId + 72801320);
    }

    private static String rc(RegistModel user) {
        // The user id is narrowed to int before the offset is added.
        return rc((int) user.getUser().getUser_id());
    }

    /** Another account sends a text to the one logged in: the IM connects as that account, sends, and connects back. */
    private static void receive(RegistModel from, String text) {
        // The logged-in account's token is kept first; restoring it and connecting again
        // afterwards is what lets later steps run as the receiver rather than the sender.
        String mine = ZbbSpUtil.getSaveStringData("rong_token");
        ZbbSpUtil.saveStringData("rong_token", from.getUser().getRong_token());
        RCUserDataUtil.loginIM();
        RCUserDataUtil.senRCMsg(text, IDUtils.getInstance().getRMID(), null);
        ZbbSpUtil.saveStringData("rong_token", mine);
        RCUserDataUtil.loginIM();
    }

    private static int unread(String targetId) {
        // Reads the store directly rather than the UI; callers wait for the conversation's row
        // before asking.
        return LocalIMStore.getConversation(Conversation.ConversationType.PRIVATE, targetId).getUnreadMessageCount();
    }

    private static ZMainCompatActivity openChatTab() {
        // Each call builds a new main activity through create, start and resume, switches to the
        // chat tab and drains the looper.
        ZMainCompatActivity main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
        main.findViewById(R.id.tv_main_bottom_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ChatFragment chat(ZMainCompatActivity main) {
        // The chat fragment is reached through the container fragment among the support fragments;
        // an AssertionError is thrown if the tab is not there.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatContainerFragment) {
                return ((ChatContainerFragment) f).chatFragment;
            }
        }
        throw new AssertionError("no chat tab");
    }

    private static List<BaseUiConversation> rows(ZMainCompatActivity main) {
        // Rows are read from the adapter's data, so rows scrolled out of view still count.
        return chat(main).conversationListFragment.getMsgAdapter().getData();
    }

    private static int row(ZMainCompatActivity main, String targetId) {
        List<BaseUiConversation> rows = rows(main);
        // Returns the position of the row for that IM id, or -1 when there is none.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).mCore.getTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    private static void layout(View root) {
        // Views here are not laid out on their own, so the root is measured exactly at 1080x1920
        // and laid out over the same box.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The drawn row of the list at that position (scrolled into view). */
    private static View rowView(RecyclerView list, int position) {
        // Scrolling then laying out makes the row at that position bound;
        // findViewHolderForAdapterPosition returns null for a row without a holder.
        list.scrollToPosition(position);
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView conversationList(ZMainCompatActivity main) {
        return find(chat(main).conversationListFragment.getView(), RecyclerView.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first in child order, the view itself first; returns the first match or null.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean sendOk(String targetId) {
        // A one-element array is the mutable holder the anonymous callback can write; the result
        // is true only if onSuccess runs before senRCMsg returns.
        final boolean[] ok = new boolean[1];
        com.renvalia.api.ui.login.util.RCUserDataUtil.senRCMsg("在吗", targetId, new IRongCallback.ISendMessageCallback() {
            public void onAttached(Message message) { }

            public void onSuccess(Message message) {
                ok[0] = true;
            }

            public void onError(Message message, RongIMClient.ErrorCode errorCode) { }
        });
        return ok[0];
    }

    // job 1
    @Test
    public void startConnectsTheImWithTheStoredTokenAndCachesMyProfile() {
        // Sign-in stores the IM token; it is kept and then cleared, so the first chat tab has
        // nothing to connect with and a send fails.
        RegistModel me = signIn(newMobile(), 1);
        String token = ZbbSpUtil.getSaveStringData("rong_token");
        ZbbSpUtil.saveStringData("rong_token", "");
        openChatTab();
        assertFalse("no token, no connection", sendOk(rc(1011)));

        ZbbSpUtil.saveStringData("rong_token", token);
        openChatTab();
        assertTrue(sendOk(rc(1011)));
        // The profile cache is keyed by the plain user id, not the IM id.
        UserInfo cached = RongUserInfoManager.getInstance().getUserInfo("" + me.getUser().getUser_id());
        assertEquals(me.getUser().getNick(), cached.getName());

        // logged in next, the user written to has the text as received and unread, and not the sender's chats
        logIn("13800000011");
        ZMainCompatActivity theirs = openChatTab();
        idleUntil(() -> row(theirs, rc(me)) >= 0);
        assertEquals(1, unread(rc(me)));
        assertEquals(-1, row(theirs, rc(1011)));
    }

    // job 2
    @Test
    public void listShowsServerNamesUnreadAndTheBadgeAndPagesOn() {
        RegistModel su = signIn(newMobile(), 1);
        RegistModel wang = signIn(newMobile(), 2);
        List<RegistModel> many = new ArrayList<>();
        // Twenty-one extra accounts give enough conversations to need a second page.
        for (int i = 0; i < 21; i++) {
            many.add(signIn(newMobile(), 2));
        }
        signIn(newMobile(), 1);
        // Two senders send three messages in all (one and two); the header counts 2 while the
        // badge must equal the sum of unread counts over every stored conversation.
        receive(su, "你好");
        receive(wang, "在吗");
        receive(wang, "回我一下");
        ZMainCompatActivity main = openChatTab();
        View list = chat(main).conversationListFragment.getView();
        idleUntil(() -> texts(list).contains(su.getUser().getNick()) && texts(list).contains(wang.getUser().getNick()));
        assertTrue(texts(list).contains("您有2条未读消息"));
        int total = 0;
        for (Conversation c : LocalIMStore.getConversations()) {
            total += c.getUnreadMessageCount();
        }
        TextView badge = main.findViewById(R.id.message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(total), badge.getText().toString());

        for (int i = 0; i < 21; i++) {
            receive(many.get(i), "第" + i + "条");
        }
        // each change asks the server for names and the last answer wins, so let them all land, then refresh once
        long settle = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > settle);
        SmartRefreshLayout refresh = find(list, SmartRefreshLayout.class);
        // After a refresh the newest sender, many[20], is listed but the oldest, many[0], is not
        // on the first page; loading more brings it in.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> row(main, rc(many.get(20))) >= 0);
        assertEquals(-1, row(main, rc(many.get(0))));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> row(main, rc(many.get(0))) >= 0);
    }

    // job 3
    @Test
    public void openingARowMarksOnlyThatOneReadAndAGoneUserLosesItsRow() {
        // The account to be closed sends first, so its row is the oldest and sits last.
        RegistModel liu = signIn(newMobile(), 2);
        RegistModel zhao = signIn(newMobile(), 1);
        RegistModel gone = signIn(newMobile(), 2);
        signIn(newMobile(), 2);
        receive(gone, "我没有头像");
        receive(liu, "hi");
        receive(zhao, "hello");
        receive(zhao, "hello again");
        // close-account needs the SMS code under "mcode", read from the server's record right
        // after get-sms.
        Map<String, Object> close = new HashMap<>();
        close.put("mobile", gone.getUser().getMobile());
        post("api/get-sms", close, null);
        close.put("mcode", TestSupport.server().lastSmsCode(gone.getUser().getMobile()));
        post("api/user/close-account", close, gone.getToken());
        ZMainCompatActivity main = openChatTab();
        idleUntil(() -> row(main, rc(zhao)) >= 0 && texts(chat(main).conversationListFragment.getView()).contains(zhao.getUser().getNick()));

        // Tapping zhao's row takes its two unread messages to zero and opens the conversation with
        // zhao's IM id, while liu's single unread message stays.
        rowView(conversationList(main), row(main, rc(zhao))).performClick();
        idleUntil(() -> unread(rc(zhao)) == 0);
        Intent chatIntent = nextScreen();
        assertEquals(CustomConversationActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals(rc(zhao), chatIntent.getStringExtra("targetId"));
        assertEquals(1, unread(rc(liu)));

        // the gone user's row is the last; a row above it goes before the lookup answers
        rowView(conversationList(main), row(main, rc(gone))).performClick();
        // Removing zhao's row shifts the rows below it; liu's row surviving shows the gone user's
        // lookup removed that user's row by id, not whatever row now sits at the tapped position.
        EventMessage<UserInfo> remove = new EventMessage<>(2013);
        remove.setData(new UserInfo(rc(zhao), "", null));
        EventBusUtil.sendEvent(remove);
        idleUntil(() -> row(main, rc(gone)) < 0);
        // The gone user's lookup toasts, and its conversation is deleted from the store as well as
        // from the list.
        assertNotNull(lastToast());
        assertNull(LocalIMStore.getConversation(Conversation.ConversationType.PRIVATE, rc(gone)));
        assertTrue(row(main, rc(liu)) >= 0);
    }

    // job 4
    @Test
    public void chatShowsTheHeaderSendsTextsUnlocksTheWeChatOnceAndBlocks() {
        // The peer's WeChat id is set through base-info-set, and the viewer buys a monthly VIP
        // before the chat tab is opened so the IM connects as the viewer.
        RegistModel peer = signIn(newMobile(), 2);
        Map<String, Object> wx = new HashMap<>();
        wx.put("wechat", "wx_peer_" + peer.getUser().getUser_id());
        post("api/user/base-info-set", wx, peer.getToken());
        RegistModel me = signIn(newMobile(), 2);
        buy(me.getToken(), "vip", "vip_month");
        openChatTab();
        String target = rc((int) peer.getUser().getUser_id());
        // Extras carry the conversation type "private", the peer's IM id, a UserInfo with an empty
        // portrait uri, and the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomConversationActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", target)
                .putExtra("userInfo", new UserInfo(target, peer.getUser().getNick(), Uri.parse("")))
                .putExtra("title", peer.getUser().getNick());
        CustomConversationActivity chat = Robolectric.buildActivity(CustomConversationActivity.class, intent).setup().get();
        TextView notice = chat.findViewById(R.id.notice);
        idleUntil(() -> notice.getText().toString().startsWith("如果让你感到不适"));
        assertEquals(peer.getUser().getNick(), ((TextView) chat.findViewById(R.id.nick)).getText().toString());
        assertTrue(((TextView) chat.findViewById(R.id.message_job)).getText().length() > 0);

        View screen = chat.getWindow().getDecorView();
        find(screen, EditText.class).setText("今晚有空吗");
        // clickText taps every TextView whose text is exactly the send label.
        clickText(screen, "发送");
        idleUntil(() -> texts(screen).contains("今晚有空吗"));
        // The store's latest message for that target must be the text just sent.
        assertEquals("今晚有空吗", ((TextMessage) LocalIMStore.getConversation(Conversation.ConversationType.PRIVATE, target)
                .getLatestMessage()).getContent());

        ViewGroup footer = chat.findViewById(R.id.tm_conversation).findViewById(R.id.we_chat);
        // The footer holds one child before and after the reveal, so the reveal updates that view
        // in place rather than adding another.
        assertEquals(1, footer.getChildCount());
        footer.findViewById(R.id.show_we_chat).performClick();
        idleUntil(() -> texts(footer).contains("wx_peer_" + peer.getUser().getUser_id()));
        assertEquals(1, footer.getChildCount());
        footer.findViewById(R.id.copy_we_chat).performClick();
        assertEquals("复制成功", lastToast());

        // The avatar opens the peer's profile; the menu's first item opens the report form and the
        // second blocks, which finishes the screen, deletes the conversation from the store and
        // adds the peer to the server's block list.
        chat.findViewById(R.id.head_message_list).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        chat.findViewById(R.id.spots).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_text1).performClick();
        assertEquals(ReportActivity.class.getName(), nextScreen().getComponent().getClassName());
        chat.findViewById(R.id.spots).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_text2).performClick();
        idleUntil(chat::isFinishing);
        assertNull(LocalIMStore.getConversation(Conversation.ConversationType.PRIVATE, target));
        assertTrue(new Gson().toJson(post("api/user/block-list", new HashMap<>(), me.getToken()))
                .contains(peer.getUser().getNick()));
    }

    // job 4: a refused unlock offers VIP by my own flag, not by the VIP peer's
    @Test
    public void weChatRefusalOffersVipByMyOwnFlag() {
        // The peer sets a WeChat id, and another account binds the peer's invite code, which the
        // test name treats as making the peer VIP; the viewer signing in next has no VIP.
        RegistModel peer = signIn(newMobile(), 1);
        Map<String, Object> body = new HashMap<>();
        body.put("wechat", "wx_peer_" + peer.getUser().getUser_id());
        post("api/user/base-info-set", body, peer.getToken());
        body.put("code", ((Map<?, ?>) post("api/user/invite-code-get", new HashMap<>(), peer.getToken())).get("code"));
        post("api/invite/invite-bind", body, signIn(newMobile(), 2).getToken());
        signIn(newMobile(), 2);
        openChatTab();
        // The refusal is decided by the viewer's own stored simple info, so the test waits until
        // the chat tab has saved it.
        idleUntil(() -> ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomConversationActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", rc(peer));
        CustomConversationActivity chat = Robolectric.buildActivity(CustomConversationActivity.class, intent).setup().get();
        ViewGroup footer = chat.findViewById(R.id.tm_conversation).findViewById(R.id.we_chat);
        // The footer's single child appears only once the conversation screen has loaded.
        idleUntil(() -> footer.getChildCount() == 1);
        footer.findViewById(R.id.show_we_chat).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.update_vip).performClick();
        assertEquals(OpenVipActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static void clickText(View root, String text) {
        // contentEquals compares the TextView's CharSequence with the label; the walk does not
        // stop at a match, so every matching view in the tree is clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    // job 5
    @Test
    public void mainScreenEventsRemoveOneRowReadOneAndReadAll() {
        // Three senders send one message each, so each row starts with one unread message.
        RegistModel one = signIn(newMobile(), 2);
        RegistModel two = signIn(newMobile(), 2);
        RegistModel three = signIn(newMobile(), 2);
        signIn(newMobile(), 1);
        receive(one, "一");
        receive(two, "二");
        receive(three, "三");
        ZMainCompatActivity main = openChatTab();
        idleUntil(() -> row(main, rc(one)) >= 0 && row(main, rc(two)) >= 0 && row(main, rc(three)) >= 0);
        int before = rows(main).size();

        // Event 2013 with an IM id drops that row; the adapter data and the RecyclerView's item
        // count both shrink by one.
        EventMessage<UserInfo> remove = new EventMessage<>(2013);
        remove.setData(new UserInfo(rc(two), "", null));
        EventBusUtil.sendEvent(remove);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 1, rows(main).size());
        assertEquals(-1, row(main, rc(two)));
        assertEquals(before - 1, conversationList(main).getAdapter().getItemCount());

        // Event 2004 with an IM id marks only that conversation read (three stays at 1), and event
        // 2001 with no data marks all read.
        EventMessage<String> readOne = new EventMessage<>(2004);
        readOne.setData(rc(one));
        EventBusUtil.sendEvent(readOne);
        idleUntil(() -> unread(rc(one)) == 0);
        assertEquals(1, unread(rc(three)));
        EventBusUtil.sendEvent(new EventMessage<>(2001));
        idleUntil(() -> unread(rc(three)) == 0);
    }

    // job 6
    @Test
    public void systemNoticeOpensAChatForVipAndTheVipPromptOtherwise() {
        // The greeting creates a system notice whose title is the greeter's nick followed by the
        // greeting text.
        RegistModel woman = signIn(newMobile(), 2);
        RegistModel man = signIn(newMobile(), 1);
        sayHi(woman, (int) man.getUser().getUser_id());
        String title = woman.getUser().getNick() + " 向你打招呼";

        ZMainCompatActivity main = openChatTab();
        // The man has no VIP, so tapping the notice shows a dialog offering VIP and starts
        // nothing.
        tapNotice(main, title);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通会员"));
        assertNull(nextScreen());

        // A second, VIP account is greeted; its stored simple info must be present before the tap
        // so the VIP flag is known.
        RegistModel vip = signIn(newMobile(), 2);
        buy(vip.getToken(), "vip", "vip_month");
        sayHi(woman, (int) vip.getUser().getUser_id());
        ZMainCompatActivity vipMain = openChatTab();
        idleUntil(() -> ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL") != null);
        tapNotice(vipMain, title);
        Intent[] started = new Intent[1];
        // The array lets the polling lambda keep the intent it pulled.
        idleUntil(() -> (started[0] = nextScreen()) != null);
        assertEquals(CustomConversationActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(rc((int) woman.getUser().getUser_id()), started[0].getStringExtra("targetId"));

        // the main screen is closed before the notice's user lookup answers: nothing opens, nothing crashes
        ActivityController<ZMainCompatActivity> left = Robolectric.buildActivity(ZMainCompatActivity.class).setup();
        left.get().findViewById(R.id.tv_main_bottom_chat).performClick();
        StatusMsg.usersDTOList = null;
        tapNotice(left.get(), title);
        left.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected instead of going to the default handler, and
        // the handler is reset in finally; "[]" means none arrived.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            idleUntil(() -> StatusMsg.usersDTOList != null && !StatusMsg.usersDTOList.isEmpty()
                    && StatusMsg.usersDTOList.get(0).getUser_id() == woman.getUser().getUser_id());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("[]", crashes.toString());
        assertNull(nextScreen());
    }

    private static void sayHi(RegistModel from, int toId) {
        // batch-say-hi takes a list of user maps, each with user_id as a string.
        Map<String, Object> body = new HashMap<>();
        List<Map<String, Object>> users = new ArrayList<>();
        Map<String, Object> u = new HashMap<>();
        u.put("user_id", String.valueOf(toId));
        users.add(u);
        body.put("users", users);
        post("api/user/batch-say-hi", body, from.getToken());
    }

    private static void tapNotice(ZMainCompatActivity main, String title) {
        // The notice list is reached through the chat pager, its refresh layout and the inner
        // recycler view.
        RecyclerView notices = ((ViewGroup) chat(main).getView().findViewById(R.id.vp_chat).findViewById(R.id.rc_refresh))
                .findViewById(R.id.recycler_view);
        idleUntil(() -> notices.getAdapter() instanceof SystemMessageAdapter && notices.getAdapter().getItemCount() > 0);
        layout(notices.getRootView());
        // Each position is scrolled into view and laid out, since only bound rows have views; the
        // first row whose text contains the title is clicked, otherwise the test fails listing the
        // notices' texts.
        for (int i = 0; i < notices.getAdapter().getItemCount(); i++) {
            View item = rowView(notices, i);
            if (texts(item).contains(title)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no notice " + title + " in " + texts(notices));
    }

    // job 7
    @Test
    public void greetManyAtOnceThroughTheHelloDialog() {
        RegistModel me = signIn(newMobile(), 1);
        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        // Page 1 of the greeting candidates is read before the dialog opens; after the send, none
        // of those users may be offered on page 1 again.
        List<?> offered = (List<?>) post("api/user/batch-user-get", page, me.getToken());
        ZMainCompatActivity main = openChatTab();
        main.findViewById(R.id.tv_chat_hello).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hello = ShadowDialog.getLatestDialog();
        RecyclerView users = hello.findViewById(R.id.rv_hello_users);
        assertTrue(users.getAdapter().getItemCount() > 0);
        hello.findViewById(R.id.tv_hello_send).performClick();
        idleUntil(() -> "打招呼成功".equals(lastToast()));
        List<?> left = (List<?>) post("api/user/batch-user-get", page, me.getToken());
        for (Object user : offered) {
            assertFalse("greeted users are not offered again", left.contains(user));
        }
    }
}
