/*
 * Collects a feedback text, a contact entry and up to three photos, checks them, and hands each
 * photo to the presenter for upload. initView sets up a multi-line text box with a length counter,
 * a three-column photo grid whose items can be dragged through an ItemTouchHelper, and a loading
 * dialog. Photos arrive through onActivityResult, from either the in-app camera or the gallery
 * picker, and are appended to the adapter. The submit click validates the inputs in order and
 * stops at the first failure with a toast; feedBackResult, called by the presenter, closes the
 * dialog and on success opens the result screen and finishes this one.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.camera.TakePhotoActivity;
import com.renvalia.api.dialog.ZCommonSelecteDialog;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;
import com.renvalia.api.ui.setting.helper.SelectPhotoTouchHelpCallback;
import com.renvalia.api.ui.setting.presenter.FeedBackPresenter;
import com.renvalia.api.ui.setting.view.IFeedBackView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.VideoUtils;
import com.renvalia.api.utils.ZTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TextWatcher of the feedback box so that afterTextChanged can update the
 * counter.
 */
public class FeedBackActivity extends BaseMvpCompatActivity<FeedBackPresenter> implements IFeedBackView, TextWatcher {

    /**
     * Request code for the in-app camera.
     */
    public static final int REQEST_CODE_TAKE_PHOTO = 111;
    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.et_input_feedback)
    EditText et_input_feedback;//提交反馈内容
    @BindView(R.id.tv_feedback_count)
    TextView tv_feedback_count;
    @BindView(R.id.rv_feedback_img)
    RecyclerView rvFeedbackImg;
    @BindView(R.id.tv_upload_feedback)
    TextView tv_upload_feedback;
    @BindView(R.id.et_feedback_constant)
    EditText et_feedback_constant;//联系方式
    /**
     * Same instance that createPresenter returns, kept so the click handler can call uploadImg
     * directly.
     */
    private FeedBackPresenter presenter;
    private ItemTouchHelper itemTouchHelper;
    private SelectPhotoAdapter adapter;
    /**
     * Dialog passed to the presenter through uploadImg and dismissed in feedBackResult; it is
     * created at the end of initView, so it is null before then.
     */
    private LoadingView loadingView;
    @Override
    protected FeedBackPresenter createPresenter() {
        presenter = new FeedBackPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();

        ztbTitle.setTitleText("意见反馈");
        // The multi-line flags, setSingleLine(false) and disabled horizontal scrolling make long
        // feedback wrap, with text starting at the top of the box.
        et_input_feedback.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_input_feedback.setGravity(Gravity.TOP);
        et_input_feedback.setSingleLine(false);
        et_input_feedback.setHorizontallyScrolling(false);
        et_input_feedback.addTextChangedListener(this);

        adapter = new SelectPhotoAdapter(this,false);
        // Limits the adapter to three photos, matching the three-column grid set on the next line.
        adapter.setCurMaxPhotoCount(3);
        rvFeedbackImg.setLayoutManager(new GridLayoutManager(FeedBackActivity.this,3));
        // The video callbacks do nothing here; only the add-photo slot and photos already added
        // respond to taps.
        adapter.setListener(new SelectPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onSelectVideoClick() {

            }

            @Override
            public void onSelectPhotoClick(int index) {
                // The add slot offers two sources: the top button starts TakePhotoActivity for a
                // result under REQEST_CODE_TAKE_PHOTO, and the middle one opens the gallery, whose
                // result arrives under PictureConfig.CHOOSE_REQUEST; onActivityResult handles
                // both.
                ZCommonSelecteDialog.newInstance()
                        .setTopText("拍 照")
                        .setMidText("从相机选择")
                        .setPhotoStyle(true)
                        .setOnclickListener(new ZCommonSelecteDialog.SelecteOnClickListener() {
                    @Override
                    public void topOnClick(View v) {
                        Intent intent = new Intent(FeedBackActivity.this,TakePhotoActivity.class);
                        startActivityForResult(intent,REQEST_CODE_TAKE_PHOTO);
                    }

                    @Override
                    public void midOnClick(View v) {
                        ImageSelecteUtil.openGallery(FeedBackActivity.this);
                    }
                }).showDialog(FeedBackActivity.this);
            }

            @Override
            public void onNormalPhotoClick(int index, SelectPhotoAdapter.SelectPhotoItem item) {
                // Tapping an added photo opens a full-size viewer over the adapter's photo list,
                // starting at the tapped index.
                VideoUtils.showSacleImage(FeedBackActivity.this,adapter.getNormalPhotoList(),index);
            }

            @Override
            public void onNormalVideoClick(int index,SelectPhotoAdapter.SelectPhotoItem item) {

            }
        });
        rvFeedbackImg.setAdapter(adapter);
        // Runs after the adapter is created because the drag callback is built around it.
        initItemTouch();

        loadingView = new LoadingView(FeedBackActivity.this,R.style.LoadingCustomDialog);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 300; for example, 42 characters display as "42/300".
        tv_feedback_count.setText(s.length()+"/300");
    }

    private void initItemTouch() {
        SelectPhotoTouchHelpCallback photoTouchHelpCallback = new SelectPhotoTouchHelpCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(photoTouchHelpCallback);
        itemTouchHelper.attachToRecyclerView(rvFeedbackImg);
    }


    @OnClick(R.id.tv_upload_feedback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_feedback:
                // Checks run in this order and return at the first failure: empty text, text under
                // five characters ("abcd" fails, "abcde" passes), no photo, then empty contact.
                if (TextUtils.isEmpty(ZTextUtils.getContent(et_input_feedback))) {
                    ToastUtils.show("输入内容不能为空");
                    return;
                }
                if (ZTextUtils.getContent(et_input_feedback).length()<5){
                    ToastUtils.show("描述内容不能少于5个字符");
                    return;
                }
                if (adapter.getNormalPhotoPathList() ==null ||adapter.getNormalPhotoPathList().size()==0) {
                    ToastUtils.show("请至少上传一张图片");
                    return;
                }
                if (TextUtils.isEmpty(ZTextUtils.getContent(et_feedback_constant))) {
                    ToastUtils.show("联系方式不能为空");
                    return;
                }
                // Makes one uploadImg call per photo path, each carrying the same text, contact,
                // shared loading view and adapter; the presenter reports back through
                // feedBackResult.
                for (int i=0;i<adapter.getNormalPhotoPathList().size();i++){
                    presenter.uploadImg(loadingView, adapter.getNormalPhotoPathList().get(i),adapter
                            ,ZTextUtils.getContent(et_input_feedback),ZTextUtils.getContent(et_feedback_constant));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQEST_CODE_TAKE_PHOTO:
                // A camera result with no intent is ignored; otherwise the path in the
                // "photo_back" extra becomes one photo item.
                if (data == null){return;}
                String path = data.getStringExtra("photo_back");
                SelectPhotoAdapter.SelectPhotoItem normalPhotoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                normalPhotoItem.setType(SelectPhotoAdapter.TYPE_PHOTO);
                adapter.addPhotoItem(normalPhotoItem);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // Picker results are converted using each item's compressed path and then added to
                // the adapter in one batch; an empty selection changes nothing.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() == 0) return;
                ArrayList<SelectPhotoAdapter.SelectPhotoItem> realPhotos = new ArrayList<>();
                for (LocalMedia localMedia : result) {
                    SelectPhotoAdapter.SelectPhotoItem pickedPhotoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(localMedia.getCompressPath(), true);
                    pickedPhotoItem.setType(SelectPhotoAdapter.TYPE_PHOTO);
                    realPhotos.add(pickedPhotoItem);
                }
                adapter.addPhotoItem(realPhotos);
                break;
        }
    }

    @Override
    public void feedBackResult(boolean isSuc) {
        // Dismisses only if the dialog is showing, so the call does nothing when the dialog was
        // never opened or is already closed.
        if (loadingView.isShowing()){
            loadingView.dismiss();
        }
        // On failure the screen stays open with the inputs intact.
        if (isSuc){
            Intent intent = new Intent(FeedBackActivity.this,FeedBackResultActivity.class);
            // Passes SUGGEST as the title so the result screen shows the suggestion message rather
            // than the report one.
            intent.putExtra(FeedBackResultActivity.TITLE_STR,FeedBackResultActivity.SUGGEST);
            startActivity(intent);
            Log.e(">>>","aaaa");
            finish();
        }
    }
}
