/*
 * Runs the app's main screen: four tab fragments in a pager, switched from a bottom bar, plus
 * startup work. initView builds the fragments, wires the pager and bar, calls the chat login and
 * user-data helpers, runs a market update check on some devices and asks for location permissions.
 * After that, the bottom-bar callbacks move the pager and track the page in pageIndex. Bus events
 * are routed by code to the mine and chat fragments kept in fields, and setMessageCount shows the
 * unread count in the bar and passes it to the badge helper.
 */
package com.renvalia.api.ui.main;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.renvalia.api.R;
import com.renvalia.api.base.ZApplication;
import com.renvalia.api.base.activity.BaseCompatActivity;
import com.renvalia.api.base.lazy.LazyViewPager;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZMainBottomView;
import com.renvalia.api.ui.dynamic.fragment.DynamicFragment;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.fragment.ChatContainerFragment;
import com.renvalia.api.ui.main.fragment.HomeFragment;
import com.renvalia.api.ui.main.fragment.MineFragment;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;
import com.renvalia.api.ui.setting.activity.MineInviteActivity;
import com.renvalia.api.utils.YHBadgeUtil;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * 首页
 */
public class ZMainCompatActivity extends BaseCompatActivity implements ZMainBottomView.BottomOnClickListener {

    @BindView(R.id.vp_main)
    LazyViewPager zbtMainViewPager;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private TextView messageCount;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.zmbv_main_bottom_view)
    ZMainBottomView zmbvMainBottomView;
    @BindView(R.id.iv_invite_prize)
    ImageView iv_invite_prize;
    private ChatContainerFragment chatFragment;
    /**
     * Index of the page shown: 0 DynamicFragment, 1 HomeFragment, 2 ChatContainerFragment, 3
     * MineFragment, matching the order initView fills fragmentList.
     */
    private int pageIndex = 0;

    /**
     * True after the mine tab was opened, until another tab's handler clears it; mineOnClick
     * checks this flag rather than pageIndex.
     */
    private boolean isSelected;

    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    private static final int OPEN_SET_REQUEST_CODE = 100;
    public static final String RECEIVE_CODE_1001 = "1001";
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    protected long exitTime = 0;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_zbb_main;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();

        ZApplication.getInstance().initPermission();
        chatFragment = new ChatContainerFragment();
        DynamicFragment dynamicFragment = new DynamicFragment();
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        // The add order fixes each page's index, which the click handlers and the cast of index 0
        // to DynamicFragment in homeOnClick rely on.
        fragmentList.add(dynamicFragment);
        fragmentList.add(homeFragment);
        fragmentList.add(chatFragment);
        fragmentList.add(mineFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ZFragmentPageAdapter zMainViewPageAdapter = new ZFragmentPageAdapter(fragmentManager, fragmentList);
        // With four pages, a limit of 4 keeps the views of every page created instead of
        // destroying those away from the current one.
        zbtMainViewPager.setOffscreenPageLimit(4);
        zbtMainViewPager.setNoScroll(true);
        zbtMainViewPager.setAdapter(zMainViewPageAdapter);
        zmbvMainBottomView.setBottomIconOnClickListener(this);
        iv_invite_prize.setOnClickListener(v -> {
            startActivity(new Intent(this, MineInviteActivity.class));
        });
        zbtMainViewPager.setCurrentItem(pageIndex);
        // setMessageCount uses this field, so it expects initView to have run first.
        messageCount = zmbvMainBottomView.findViewById(R.id.message_count);
        RCUserDataUtil.loginIM();
        RCUserDataUtil.getUserData();
        // Resets the stored force_vip value to 0 each time this screen is built.
        ZbbSpUtil.saveIntData("force_vip", 0);
        // The manufacturer name is compared in lower case, so any letter case matches; the update
        // check may then pop up its own prompt.
        if (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
            XiaomiUpdateAgent.update(this, false);
            XiaomiUpdateAgent.setUpdateAutoPopup(true);
        }
        initPermissions();
    }

    private void initPermissions() {
        // Asks for all three permissions at once if even one is missing, with request code 100.
        if (lacksPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, OPEN_SET_REQUEST_CODE);
        }
    }

    /**
     * 权限检查
     */
    public boolean lacksPermission(String[] permissions) {
        // Returns true at the first permission not granted; an empty array returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms shows the hint and stores that time; a press at 11,500 ms
        // is 1,500 ms later, not over 2000, so the task moves to the back and the activity is not
        // finished.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.show("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void chatOnClick(View v) {
        isSelected = false;
        // The pager only moves when the page changes; false switches without a scroll animation.
        if (pageIndex != 2) {
            pageIndex = 2;
            zbtMainViewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void findOnClick(View v) {
        isSelected = false;
        if (pageIndex != 1) {
            pageIndex = 1;
            zbtMainViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void inviteOnClick(View v) {
        startActivity(new Intent(this, MineInviteActivity.class));
    }

    @Override
    public void homeOnClick(View v) {
        isSelected = false;
        if (pageIndex != 0) {
            pageIndex = 0;
            zbtMainViewPager.setCurrentItem(0, false);
        } else {
            // A repeat tap while already on page 0 asks the DynamicFragment there to scroll back to
            // its first item.
            ((DynamicFragment) fragmentList.get(0)).scrollToFirst();

        }
    }

    @Override
    public void mineOnClick(View v) {
        // Because this checks isSelected, repeat taps do nothing until another tab's handler
        // resets the flag.
        if (!isSelected) {
            pageIndex = 3;
            zbtMainViewPager.setCurrentItem(3, false);
            isSelected = true;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 接受事件
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        try {
            // Each case reaches into a fragment's inner objects; any exception, including a failed
            // cast of getData, is caught and finishes this activity.
            switch (eventMessage.getCode()) {
                case C.EventCode.KEY_RP_VERIFY_SUCUCESS:
                case C.EventCode.KEY_EDIT_USER_DATA: //刷新个人详情
                    mineFragment.presenter.queryMineProfileData();
                    break;
                case C.EventCode.KEY_ONE_KEY_READ_MESSAGE: // 会话列表设置已读
                    chatFragment.chatFragment.readAllMessage();
                    break;
                case C.EventCode.KEY_ONE_KEY_CLEAR_MESSAGE: //清除历史消息
                    chatFragment.chatFragment.clearAllMessage();
                    break;
                case C.EventCode.SINGLE_READ_MESSAGE://设置某条回话已读
                    // This code expects a String user id as its data, while KEY_ADD_TO_BLACK_LIST
                    // expects a UserInfo.
                    String targetUserId = (String) eventMessage.getData();
                    chatFragment.chatFragment.readMessage(targetUserId);
                    break;
                case C.EventCode.KEY_ADD_TO_BLACK_LIST: //移除当前会话
                    UserInfo userInfo = (UserInfo) eventMessage.getData();
                    chatFragment.chatFragment.conversationListFragment.removeConversation(String.valueOf(userInfo.getUserId()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(">>>", "aaaa");
            finish();
        }
    }


    public void setMessageCount(int count) {
        // Zero hides the bar badge; any other value is shown as its decimal text, for example 12
        // shows "12".
        if (count == 0) {
            messageCount.setVisibility(View.GONE);
        } else {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(String.valueOf(count));
        }

        if (ZApplication.getInstance().isApplicationInBackground()) {
            ZApplication.getInstance().notifyMessage();
        }
        try {
            Notification notification ;
            // From Android O a builder with a channel id is used, below it the compat builder; the
            // notification carries no content and only goes to the badge helper with the count,
            // and any failure there is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(this, "com.renvalia.api");
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                notification = builder.build();
            }
            YHBadgeUtil.setBadgeCount(this, count, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
