/*
 * Shows three lists of invited users (all invited, verified and VIP), each in its own instance of
 * the same fragment class, on the pages of a pager tied to a tab bar. An intent extra picks the
 * page that opens first. initView builds the pages and then asks the presenter for the invite
 * list. The presenter answers through inviteListResult, which puts counts in the tab labels and
 * passes each list to its fragment.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.setting.fragemnt.InvitedUserFragment;
import com.renvalia.api.ui.setting.model.InviteUserModel;
import com.renvalia.api.ui.setting.presenter.InvitedUserPresenter;
import com.renvalia.api.ui.setting.view.IInvitedUserView;

import java.util.ArrayList;

/**
 * 已邀请数据
 */
public class MineInvitedDataActivity extends BaseMvpCompatActivity<InvitedUserPresenter> implements IInvitedUserView {

    /**
     * Intent extra key for the opening page index (0, 1 or 2). When the extra is absent, the first
     * page opens.
     */
    public static final String INVITE_TYPE = "invite_type";
    private int inviteType;

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.tl_invited_title)
    TabLayout tabLayout;
    @BindView(R.id.vp_invited)
    NoScrollViewPager viewPager;
    /**
     * List order fixes the page positions: 0 is invited users, 1 is verified and 2 is VIP.
     * inviteListResult depends on the same order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private InvitedUserFragment invitedUserFragment;
    private InvitedUserFragment invitedVerifyUserFragment;
    private InvitedUserFragment invitedVipUserFragment;
    private InvitedUserPresenter presenter;


    @Override
    protected void initIntentData(Intent intent) {
        inviteType = intent.getIntExtra(INVITE_TYPE, 0);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("已邀请");
        invitedUserFragment = new InvitedUserFragment();
        invitedVerifyUserFragment = new InvitedUserFragment();
        invitedVipUserFragment = new InvitedUserFragment();


        fragments.add(invitedUserFragment);
        fragments.add(invitedVerifyUserFragment);
        fragments.add(invitedVipUserFragment);


        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        FragmentManager manager = getSupportFragmentManager();
        ZFragmentPageAdapter adapter = new ZFragmentPageAdapter(manager, fragments);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(inviteType);
        // Linking the pager rebuilds the tabs from the adapter's pages, so the labels are set only
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("已邀用户");
        tabLayout.getTabAt(1).setText("已认证");
        tabLayout.getTabAt(2).setText("已邀VIP");

        // presenter was assigned in createPresenter. The result comes back through
        // inviteListResult.
        presenter.queryInviteList();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_invited_data;
    }


    @Override
    protected InvitedUserPresenter createPresenter() {
        presenter = new InvitedUserPresenter(this);
        return presenter;
    }

    @Override
    public void inviteListResult(InviteUserModel userModel) {

        // The tab labels get a count, e.g. a list of 3 invited users shows "已邀用户(3)". Each list
        // must be non-null here, because size() is called on it.
        tabLayout.getTabAt(0).setText("已邀用户(" + userModel.getInvited_user().size() + ")");
        tabLayout.getTabAt(1).setText("已认证(" + userModel.getInvited_real().size() + ")");
        tabLayout.getTabAt(2).setText("已邀VIP(" + userModel.getInvited_vip().size() + ")");

        // Each list goes to the fragment at the same position as its tab, matching the order of
        // the fragments list.
        invitedUserFragment.setInviteData(userModel.getInvited_user());
        invitedVerifyUserFragment.setInviteData(userModel.getInvited_real());
        invitedVipUserFragment.setInviteData(userModel.getInvited_vip());
    }
}
