/*
 * Hosts ChatFragment in fl_chat_container and exposes it through the public chatFragment field so
 * the home screen can call it directly.
 */
package com.renvalia.api.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.ui.main.presenter.ChatContainerFragmentPresenter;
import com.renvalia.api.ui.main.view.IChatContainerFragmentView;

/**
 * 首页“消息”标签页，内含会话列表与系统通知（chatFragment）
 */
public class ChatContainerFragment extends BaseMvpFragment<ChatContainerFragmentPresenter> implements IChatContainerFragmentView {

    /**
     * 首页收到会话相关事件时直接调用，创建时即存在
     */
    public ChatFragment chatFragment = new ChatFragment();

    public ChatContainerFragment() {
    }

    @Override
    protected ChatContainerFragmentPresenter createPresenter() {
        return new ChatContainerFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_container;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // If the child manager already holds a fragment there, the field is repointed to that
        // instance instead of adding the new one. Otherwise the pre-built instance is added.
        // Either way callers reach the fragment that is actually shown, not a detached copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_chat_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_chat_container, chatFragment)
                    .commit();
        } else {
            chatFragment = (ChatFragment) getChildFragmentManager().findFragmentById(R.id.fl_chat_container);
        }
    }
}
