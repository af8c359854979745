/*
 * Checks the candy and earnings record lists and the three visitor lists against data created
 * through the server API. The first test sends gifts from one new account to another, then reads
 * the giver's candy record list page by page and the receiver's earnings list opened from the
 * wallet. The second test builds views and follows, then checks that tapping a row opens a chat
 * for a VIP account but opens the VIP upgrade dialog for a plain one. Screens pick their account
 * from the stored "account_token", so the tests save the right token before building each
 * activity. Bodies are built by body(), and cacheSimpleInfo() stores the profile the list's VIP
 * check reads.
 */
package com.renvalia.api.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renvalia.api.R;
import com.renvalia.api.dialog.UpdateVipDialog;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.activity.CandyOrderListActivity;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.SeenMeHistroyActivity;
import com.renvalia.api.ui.setting.activity.WithDrawDataActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renvalia.api.TestSupport.buy;
import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.open;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 9 jobs 3 and 8: candy and earnings records; who viewed me, who likes me, whom I like. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndVisitorsTest {

    /**
     * Builds a request map from alternating key/value arguments; for example body("user_id", id,
     * "status", 1) gives {user_id=id, status=1}. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException on the missing value.
     */
    static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Caches the simple info the way the mine tab does; the lists' VIP gate reads it. */
    static void cacheSimpleInfo(String token) {
        // Serializing the generic map reply and parsing it again turns it into a SimpleInfoModel
        // before it is saved.
        Gson gson = new Gson();
        ZbbSpUtil.saveSimpleInfoModel("SIMPLEINFOMODEL",
                gson.fromJson(gson.toJson(post("api/user/simple-info-get", new HashMap<>(), token)), SimpleInfoModel.class));
    }

    static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void candyRecordsPageOnAndEarningsRecordsOpenFromTheCandyPage() {
        RegistModel receiver = signIn(newMobile(), 1);
        RegistModel giverAccount = signIn(newMobile(), 2);
        String giver = giverAccount.getToken();
        buy(giver, "candy", "r2");
        // Eleven gifts give one more record than the ten rows the first page loads, so a second
        // page must be fetched.
        for (int i = 0; i < 11; i++) {
            post("api/gift/gift-send", body("gift_id", "1", "user_id", receiver.getUser().getUser_id()), giver);
        }
        CandyOrderListActivity candy = Robolectric.buildActivity(CandyOrderListActivity.class).setup().get();
        RecyclerView rows = candy.findViewById(R.id.rv_candy_order);
        // The first page holds exactly ten rows; any other count keeps this wait going.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // A gift-send row must show its amount as "-10".
        assertTrue(shown(candy).contains("-10"));
        // Scrolling to the last loaded row triggers the next page load, which must raise the count
        // to at least 11.
        rows.scrollToPosition(9);
        idleUntil(() -> rows.getAdapter().getItemCount() >= 11);

        // The wallet and earnings screens read the session from "account_token", so saving the
        // receiver's token makes them show the receiver's income.
        ZbbSpUtil.saveStringData("account_token", receiver.getToken());
        MineCandyActivity wallet = Robolectric.buildActivity(MineCandyActivity.class).setup().get();
        wallet.findViewById(R.id.tv_candy_revenue).performClick();
        // open() launches the intent the revenue click started, which must be the earnings screen.
        WithDrawDataActivity earnings = open(nextStarted());
        RecyclerView earned = earnings.findViewById(R.id.rv_withdraw_order);
        // Waits for a row whose text starts with "收到" + the giver's nick + "的", the row for a
        // received gift.
        idleUntil(() -> shown(earnings).stream().anyMatch(t -> t.startsWith("收到" + giverAccount.getUser().getNick() + "的")));
        TextView income = earnings.findViewById(R.id.tv_withdraw_order_pay);
        // The header must read "收入 +" followed by the number of loaded rows; with 11 rows it reads
        // "收入 +11".
        assertEquals("收入 +" + earned.getAdapter().getItemCount(), income.getText().toString());

        // the gift that spends the last candy still shows its own amount
        String spender = signIn(newMobile(), 2).getToken();
        buy(spender, "candy", "r1");
        // A second giver buys the smaller pack and sends six gifts, so the newest record is the
        // gift made with its remaining candy.
        for (int i = 0; i < 6; i++) {
            post("api/gift/gift-send", body("gift_id", "1", "user_id", receiver.getUser().getUser_id()), spender);
        }
        CandyOrderListActivity spent = Robolectric.buildActivity(CandyOrderListActivity.class).setup().get();
        RecyclerView spentRows = spent.findViewById(R.id.rv_candy_order);
        idleUntil(() -> spentRows.findViewHolderForAdapterPosition(0) != null);
        // The row at adapter position 0 must still show "-10" in its amount view.
        assertEquals("-10", ((TextView) spentRows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_order_pay_amount)).getText().toString());
    }

    @Test
    public void visitorsLikersAndLikedListsOpenChatOnlyForVip() {
        // Three accounts: a viewer, a plain receiver and a receiver that buys a monthly VIP.
        String viewer = signIn(newMobile(), 2).getToken();
        RegistModel plain = signIn(newMobile(), 1);
        RegistModel vip = signIn(newMobile(), 2);
        buy(vip.getToken(), "vip", "vip_month");
        String vipId = String.valueOf(vip.getUser().getUser_id());
        // The viewer opens the VIP account's profile and follows it (status 1), which must place
        // the viewer on the visitors and likers tabs.
        post("api/user/profile-info", body("user_id", vipId), viewer);
        post("api/user/follow", body("user_id", vipId, "status", 1), viewer);
        Map<?, ?> viewerInfo = (Map<?, ?>) post("api/user/simple-info-get", new HashMap<>(), viewer);
        String viewerNick = (String) ((Map<?, ?>) viewerInfo.get("user_info")).get("nick");
        // The VIP account follows user 1003, whose nick the third tab must then show.
        post("api/user/follow", body("user_id", "1003", "status", 1), vip.getToken());

        cacheSimpleInfo(vip.getToken());
        SeenMeHistroyActivity lists = Robolectric.buildActivity(SeenMeHistroyActivity.class).setup().get();
        TabLayout tabs = lists.findViewById(R.id.tl_seen_me_title);
        idleUntil(() -> shown(lists).contains(viewerNick));
        RecyclerView seen = lists.findViewById(R.id.rv_seen_me);
        // For a VIP account, tapping a visitor row starts the conversation screen titled with that
        // visitor's nick.
        seen.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = nextStarted();
        assertEquals(CustomConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(viewerNick, chat.getStringExtra("title"));
        // Tab 1 must list the viewer as someone who follows this account, and tab 2 the account
        // this one follows.
        tabs.getTabAt(1).select();
        idleUntil(() -> shown(lists).contains(viewerNick));
        tabs.getTabAt(2).select();
        idleUntil(() -> shown(lists).contains("苏晴"));

        // Switch the session to the plain account and record a fresh view of its profile so its
        // visitors list has a row.
        ZbbSpUtil.saveStringData("account_token", plain.getToken());
        post("api/user/profile-info", body("user_id", plain.getUser().getUser_id()), viewer);
        cacheSimpleInfo(plain.getToken());
        SeenMeHistroyActivity mine = Robolectric.buildActivity(SeenMeHistroyActivity.class).setup().get();
        RecyclerView plainSeen = mine.findViewById(R.id.rv_seen_me);
        idleUntil(() -> shown(mine).contains(viewerNick));
        plainSeen.findViewHolderForAdapterPosition(0).itemView.performClick();
        // For the plain account the tap must show UpdateVipDialog instead of a chat.
        idleUntil(() -> mine.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateVipDialog));
        // The chat intent from the VIP part was already taken by nextStarted(), so null here means
        // the plain tap started no screen.
        assertNull(nextStarted());
    }
}
