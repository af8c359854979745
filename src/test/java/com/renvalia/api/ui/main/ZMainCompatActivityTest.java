/*
 * Drives the main screen end to end under Robolectric against the test server. Before each test,
 * start signs in a new account and builds ZMainCompatActivity; the tests then find fragments by
 * walking the fragment tree, read RecyclerView rows, fire refresh-layout listeners and tap views.
 * They wait on conditions through idleUntil rather than for fixed times. Started screens are read
 * back with nextStarted, and some results are checked again by posting straight to the API with
 * the account's token. Values saved through ZbbSpUtil, such as city, home layout flag and profile,
 * feed the screens, so some tests save one and then build a new activity that reads it at startup.
 */
package com.renvalia.api.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.dynamic.fragment.DynamicFindFragment;
import com.renvalia.api.ui.dynamic.fragment.DynamicFocusFragment;
import com.renvalia.api.ui.dynamic.fragment.DynamicFragment;
import com.renvalia.api.ui.dynamic.fragment.DynamicLocationFragment;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.activity.MyPhotoActivity;
import com.renvalia.api.ui.main.activity.ScreeningActivity;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.main.fragment.HomeFragment;
import com.renvalia.api.ui.main.fragment.HomeItemFragment;
import com.renvalia.api.ui.setting.activity.MineInviteActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.utils.ZbbSpUtil;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import io.rong.imlib.model.UserInfo;

import static com.renvalia.api.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: shell, user cards, moments lists and what a moment leads to. */
@RunWith(RobolectricTestRunner.class)
public class ZMainCompatActivityTest {

    /**
     * The account made for the current test: its token is used for direct API calls and its nick
     * is matched against the saved profile.
     */
    private RegistModel me;
    /**
     * Some tests replace this with a newly built activity after changing saved state, and
     * fragment() always searches whichever one is held here.
     */
    private ZMainCompatActivity main;

    @Before
    public void start() {
        // A new account for every test, so likes, posts and VIP state start from a fresh user; the
        // second argument goes to signIn as given.
        me = signIn(newMobile(), 2);
        main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
    }

    /**
     * Breadth-first search of the activity's fragments and all their nested children for the first
     * instance of type, optionally at a page position; it fails the test with an AssertionError
     * when nothing matches.
     */
    private <T extends Fragment> T fragment(Class<T> type, int position) {
        // A mutable copy, since child fragments are appended to it while it is walked.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // A negative position matches any instance; otherwise the "position" argument must
            // equal it, which is how the discover (0) and city (1) HomeItemFragment pages are told
            // apart.
            if (type.isInstance(f) && (position < 0 || f.getArguments().getInt("position") == position)) {
                return type.cast(f);
            }
            // Appended children are reached later by the same index loop, so the walk goes level
            // by level.
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Each list screen here keeps its RecyclerView under the id passed in; the fragment's view
     * must already exist.
     */
    private static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The row at a position, scrolled into view; or the first row whose view `check` accepts. */
    private static View row(RecyclerView rv, Predicate<View> check) {
        // Positions are scrolled to one at a time because only rows that are laid out have a view
        // holder to read.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // An always-true condition, so this only gives queued work a pass before the holder is
            // read.
            idleUntil(() -> true);
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (check.test(v)) {
                return v;
            }
        }
        // Reached only when no row passes the check, including an empty adapter.
        throw new AssertionError("no such row");
    }

    /** A tap on a view bound with @OnClick (its debounce is static and outlives a test's looper). */
    public static void tap(View v) {
        // The click gate is reset before every tap, so taps made in quick succession within a test
        // are not dropped.
        TestSupport.enableClicks();
        v.performClick();
        // Lets work posted by the click run before the test reads its effects.
        idleUntil(() -> true);
    }

    /** Pulls a refresh layout: the listener the screen set for a refresh or a load-more. */
    private static void pull(View layout, boolean more) throws Exception {
        // Picks the private listener field by kind; these names are SmartRefreshLayout fields, so
        // the view passed in must be that layout.
        Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class
                .getDeclaredField(more ? "mLoadMoreListener" : "mRefreshListener");
        f.setAccessible(true);
        Object l = f.get(layout);
        com.scwang.smart.refresh.layout.api.RefreshLayout rl = (com.scwang.smart.refresh.layout.api.RefreshLayout) layout;
        // Calls the screen's own handler directly, with no drag or animation; the caller then
        // waits for the resulting page itself.
        if (more) {
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) l).onLoadMore(rl);
        } else {
            ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) l).onRefresh(rl);
        }
    }

    @Test
    public void bottomTabsInviteBackAndRepeatHomeTap() {
        // Each bottom tab selects its pager page: find 1, chat 2, mine 3, and home 0.
        ViewPager pager = main.findViewById(R.id.vp_main);
        main.findViewById(R.id.tv_main_bottom_find).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.tv_main_bottom_chat).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.tv_main_bottom_view_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.tv_main_bottom_home).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The invite icon starts MineInviteActivity rather than switching pages.
        main.findViewById(R.id.iv_invite_prize).performClick();
        assertEquals(MineInviteActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A repeat tap on "home" scrolls the showing card list back to its top.
        RecyclerView cards = list(fragment(DynamicFindFragment.class, -1), R.id.recycler_view);
        // Waits for at least ten cards, then binds row 9 so the list is away from its top before
        // home is tapped again.
        idleUntil(() -> cards.getAdapter().getItemCount() >= 10);
        row(cards, v -> cards.getChildAdapterPosition(v) == 9);
        assertTrue(cards.canScrollVertically(-1));
        main.findViewById(R.id.tv_main_bottom_home).performClick();
        idleUntil(() -> !cards.canScrollVertically(-1));

        // App events reach their handlers: 3001 refreshes my profile.
        EventBus.getDefault().post(new EventMessage(3001));
        // The saved profile only counts once it holds this account's nick, so a profile saved
        // earlier cannot pass the check.
        idleUntil(() -> ZbbSpUtil.getSaveStringData("USER_PROFILE_MODEL") != null
                && ZbbSpUtil.getSaveStringData("USER_PROFILE_MODEL").contains(me.getUser().getNick()));

        // The first back press only shows the press-again-to-exit toast.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", lastToast());
        // The second press adds no toast, and the test expects the activity still not to be
        // finishing.
        main.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void userCardsPageCityOnlineAndProfile() throws Exception {
        DynamicFindFragment find = fragment(DynamicFindFragment.class, -1);
        RecyclerView cards = list(find, R.id.recycler_view);
        // The first page holds ten cards, and a load-more appends the next page to the same list.
        idleUntil(() -> cards.getAdapter().getItemCount() == 10);
        pull(find.getView().findViewById(R.id.srl_swipeRefreshLayout), true);
        idleUntil(() -> cards.getAdapter().getItemCount() > 10);

        // Online only: the list starts again from page 1 with online users alone.
        tap(fragment(DynamicFragment.class, -1).getView().findViewById(R.id.goto_push_dynamic));
        idleUntil(() -> cards.getAdapter().getItemCount() <= 10);
        // Each row is scrolled into view in turn so its online badge can be read.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            final int p = i;
            assertEquals(View.VISIBLE, row(cards, v -> cards.getChildAdapterPosition(v) == p).findViewById(R.id.iv_online).getVisibility());
        }
        // A second tap turns the online-only filter off again before the city checks.
        tap(fragment(DynamicFragment.class, -1).getView().findViewById(R.id.goto_push_dynamic));

        // In the city popup, the preselected sub-row is my saved city (a seeded account's, as its profile gives
        // it); then pick 上海 / 上海市 and 北京 / 北京市: a province keeps the popup open for its cities, and the
        // nearby tab shows only users of the city picked.
        ZbbSpUtil.saveStringData("user_city_name", TestSupport.logIn("13800000003").getUser().getLive_location());
        DynamicFragment dynamic = fragment(DynamicFragment.class, -1);
        // The popup lives in a private field of DynamicFragment and is read again after every
        // open.
        Field popField = DynamicFragment.class.getDeclaredField("pop");
        popField.setAccessible(true);
        RecyclerView nearby = list(fragment(DynamicLocationFragment.class, -1), R.id.recycler_view);
        // Each pick is {province row, expected city, city whose users must be gone}; "0" leaves
        // the province list as it opened.
        for (String[] pick : new String[][]{{"0", "北京", "上海"}, {"9", "上海", "北京"}, {"1", "北京", "上海"}}) {
            tap(dynamic.getView().findViewById(R.id.tv_select_city));
            android.widget.PopupWindow pop = (android.widget.PopupWindow) popField.get(dynamic);
            if (!pick[0].equals("0")) {
                ((android.widget.ListView) pop.getContentView().findViewById(R.id.listView)).performItemClick(null, Integer.parseInt(pick[0]), 0);
            }
            assertTrue(pop.isShowing());
            ((android.widget.ListView) pop.getContentView().findViewById(R.id.subListView)).performItemClick(null, 0, 0);
            // The label shows the short name from the pick with 市 added.
            assertEquals(pick[1] + "市", ((TextView) dynamic.getView().findViewById(R.id.tv_select_city)).getText().toString());
            // Waits until the other city's users are gone, so rows left from the previous city
            // cannot satisfy the check.
            idleUntil(() -> nearby.getAdapter().getItemCount() > 0 && !texts(nearby).toString().contains(pick[2]));
            assertTrue(texts(nearby).toString().contains(pick[1]));
        }

        // A card opens that user's profile, under the IM id the chat screen uses too.
        row(cards, v -> true).findViewById(R.id.header_container).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfo info = profile.getParcelableExtra("userInfo");
        // The IM user id must parse as a number above this floor.
        assertTrue(Long.parseLong(info.getUserId()) > 72801320L);
    }

    @Test
    public void momentListsBannerCityTabPagingToggleAndFilter() throws Exception {
        // Saved before building a fresh activity, so the home screen reads it at startup and names
        // its second tab after it.
        ZbbSpUtil.saveStringData("user_city_name", "上海市");
        main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
        HomeFragment home = fragment(HomeFragment.class, -1);
        Banner banner = home.getView().findViewById(R.id.banner);
        // The banner fills asynchronously; the test waits for exactly three items.
        idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() == 3);
        com.google.android.material.tabs.TabLayout tabs = home.getView().findViewById(R.id.tl_home_part);
        assertEquals("上海市", tabs.getTabAt(1).getText().toString());

        // Position 0 is the discover page; position 1 is the city page of the same fragment class.
        HomeItemFragment discover = fragment(HomeItemFragment.class, 0);
        RecyclerView moments = list(discover, R.id.rv_home_item);
        idleUntil(() -> moments.getAdapter().getItemCount() == 10);
        // A load-more appends past ten, and a refresh then brings the list back to page 1 alone.
        pull(discover.getView().findViewById(R.id.refresh_layout), true);
        idleUntil(() -> moments.getAdapter().getItemCount() > 10);
        pull(discover.getView().findViewById(R.id.refresh_layout), false);
        idleUntil(() -> moments.getAdapter().getItemCount() == 10);
        RecyclerView city = list(fragment(HomeItemFragment.class, 1), R.id.rv_home_item);
        idleUntil(() -> city.getAdapter().getItemCount() > 0);

        // The switch flips the saved home_page_flag (read with true as its default) and the list's
        // snapping: off removes the fling listener, on puts one back.
        tap(home.getView().findViewById(R.id.switch_));
        assertFalse(ZbbSpUtil.getBooleanData("home_page_flag", true));
        assertNull(moments.getOnFlingListener());
        tap(home.getView().findViewById(R.id.switch_));
        assertNotNull(moments.getOnFlingListener());

        // The filter screen: its reload starts at page 1 again, so the next load-more asks for page 2.
        pull(discover.getView().findViewById(R.id.refresh_layout), true);
        idleUntil(() -> moments.getAdapter().getItemCount() > 10);
        // Confirming the filter screen without changes still reloads the list from page 1.
        tap(home.getView().findViewById(R.id.screening));
        open(nextStarted()).findViewById(R.id.tv_screening_confirm).performClick();
        idleUntil(() -> moments.getAdapter().getItemCount() == 10);
        pull(discover.getView().findViewById(R.id.refresh_layout), true);
        idleUntil(() -> moments.getAdapter().getItemCount() > 10);
        tap(home.getView().findViewById(R.id.screening));
        ScreeningActivity screening = open(nextStarted());
        screening.findViewById(R.id.rb_screening_female).performClick();
        screening.findViewById(R.id.tv_screening_confirm).performClick();
        // Female only leaves fewer than ten moments on page 1.
        idleUntil(() -> moments.getAdapter().getItemCount() < 10);
        // Clears the filter parameters held through RequestParamsMap's static setter, so the
        // female filter does not reach later tests.
        com.renvalia.api.net.RequestParamsMap.setHomeRecommendMap(new HashMap<>());
    }

    @Test
    public void fromAMomentProfileLikeVideoPicturesAndChat() {
        HomeItemFragment discover = fragment(HomeItemFragment.class, 0);
        RecyclerView moments = list(discover, R.id.rv_home_item);
        idleUntil(() -> moments.getAdapter().getItemCount() == 10);

        // Row 0 as currently bound; its head, like count and like button are used first.
        View first = row(moments, v -> true);
        first.findViewById(R.id.iv_mine_head).performClick();
        // The head picture opens the author's profile, carried as a UserInfo extra.
        UserInfo author = nextStarted().getParcelableExtra("userInfo");
        assertTrue(Long.parseLong(author.getUserId()) > 72801320L);

        // Like: the count goes up by one and the server keeps it; a second tap takes it back.
        TextView zan = first.findViewById(R.id.tv_zan);
        // The like count is read from the label text, so it must be a plain integer.
        int before = Integer.parseInt(zan.getText().toString());
        first.findViewById(R.id.iv_zan).performClick();
        idleUntil(() -> ((TextView) row(moments, v -> true).findViewById(R.id.tv_zan)).getText().toString().equals("" + (before + 1)));
        // Page 1 of the server's own recommend feed confirms the like was stored; its numbers come
        // back as doubles, hence 1.0.
        Map<?, ?> feed = (Map<?, ?>) post("api/discover/discover-recommend", new HashMap<>(Map.of("page", "1")), me.getToken());
        Map<?, ?> firstItem = (Map<?, ?>) ((List<?>) ((Map<?, ?>) feed.get("discover_list")).get("items")).get(0);
        assertEquals(1.0, firstItem.get("is_zan"));
        // A second tap on the same row's button unlikes, and the count must return to its starting
        // value.
        row(moments, v -> true).findViewById(R.id.iv_zan).performClick();
        idleUntil(() -> ((TextView) row(moments, v -> true).findViewById(R.id.tv_zan)).getText().toString().equals("" + before));

        // Pictures: the viewer gets the whole album from the first picture.
        row(moments, v -> v.findViewById(R.id.image_bg).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.play).getVisibility() != View.VISIBLE).findViewById(R.id.image_bg).performClick();
        // The picked row shows a picture but no play button, so it is a picture post; index 0
        // means the viewer starts at the first picture.
        Intent photos = nextStarted();
        assertEquals(MyPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(0, photos.getIntExtra("index", -1));
        assertFalse(photos.getStringArrayListExtra("urls").isEmpty());

        // Video: album-view answers, then the player opens with the served URL.
        row(moments, v -> v.findViewById(R.id.play).getVisibility() == View.VISIBLE).findViewById(R.id.play).performClick();
        // Each check takes the next started intent, so other starts are passed over until the
        // player shows up with a URL on the test server.
        idleUntil(() -> {
            Intent i = nextStarted();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(VideoPlayActivity.class.getName())
                    && i.getStringExtra("url").startsWith(server().url());
        });
        // Its cover, in a row that showed a picture post before scrolling, opens no pictures.
        row(moments, v -> v.findViewById(R.id.play).getVisibility() == View.VISIBLE).findViewById(R.id.image_bg).performClick();
        // The cover of a video row must start no screen at all.
        assertNull(nextScreen());

        // Chat: a new non-VIP user is refused → the VIP dialog → OpenVipActivity.
        row(moments, v -> true).findViewById(R.id.chat).performClick();
        // Waits for a dialog that is actually showing; its confirm button must carry the open-now
        // label.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("立即开通", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm).performClick();
        assertEquals(OpenVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A geocoder that answers 杭州市 for any place and notes whether it was asked on the main thread. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Null until the geocoder is asked; volatile because it is written on whichever thread did
         * the lookup and read on the test thread.
         */
        static volatile Boolean onMain;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // True only on the main thread; a background thread, with or without its own looper,
            // gives false.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.CHINA);
            // Only the sub-admin area is set, and the test expects the city tab title to show it.
            address.setSubAdminArea("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locatedCityIsGeocodedOffTheMainThread() {
        // Reset because the field is static and an earlier test may have left a value.
        CityGeocoder.onMain = null;
        // Permission and a last known GPS location must both be in place before the activity below
        // is built, since that activity looks them up as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
        TabLayout tabs = fragment(HomeFragment.class, -1).getView().findViewById(R.id.tl_home_part);
        idleUntil(() -> "杭州市".equals(String.valueOf(tabs.getTabAt(1).getText())));
        // FALSE rather than null also proves that the geocoder was asked at all.
        assertEquals(Boolean.FALSE, CityGeocoder.onMain);
    }

    @Test
    public void cardListsWithoutSavedLoginReplyReloadAndChangeCityFromPageOne() throws Exception {
        // My page has answered; then the saved login reply is gone: the card lists still load pages.
        idleUntil(() -> ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL") != null);
        // Drops the saved login reply only after my page has answered; the lists must then load
        // pages without it.
        ZbbSpUtil.saveRegistUserInfoData("REGISTUSERINFO", null);
        ((ViewPager) fragment(DynamicFragment.class, -1).getView().findViewById(R.id.vp_dynamic)).setCurrentItem(1);
        Fragment[] lists = {fragment(DynamicFindFragment.class, -1), fragment(DynamicLocationFragment.class, -1), fragment(DynamicFocusFragment.class, -1)};
        // The find list uses a different refresh layout id from the other two.
        int[] layouts = {R.id.srl_swipeRefreshLayout, R.id.refresh_layout, R.id.refresh_layout};
        RecyclerView find = list(lists[0], R.id.recycler_view), nearby = list(lists[1], R.id.recycler_view), fresh = list(lists[2], R.id.recycler_view);
        // All three lists must start on one page of ten.
        idleUntil(() -> find.getAdapter().getItemCount() == 10 && nearby.getAdapter().getItemCount() == 10 && fresh.getAdapter().getItemCount() == 10);

        // After a load-more, a reload (2015) and a city change (2011, to 北京 on the nearby list) start each list
        // again at page 1.
        for (int code : new int[]{2015, 2011}) {
            for (int i = 0; i < lists.length; i++) {
                pull(lists[i].getView().findViewById(layouts[i]), true);
            }
            idleUntil(() -> find.getAdapter().getItemCount() > 10 && nearby.getAdapter().getItemCount() > 10 && fresh.getAdapter().getItemCount() > 10);
            EventMessage event = new EventMessage(code);
            // Both events carry the same city data; only the 2011 case is expected to narrow the
            // nearby list to it.
            event.setData(Map.of("city", "北京市"));
            EventBus.getDefault().post(event);
            // Find and focus lists always return to ten; nearby returns to ten on 2015, or on 2011
            // to a short list with no 上海 users.
            idleUntil(() -> find.getAdapter().getItemCount() == 10 && fresh.getAdapter().getItemCount() == 10 && (code == 2015
                    ? nearby.getAdapter().getItemCount() == 10
                    : nearby.getAdapter().getItemCount() > 0 && nearby.getAdapter().getItemCount() < 10 && !texts(nearby).toString().contains("上海")));
        }
    }

}
