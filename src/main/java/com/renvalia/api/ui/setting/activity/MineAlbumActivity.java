/*
 * Shows a two-tab pager of photo and video fragments and lets the title bar's right button toggle
 * edit mode on whichever tab is current. editIndex is the one piece of shared state: -1 means
 * idle, otherwise it holds the tab being edited. The click handler, the page listener and
 * editComplete all read it to decide what to turn on or off. Starting an edit records the current
 * tab and calls that fragment's editList(true). Ending one resets the field and title before
 * calling editList(false) on the recorded tab.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.setting.fragemnt.MinePhotoFragment;
import com.renvalia.api.ui.setting.fragemnt.MineVideoFragment;
import com.renvalia.api.ui.setting.view.IMineAlbumView;

import java.util.ArrayList;

/**
 * 我的相册：照片 / 视频两个标签，标题栏“编辑 / 完成”切换当前标签的编辑状态
 */
public class MineAlbumActivity extends BaseMvpCompatActivity<BasePresenter> implements IMineAlbumView {

    private ZTitleBar ztbTitle;
    private NoScrollViewPager viewPager;
    private MinePhotoFragment photoFragment;
    private MineVideoFragment videoFragment;
    /**
     * 正在编辑的标签，-1 表示不在编辑
     */
    private int editIndex = -1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("我的相册");
        ztbTitle.setTitleRightText("编辑");
        TabLayout tabLayout = findViewById(R.id.tl_album_title);
        viewPager = findViewById(R.id.vp_album);

        photoFragment = new MinePhotoFragment();
        videoFragment = new MineVideoFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(photoFragment);
        fragments.add(videoFragment);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new ZFragmentPageAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager builds the tabs from the adapter, so the texts below must be set
        // after it; with two fragments added, both getTabAt calls find a tab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("照片");
        tabLayout.getTabAt(1).setText("视频");
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching tabs ends any edit on the tab being left, because editIndex still
                // points at it and the button would otherwise keep showing 完成 for a page that is
                // not being edited.
                editComplete();
            }
        });

        ztbTitle.setRightClickListener(v -> {
            if (editIndex == -1) {
                // Captured at click time so that ending the edit later targets this tab even after
                // the pager has moved.
                editIndex = viewPager.getCurrentItem();
                editList(editIndex, true);
                ztbTitle.setTitleRightText("完成");
            } else {
                editComplete();
            }
        });
    }

    /**
     * 结束编辑状态
     */
    public void editComplete() {
        if (editIndex == -1) {
            return;
        }
        // Copied before the reset because editList needs the old tab while editIndex must already
        // read -1; a repeated call then returns early above.
        int index = editIndex;
        editIndex = -1;
        ztbTitle.setTitleRightText("编辑");
        editList(index, false);
    }

    private void editList(int index, boolean isEdit) {
        // Index 0 is the photo fragment and any other value the video one, matching the order the
        // fragments were added.
        if (index == 0) {
            photoFragment.editList(isEdit);
        } else {
            videoFragment.editList(isEdit);
        }
    }
}
