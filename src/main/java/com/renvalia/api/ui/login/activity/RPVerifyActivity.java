/*
 * Collects one photo, uploads it through RPVerifyPresenter, then submits it for verification. A
 * photo arrives either from the picker through onResult or from another screen through
 * onActivityResult, and both paths hand it to presenter.uploadImg. The path and id to submit are
 * stored through imgUpload. The upload button works only after imgPath has been set, and
 * verifyResult closes the screen on success by a route chosen from the route_type extra.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.presenter.RPVerifyPresenter;
import com.renvalia.api.ui.login.view.IRPVerifyView;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ImageSelecteUtil;

import java.util.List;

public class RPVerifyActivity extends BaseMvpCompatActivity<RPVerifyPresenter> implements IRPVerifyView, OnResultCallbackListener<LocalMedia> {
    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.iv_user_update_img)
    ImageView ivUserUpdateImg;
    private RPVerifyPresenter presenter;
    /**
     * Request code matched in onActivityResult; a result with this code carries the photo path in
     * the "photo_back" extra.
     */
    public final static int REQEST_CODE_TAKE_PHOTO = 111;
    private LoadingView loadingView;
    /**
     * Set to 0 when the starting intent has no route_type extra; verifyResult uses it to decide
     * where to go after success.
     */
    private int routeType;
    private String imgPath;
    private long imgId;
    public static final String ROUTE_TYPE = "route_type";

    @Override
    protected RPVerifyPresenter createPresenter() {
        presenter = new RPVerifyPresenter(this);
        return presenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("开始认证");
        loadingView = new LoadingView(this,R.style.LoadingCustomDialog);
    }

    @Override
    protected void initIntentData(Intent intent) {
        routeType = intent.getIntExtra(ROUTE_TYPE, 0);
    }

    @OnClick({R.id.iv_user_update_img, R.id.tv_upload_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_update_img:                                                  // 拍照
                ImageSelecteUtil.openGallery(this, this);
                break;
            case R.id.tv_upload_pic:
                // imgPath is assigned only in imgUpload, so submitting is blocked until an upload
                // has been recorded there.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.show("请先上传照片！");
                    return;
                }
                presenter.rpVerify(this, imgPath, imgId, loadingView);
                loadingView.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result delivered without an intent has no extras, so it is ignored before any are
        // read.
        if (data == null) {
            return;
        }
        if (requestCode == REQEST_CODE_TAKE_PHOTO) {
            String netImg = data.getStringExtra("photo_back");
            presenter.uploadImg(netImg, ivUserUpdateImg);
        }
    }


    @Override
    public void imgUpload(String imgPath, long imgId) {
        this.imgPath = imgPath;
        this.imgId = imgId;
    }

    @Override
    public void verifyResult(boolean result) {
        // A false result leaves the screen open and shows nothing.
        if (result) {
            // routeType 0, which is also the default, announces success with an event; any other
            // value opens the main screen. Both branches then close this screen.
            if (routeType == 0) {
                EventBusUtil.sendEvent(new EventMessage<>(C.EventCode.KEY_RP_VERIFY_SUCUCESS));
            } else {
                toStartActivity(ZMainCompatActivity.class);
            }
            Log.e(">>>","aaaa");
            finish();
        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Each selected item is uploaded from its compressed file path.
        if (result.size() == 0) return;
        for (LocalMedia media : result) {
            String compressImgPath = media.getCompressPath();
            presenter.uploadImg(compressImgPath, ivUserUpdateImg);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rp_verify;
    }
}
