/*
 * Checks the dynamic search screen. An empty search must toast and leave the results list without
 * an adapter. A name search must list the user, and tapping the header must start UserInfoActivity
 * with the matching user id. A search by place must list a moment whose text contains it.
 */
package com.renvalia.api.ui.dynamic.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.UserInfo;

import static com.renvalia.api.TestSupport.*;
import static com.renvalia.api.ui.main.ZMainCompatActivityTest.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchShowsTheUserAndTheMomentsAndOpensTheProfile() {
        signIn(newMobile(), 2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_view);

        // With an empty field the search icon only toasts; the adapter stays null, so no request
        // result was bound.
        tap(search.findViewById(R.id.iv_search));
        assertEquals("请输入你要搜索名称", lastToast());
        assertNull(results.getAdapter());

        ((EditText) search.findViewById(R.id.et_search)).setText("林小雨");
        tap(search.findViewById(R.id.iv_search));
        idleUntil(() -> results.getAdapter() != null && texts(results).contains("林小雨"));
        // The header container of the first result row opens the profile.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header_container).performClick();
        Intent profile = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The "userInfo" extra must carry the id String.valueOf(1001 + 72801320), that is
        // "72802321".
        assertEquals(String.valueOf(1001 + 72801320), ((UserInfo) profile.getParcelableExtra("userInfo")).getUserId());

        ((EditText) search.findViewById(R.id.et_search)).setText("外滩");
        // The same screen and adapter are reused; the second query must bring up the moment text.
        tap(search.findViewById(R.id.iv_search));
        idleUntil(() -> texts(results).contains("周末去了外滩，夜景真的太美了"));
    }
}
