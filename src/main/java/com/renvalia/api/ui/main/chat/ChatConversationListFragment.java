/*
 * Shows the chat conversation list on top of the library list fragment. Pull-to-refresh and
 * load-more both call the view model, which publishes pages through live data. On each list change
 * the fragment drops two fixed target ids and keeps the first row per target id. It sums the
 * unread counts into the callback set by setServiceDataCallback, then fetches nick and avatar for
 * the listed targets and the current user and writes them onto the rows before handing the list to
 * the adapter. A click looks up the clicked user's details, and the row and private conversation
 * are removed when none come back.
 */
package com.renvalia.api.ui.main.chat;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvalia.api.ui.login.model.ImInfoListModel;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.login.util.RCUserDataUtil;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.StatusMsg;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.model.UsersDTO;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表展示页面。
 */
public class ChatConversationListFragment extends ConversationListFragment {

    /**
     * Logs are tagged with the parent class's simple name, so this fragment's lines appear under
     * the same tag as the library fragment.
     */
    private final String TAG = ConversationListFragment.class.getSimpleName();
    /**
     * 数据提供者
     */
    private ConversationListViewModel mConversationListViewModel;
    /**
     * Notice 默认展示 时长
     */
    protected final long NOTICE_SHOW_DELAY_MILLIS = 4000;
    /**
     * Set through setServiceDataCallback, and it must be set before the first list change arrives,
     * since onChanged calls it without a null check.
     */
    private UpdateService serviceData;

    @Override
    protected void initRefreshView() {
        /* 配置 刷新控件 */
        mRefreshLayout.setNestedScrollingEnabled(false);
        // The header object is also used as the footer, so the load-more indicator looks like the
        // pull-down one.
        mRefreshLayout.setRefreshHeader(new RongRefreshHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new RongRefreshHeader(getContext()));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onConversationListRefresh(refreshLayout);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onConversationListLoadMore();
            }
        });
    }

    // 加载下一页会话列表
    @Override
    protected void onConversationListLoadMore() {
        // Passing true asks for the next page; the null check covers a load-more gesture before
        // subscribeUi has created the view model.
        if (mConversationListViewModel != null) {
            mConversationListViewModel.getConversationList(true);
        }
    }

    // 刷新会话列表
    @Override
    protected void onConversationListRefresh(RefreshLayout refreshLayout) {
        // Passing false reloads from the start instead of appending.
        if (mConversationListViewModel != null) {
            mConversationListViewModel.getConversationList(false);
        }
    }

    @Override
    protected void subscribeUi() { // ui层 订阅 viewmodel 的liveData数据，

        mConversationListViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // The first fetch is started here, before the observers below are attached; live data
        // still delivers the latest value to them once they are attached.
        mConversationListViewModel.getConversationList(false);

        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), new Observer<List<BaseUiConversation>>() {
            @Override
            public void onChanged(List<BaseUiConversation> uiConversations) {//会话列表变化
                // The unread total counts every kept row, duplicates included, while the adapter
                // only gets the first row per target id. For ids A(2 unread), B(1), A(3), the
                // total is 6, imageTargetIds is A, B, A and the shown list is A, B.
                int unReadmsgCount = 0;
                List<String> imageTargetIds = new ArrayList<>();
                List<BaseUiConversation> uniqueConversations = new ArrayList<>();
                for (int i = 0; i < uiConversations.size(); i++) {
                    BaseUiConversation baseUiConversation = uiConversations.get(i);
                    Conversation core = baseUiConversation.mCore;
                    RLog.d(TAG, "mCore.getTargetId()：" + core.getTargetId());
                    // Rows for these two fixed target ids are left out of the unread total, the
                    // profile lookup and the shown list.
                    if (!core.getTargetId().equals("302848345") && !core.getTargetId().equals("800001")) {
                        unReadmsgCount += core.getUnreadMessageCount();
                        imageTargetIds.add(core.getTargetId());
                        boolean alreadyListed = false;
                        for (int j = 0; j < uniqueConversations.size(); j++) {
                            Conversation listedCore = uniqueConversations.get(j).mCore;
                            RLog.d(TAG, "Id:" + listedCore.getTargetId() + ",Id:" + core.getTargetId());
                            if (listedCore.getTargetId().equals(core.getTargetId())) {
                                alreadyListed = true;
                                // Setting j to the size ends the inner scan at the first match,
                                // since one hit is enough to mark the target as listed.
                                j = uniqueConversations.size();
                            }
                        }
                        if (!alreadyListed) {
                            uniqueConversations.add(baseUiConversation);
                        }
                    }
                }
                serviceData.updateServiceUnReadMsgCount(unReadmsgCount);//更新未读消息数量
                RLog.d(TAG, "111conversation list onChanged." + uiConversations.size());
                RLog.d(TAG, "111conversation list onChanged." + uniqueConversations.size());
                // The current user's id is appended so the profile reply also carries this user's
                // own nick and avatar, which are handled below.
                imageTargetIds.add(IDUtils.getInstance().getUserId());
                RCUserDataUtil.imInfoList(imageTargetIds, new RCUserDataUtil.ImInfoListCallback() {
                    @Override
                    public void RCUserCallback(ImInfoListModel imInfoListModel) {
                        // When the lookup returns nothing, or returns no user list, the
                        // deduplicated rows are still shown, keeping the titles and portraits they
                        // already had.
                        if (imInfoListModel == null) {
                            mAdapter.setDataCollection(uniqueConversations);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (imInfoListModel.getUsers() == null) {
                            mAdapter.setDataCollection(uniqueConversations);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // The fetched users are stored in a static field, so other code reading it
                        // sees the latest lookup of this list.
                        StatusMsg.usersDTOList = imInfoListModel.getUsers();/**加载附加信息*/
                        RLog.e(TAG, "22222222:");
                        for (int k = 0; k < imInfoListModel.getUsers().size(); k++) {//头像信息
                            UsersDTO usersDTO = imInfoListModel.getUsers().get(k);
                            if (usersDTO != null) {
                                try {
                                    // User ids are compared as strings, so the numeric id is
                                    // turned into text first. Any exception while building or
                                    // setting the current user's info is printed and the loop goes
                                    // on to the rows.
                                    if (IDUtils.getInstance().getUserId().equals("" + usersDTO.getUser_id())) {
                                        UserInfo userInfo = new UserInfo("" + usersDTO.getUser_id(), usersDTO.getNick(), Uri.parse(usersDTO.getAvatar()));
                                        RongIM.getInstance().setCurrentUserInfo(userInfo);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each fetched user is matched against every shown row by target
                                // id, and the row's title and portrait are overwritten; n users
                                // and m rows cost n times m comparisons.
                                for (int i = 0; i < uniqueConversations.size(); i++) {
                                    BaseUiConversation listedConversation = uniqueConversations.get(i);
                                    if (listedConversation != null) {
                                        RLog.d(TAG, "Id():" + listedConversation.mCore.getChannelId() + ",Id:" + usersDTO.getUser_id());
                                        if (listedConversation.mCore.getTargetId().equals("" + usersDTO.getUser_id())) {
                                            listedConversation.mCore.setConversationTitle(usersDTO.getNick());
                                            listedConversation.mCore.setPortraitUrl(usersDTO.getAvatar());
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter gets the edited unique list as its whole data set and is
                        // fully redrawn.
                        mAdapter.setDataCollection(uniqueConversations);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

        mConversationListViewModel.getNoticeContentLiveData().observe(getViewLifecycleOwner(), new Observer<NoticeContent>() {
            @Override
            public void onChanged(NoticeContent noticeContent) {
                // Only the first notice is delayed. The runnable reads the live data's value when
                // it fires, so a newer notice posted during the 4 s wait is the one shown.
                if (mNoticeContainerView.getVisibility() == View.GONE) { // 首次显示 延迟 4s
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNoticeContent(mConversationListViewModel.getNoticeContentLiveData().getValue());
                        }
                    }, NOTICE_SHOW_DELAY_MILLIS);
                } else {
                    updateNoticeContent(noticeContent);
                }
            }
        });

        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), new Observer<Event.RefreshEvent>() {
            @Override
            public void onChanged(Event.RefreshEvent refreshEvent) {
                // Each finish state stops only its own indicator: LoadFinish the footer,
                // RefreshFinish the header.
                if (refreshEvent.state.equals(RefreshState.LoadFinish)) {
                    mRefreshLayout.finishLoadMore();
                } else if (refreshEvent.state.equals(RefreshState.RefreshFinish)) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    // 点击 会话 item 相应
    @Override
    public void onItemClick(View view, ViewHolder holder, final int position) {
        // A negative position can come from a row that is no longer bound, so it is ignored before
        // getItem is called.
        if (position < 0) return;
        final BaseUiConversation baseUiConversation = mAdapter.getItem(position);
        ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
        // When the app-level listener returns true the click is treated as handled and the default
        // detail lookup is skipped.
        if (listener != null && listener.onConversationClick(view.getContext(), view, baseUiConversation)) {
            RLog.d(TAG, "ConversationList item click event has been intercepted by App.");
        } else if (baseUiConversation != null && baseUiConversation.mCore != null) {
            RLog.e(TAG, "baseUiConversation.mCore.getPortraitUrl():" + baseUiConversation.mCore.getPortraitUrl());
            // A missing portrait URL becomes a null Uri, since parsing is only done on a non-null
            // string.
            UserInfo userInfo = new UserInfo(baseUiConversation.mCore.getTargetId(), baseUiConversation.mCore.getConversationTitle(), baseUiConversation.mCore.getPortraitUrl() == null ? null : Uri.parse(baseUiConversation.mCore.getPortraitUrl()));
            RCUserDataUtil.imInfoDetail(getContext(), userInfo, new RCUserDataUtil.RCUserDataCallback() {
                @Override
                public void RCUserCallback(UserInfo userInfo) {
                    // A null user from the detail lookup removes the row and deletes the private
                    // conversation. The result of the removal is ignored, and the row is found by
                    // its target id, since the list may have changed since the click.
                    if (userInfo == null) {
                        removeConversation(baseUiConversation.mCore.getTargetId());
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, baseUiConversation.mCore.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                    }
                }
            });
        } else {
            RLog.e(TAG, "invalid conversation.");
        }
    }

    /**
     * Removes every row with zero unread messages from the adapter's own data list in place. The
     * index is stepped back after each removal because later rows shift down; for unread counts 0,
     * 0, 5 the loop removes at index 0 twice and keeps the row with 5.
     */
    public void deleteReadMsg() {
        List<BaseUiConversation> conversationList = mAdapter.getData();
        for (int i = 0; i < conversationList.size(); i++) {
            if (conversationList.get(i).mCore.getUnreadMessageCount() == 0) {
                conversationList.remove(i);
                i--;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Exposes the library adapter so callers can read or change the shown rows directly.
     */
    public ConversationListAdapter getMsgAdapter() {
        return mAdapter;
    }

    public ConversationListViewModel getConversationListViewModel() {
        return mConversationListViewModel;
    }

    public void setServiceDataCallback(UpdateService serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * Removes the first row whose target id equals userId and redraws the list even when nothing
     * matched. The break is needed because removing from a list during a for-each loop makes the
     * next iteration throw ConcurrentModificationException.
     */
    public void removeConversation(String userId) {
        List<BaseUiConversation> data = mAdapter.getData();
        for (BaseUiConversation model :
                data) {
            if (model.mCore.getTargetId().equals(userId)) {
                data.remove(model);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
