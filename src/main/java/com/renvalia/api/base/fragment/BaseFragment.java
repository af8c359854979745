/*
 * Ties the ButterKnife binding and the EventBus registration to the fragment's view: both start in
 * onCreateView and end in onDestroyView, so they repeat each time the view is rebuilt. Subclasses
 * opt in to events through isRegisterEventBus and receiveEvent. getEmptyView builds a placeholder
 * for empty lists.
 */
package com.renvalia.api.base.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvalia.api.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、EventBus 注册，然后 initViews
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // isRegisterEventBus must return the same value here and in onDestroyView, or registration
        // will not pair up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * 返回 true 时注册 EventBus，事件交给 receiveEvent
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Public and annotated so that EventBus finds it on registration; events arrive on the main
     * thread, and null events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(EventMessage event) {
    }

    /**
     * 列表为空时显示的视图
     */
    protected View getEmptyView() {
        // Each call builds a new view that fills its parent and centers its text.
        TextView emptyView = new TextView(getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据");
        return emptyView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
