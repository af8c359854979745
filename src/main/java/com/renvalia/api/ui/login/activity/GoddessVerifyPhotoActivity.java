/*
 * Lets the user pick an image, uploads it through RPVerifyPresenter, then submits it for
 * verification. A gallery pick arrives in onResult and a result for request code 111 arrives in
 * onActivityResult. Both hand the image to presenter.uploadImg, and imgUpload later stores the
 * returned URL and id. The submit button is blocked with a toast until imgPath is set; after that
 * it calls rpVerify and shows the loading dialog. On success, verifyResult either opens the main
 * screen or posts an event, depending on the route type from the launch intent, and then closes.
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

/**
 * 女神认证
 */
public class GoddessVerifyPhotoActivity extends BaseMvpCompatActivity<RPVerifyPresenter> implements IRPVerifyView, OnResultCallbackListener<LocalMedia> {
    /**
     * Request code whose result carries the image location in the "photo_back" extra.
     */
    public static final int REQEST_CODE_TAKE_PHOTO = 111;

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.iv_user_update_img)
    ImageView ivUserUpdateImg;
    /**
     * Created in initView and passed to rpVerify as well as shown here, so the presenter can reach
     * it too.
     */
    private LoadingView loadingView;
    /**
     * Empty until imgUpload runs, and the submit click refuses to proceed while it is empty. Each
     * later imgUpload call overwrites it and imgId, so the latest call wins.
     */
    private String imgPath;
    private long imgId;
    /**
     * Intent extra key. A missing extra reads as 0, which selects the event-posting path in
     * verifyResult instead of navigation.
     */
    public static final String ROUTE_TYPE = "route_type";
    /**
     * Same instance that createPresenter returns; the click and result handlers below use it
     * directly.
     */
    private RPVerifyPresenter presenter;
     private int routeType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goddess_verify_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("开始认证");
        loadingView = new LoadingView(this, R.style.LoadingCustomDialog);
    }

    @Override
    protected void initIntentData(Intent intent) {
        routeType = intent.getIntExtra(ROUTE_TYPE,0);
    }

    @Override
    protected RPVerifyPresenter createPresenter() {
        presenter = new RPVerifyPresenter(this);
        return presenter;
    }

    @OnClick({R.id.iv_user_update_img, R.id.tv_upload_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_update_img:
                ImageSelecteUtil.openGallery(GoddessVerifyPhotoActivity.this, this);
                break;
            case R.id.tv_upload_pic:
                // TextUtils.isEmpty covers both null and "", meaning no upload has reported back
                // yet.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.show("请先上传照片！");
                } else {
                    presenter.rpVerify(this, imgPath, imgId, loadingView);
                    loadingView.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored before the request code is checked.
        if (data == null) {
            return;
        }
        if (requestCode == REQEST_CODE_TAKE_PHOTO) {
            String backUrl = data.getStringExtra("photo_back");
            presenter.uploadImg(backUrl, ivUserUpdateImg);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void imgUpload(String imgUrl, long imgId) {
        this.imgPath = imgUrl;
        this.imgId = imgId;
    }

    @Override
    public void verifyResult(boolean isSuccess) {
        // A failed verification leaves the screen open so the user can retry.
        if (isSuccess) {
            // A non-zero route type, for example 1, navigates to the main screen. The default 0
            // instead notifies event-bus listeners with KEY_RP_VERIFY_SUCUCESS. Both paths then
            // finish.
            if (routeType != 0){
                toStartActivity(ZMainCompatActivity.class);
            }else {
                EventBusUtil.sendEvent(new EventMessage<>(C.EventCode.KEY_RP_VERIFY_SUCUCESS));
            }
            Log.e(">>>", "aaaa");
            finish();
        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty pick returns early. Otherwise every item's compressed path is uploaded, and
        // whichever imgUpload callback arrives last decides the image that gets submitted.
        if (result.size() == 0){
            return;
        }
        for (LocalMedia localMedia : result) {
            String imgUrl = localMedia.getCompressPath();
            presenter.uploadImg(imgUrl,ivUserUpdateImg);
        }
    }
}
