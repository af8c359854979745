/*
 * Matching screen that offers a batch greeting before the user enters the main screen. It requests
 * a batch of users through IMacthPresenter. When onAdviceInfoBack supplies the greeting count and
 * phrases, it requests again with that count, and each batch result opens a HelloDialog wired back
 * to this activity. Sending from the dialog calls sayHiToAll, whose completion opens
 * ZMainCompatActivity and finishes; the dialog's view-click path does the same without sending.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.luck.picture.lib.tools.SPUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.HelloDialog;
import com.renvalia.api.ui.login.presenter.IMacthPresenter;
import com.renvalia.api.ui.login.view.IMatchView;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.main.model.ChatFragmentAdviceModel;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;

import java.util.List;

/**
 * 匹配
 */
public class MatchingActivity extends BaseMvpCompatActivity<IMacthPresenter> implements IMatchView<ChatFragmentAdviceModel, HomeFragmentActiveModel>, HelloDialog.OnClickListener, HelloDialog.OnCloseClickListener {
    @BindView(R.id.pb)
    ProgressBar pb;
    private IMacthPresenter presenter;
    private String hello_num;// 当前打招呼的用户数量
    private List<String> hello_msg; // 打招呼的话语
    private Handler mHander = new Handler();

    private HelloDialog helloDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Requests with whatever hello_num holds at this moment. onAdviceInfoBack then issues the
        // follow-up request with the count it received.
        presenter.fetchHomeInfoWithSize(hello_num);
    }

    @Override
    protected IMacthPresenter createPresenter() {
        presenter = new IMacthPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        // A stored sex of 2 picks the man layout; 0 (the unset default), 1 or any other value gets
        // the women layout.
        int sex = SPUtils.getInstance().getInt("user_sex", 0);
        return sex == 2 ? R.layout.activity_matching_man : R.layout.activity_matching_women;
    }

    @Override
    public void onAdviceInfoBack(ChatFragmentAdviceModel model) {
        this.hello_num = model.getSay_hi_num();
        this.hello_msg = model.getChats();
        presenter.fetchHomeInfoWithSize(hello_num);
    }

    @Override
    public void onHomeInfoWithSizeInfoBack(List<ChatFragmentBatchModel> list) {
        // 批量打招呼Dialog
        helloDialog = HelloDialog.newInstance();
        // A fresh dialog is built for every batch result. hello_msg is the phrase list from the
        // latest onAdviceInfoBack, or null if none has arrived, and this activity registers as
        // both listeners.
        helloDialog.setList(list);
        helloDialog.setHiList(hello_msg);
        helloDialog.setListener(this);
        helloDialog.setOnCloseListener(this);
        helloDialog.showDialog(MatchingActivity.this);
    }

    @Override
    public void onSayHiToAllBack() {
        startActivity(new Intent(this, ZMainCompatActivity.class));
        Log.e(">>>","aaaa");
        finish();
    }

    /**
     * 批量打招呼
     */
    @Override
    public void onClick(String num, List<ChatFragmentBatchModel> list) {
        presenter.sayHiToAll(num, list);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, ZMainCompatActivity.class));
        Log.e(">>>","aaaa");
        finish();
    }
}
