/*
 * Base for the app's activities. onDestroy reverses the EventBus registration and the ButterKnife
 * binding made in onCreate. Subclasses opt in to events by overriding isRegisterEventBus and
 * receiveEvent, and can call the status bar helpers, which act on this activity's window.
 */
package com.renvalia.api.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renvalia.api.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：布局、ButterKnife 绑定、Intent 数据、EventBus 注册，然后 initView
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * Held from onCreate to onDestroy so that the bound views can be released.
     */
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        initIntentData(getIntent());
        // isRegisterEventBus must return the same value here and in onDestroy, or the register and
        // unregister calls will not pair up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
    }

    /**
     * 读取启动参数，在 initView 之前调用
     */
    protected void initIntentData(Intent intent) {
    }

    /**
     * 返回 true 时注册 EventBus，事件交给 receiveEvent
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(EventMessage event) {
    }

    /**
     * 状态栏由窗口绘制背景，内容留在状态栏下方
     */
    protected void setTranslucentBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * 浅色状态栏，深色图标
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so it clears any other system UI
            // flags on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void setStatusColor() {
        getWindow().setStatusBarColor(Color.WHITE);
    }

    protected void toStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
