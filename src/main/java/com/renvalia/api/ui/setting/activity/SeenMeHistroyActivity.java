package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.setting.fragemnt.ILikeFragment;
import com.renvalia.api.ui.setting.fragemnt.LikeMeFragment;
import com.renvalia.api.ui.setting.fragemnt.SeenMeFragment;

import java.util.ArrayList;

/**
 * 谁看过我 / 喜欢我的 / 我喜欢的
 */
public class SeenMeHistroyActivity extends BaseMvpCompatActivity<BasePresenter> {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because this screen only arranges fragments.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_seen_me_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("访客记录");
        TabLayout tabLayout = findViewById(R.id.tl_seen_me_title);
        NoScrollViewPager viewPager = findViewById(R.id.vp_seen_me);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SeenMeFragment());
        fragments.add(new LikeMeFragment());
        fragments.add(new ILikeFragment());
        viewPager.setNoScroll(true);
        // With three pages, a limit of two keeps every page on both sides of the current one
        // alive, so all three fragments stay created once shown and switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ZFragmentPageAdapter(getSupportFragmentManager(), fragments));
        // The tabs are built from the adapter here, so the three texts must follow; their order
        // matches the fragments added above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("谁看过我");
        tabLayout.getTabAt(1).setText("喜欢我的");
        tabLayout.getTabAt(2).setText("我喜欢的");
    }
}
