/*
 * Builds the message page: a non-swipeable pager with the conversation list and system messages as
 * tabs, plus a greet button. The greet flow calls presenter.fetchChatAdviceInfo;
 * onHomeInfoWithSizeInfoBack then opens HelloDialog with the candidates and fixed greetings, and
 * the dialog's choice goes to presenter.sayHiToAll, whose reply reloads the list. readAllMessage,
 * clearAllMessage and readMessage act through RCUserDataUtil per conversation target and reload
 * the list from its view model after each success. The unread total reaches the home activity's
 * badge through UpdateService.
 */
package com.renvalia.api.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.dialog.HelloDialog;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.main.chat.ChatConversationListFragment;
import com.renvalia.api.ui.main.chat.SystemMessageFragment;
import com.renvalia.api.ui.main.chat.UpdateService;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.presenter.ChatFragmentPresenter;
import com.renvalia.api.ui.main.view.IChatFragmentView;
import com.renvalia.api.ui.main.widget.NoScrollViewPager;
import com.renvalia.api.ui.main.widget.adapter.ZFragmentPageAdapter;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息页：会话列表、系统通知，以及一键打招呼
 */
public class ChatFragment extends BaseMvpFragment<ChatFragmentPresenter> implements IChatFragmentView, UpdateService {

    /**
     * Public and created with this fragment, so callers outside it can reach the list fragment
     * before this view is built.
     */
    public ChatConversationListFragment conversationListFragment = new ChatConversationListFragment();
    private SystemMessageFragment systemMessageFragment = new SystemMessageFragment();

    @Override
    protected ChatFragmentPresenter createPresenter() {
        return new ChatFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Registered before the pager attaches the list, so unread counts from it reach
        // updateServiceUnReadMsgCount.
        conversationListFragment.setServiceDataCallback(this);
        TabLayout tabLayout = rootView.findViewById(R.id.tl_chat_title);
        NoScrollViewPager viewPager = rootView.findViewById(R.id.vp_chat);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(conversationListFragment);
        fragments.add(systemMessageFragment);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new ZFragmentPageAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Tab positions follow the order the fragments were added: 0 is the conversation list and
        // 1 is system messages.
        tabLayout.getTabAt(0).setText("聊天");
        tabLayout.getTabAt(1).setText("系统通知");

        rootView.findViewById(R.id.tv_chat_hello).setOnClickListener(v -> presenter.fetchChatAdviceInfo());
    }

    /**
     * 会话列表的未读总数显示在首页底部的消息角标上
     */
    @Override
    public void updateServiceUnReadMsgCount(int count) {
        // Ignored when the host is not the home activity.
        if (getActivity() instanceof ZMainCompatActivity) {
            ((ZMainCompatActivity) getActivity()).setMessageCount(count);
        }
    }

    /**
     * 全部会话设为已读
     */
    public void readAllMessage() {
        // Each target gets its own callback, so three conversations reload the list up to three
        // times.
        for (String targetId : targetIds()) {
            RCUserDataUtil.setMsgRead(targetId, refreshCallback());
        }
    }

    /**
     * 清除全部会话
     */
    public void clearAllMessage() {
        for (String targetId : targetIds()) {
            RCUserDataUtil.clearReadMsg(targetId, refreshCallback());
        }
    }

    /**
     * 与该用户的会话设为已读
     */
    public void readMessage(String targetUserId) {
        RCUserDataUtil.setMsgRead(targetUserId, refreshCallback());
    }

    /**
     * Collects the target id of every conversation now in the adapter. If the adapter does not
     * exist yet, the list is empty and the bulk actions do nothing.
     */
    private List<String> targetIds() {
        List<String> ids = new ArrayList<>();
        if (conversationListFragment.getMsgAdapter() == null) {
            return ids;
        }
        for (BaseUiConversation conversation : conversationListFragment.getMsgAdapter().getData()) {
            ids.add(conversation.mCore.getTargetId());
        }
        return ids;
    }

    /**
     * A new callback on each call; errors are ignored and leave the list as it was.
     */
    private RongIMClient.ResultCallback<Boolean> refreshCallback() {
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                refreshConversationList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
    }

    private void refreshConversationList() {
        // The reload is skipped while the list fragment has no view model.
        if (conversationListFragment.getConversationListViewModel() != null) {
            conversationListFragment.getConversationListViewModel().getConversationList(false);
        }
    }

    @Override
    public void onHomeInfoWithSizeInfoBack(List<ChatFragmentBatchModel> list) {
        // A null or empty candidate list shows a toast instead of an empty dialog.
        if (list == null || list.isEmpty()) {
            ToastUtils.show("暂时没有可以打招呼的人");
            return;
        }
        HelloDialog helloDialog = HelloDialog.newInstance();
        helloDialog.setList(list);
        helloDialog.setHiList(Arrays.asList("你好呀，可以认识一下吗？", "嗨，看了你的资料，很想和你聊聊", "在吗？交个朋友吧"));
        // The greeting and users chosen in the dialog go straight to the presenter, and its reply
        // arrives in onSayHiToAllBack.
        helloDialog.setListener((greeting, users) -> presenter.sayHiToAll(greeting, users));
        helloDialog.setOnCloseListener(v -> {
        });
        helloDialog.showDialog(getActivity());
    }

    @Override
    public void onSayHiToAllBack() {
        ToastUtils.show("打招呼成功");
        refreshConversationList();
    }
}
