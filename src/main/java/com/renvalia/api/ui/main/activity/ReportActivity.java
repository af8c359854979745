/*
 * Collects a report: one of six reasons, free text and at least one photo. Each photo is then
 * uploaded through the presenter together with the text, the reason and a user id taken from the
 * intent. The six reason labels act as a single-choice group: a tap stores the label's text in
 * reason and restyles all six through setTabSelected. Gallery picks reach SelectPhotoAdapter
 * through onActivityResult, capped at three. A text watcher keeps a character counter current, and
 * feedBackResult, called with the presenter's outcome, moves on to the result screen.
 */
package com.renvalia.api.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.presenter.ReportActivityPresenter;
import com.renvalia.api.ui.main.view.IReportActivityView;
import com.renvalia.api.ui.setting.activity.FeedBackResultActivity;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ImageSelecteUtil;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.VideoUtils;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseMvpCompatActivity<ReportActivityPresenter> implements IReportActivityView, TextWatcher {
    private LoadingView loadingView;
    /**
     * Submit button, handled in onClick.
     */
    @BindView(R.id.tv_upload_feedback)
    TextView tvUploadFeedback;

    @BindView(R.id.rv_feedback_img)
    RecyclerView rvFeedbackImg;
    @BindView(R.id.rb1)
    TextView rb1;
    @BindView(R.id.rb2)
    TextView rb2;
    @BindView(R.id.rb3)
    TextView rb3;
    @BindView(R.id.rb4)
    TextView rb4;
    @BindView(R.id.rb5)
    TextView rb5;
    @BindView(R.id.rb6)
    TextView rb6;
    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    @BindView(R.id.report_message)
    EditText reportMessage;
    @BindView(R.id.tv_number)
    TextView tv_number;
    private SelectPhotoAdapter adapter;
    /**
     * Text of the selected reason label; it stays null until a label is tapped, and submit refuses
     * it while empty.
     */
    String reason;
    /**
     * This class's own field; createPresenter sets it and the uploads use it.
     */
    private ReportActivityPresenter presenter;
    /**
     * Read from the intent's "userInfo" extra; its user id goes with every upload.
     */
    private UserInfo userInfo;

    @Override
    protected ReportActivityPresenter createPresenter() {
        return presenter = new ReportActivityPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        if (getIntent() != null) {
            userInfo = getIntent().getParcelableExtra("userInfo");
        }
        titleBar.setTitleText("举报");
        adapter = new SelectPhotoAdapter(this, false);
        // Caps the adapter at three photos, which also fits the three-column grid on one row.
        adapter.setCurMaxPhotoCount(3);
        rvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        reportMessage.addTextChangedListener(this);
        loadingView = new LoadingView(this, R.style.LoadingCustomDialog);
        adapter.setListener(new SelectPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onSelectPhotoClick(int curItemPhotoCount) {
                // The count argument is not used; the gallery opens the same way however many
                // photos are already chosen.
                ImageSelecteUtil.openGallery(ReportActivity.this);
            }

            @Override
            public void onNormalPhotoClick(int position, SelectPhotoAdapter.SelectPhotoItem selectPhotoItem) {
                // Opens the image viewer on all chosen photos, starting at the tapped one.
                VideoUtils.showSacleImage(ReportActivity.this, adapter.getNormalPhotoList(), position);
            }

            @Override
            public void onNormalVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem selectPhotoItem) {

            }

            @Override
            public void onSelectVideoClick() {

            }
        });
        rvFeedbackImg.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_upload_feedback, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_feedback:
                // The checks run in the order reason, text, photos; the first one to fail shows
                // its toast and nothing is uploaded.
                if (Utils.isEmpty(reason)) {
                    ToastUtils.show("请至少选择一项违规方式");
                    return;
                }
                // Text that is empty or only whitespace is refused.
                if ("".equals(reportMessage.getText().toString().trim()) || reportMessage.getText().toString().length() == 0) {
                    ToastUtils.show("请输入举报的内容");
                    return;
                }
                List<String> photoPaths = adapter.getNormalPhotoPathList();
                if (photoPaths.size() == 0) {
                    ToastUtils.show("请至少选择一张图片");
                } else {
                    // One upload call per photo, each with the same trimmed text, reason and user
                    // id plus the adapter; three photos give the presenter three calls.
                    for (String path : photoPaths) {
                        presenter.uploadImg(loadingView, path, adapter, reportMessage.getText().toString().trim(), reason, userInfo.getUserId());
                    }
                }

                break;
            case R.id.rb1:
                // The reason sent is the label's displayed text, so changing that text in the
                // layout changes what is submitted. Each case marks its own label selected and the
                // other five unselected.
                reason = rb1.getText().toString();
                setTabSelected(true, rb1);
                setTabSelected(false, rb2);
                setTabSelected(false, rb3);
                setTabSelected(false, rb4);
                setTabSelected(false, rb5);
                setTabSelected(false, rb6);
                break;
            case R.id.rb2:
                reason = rb2.getText().toString();
                setTabSelected(false, rb1);
                setTabSelected(true, rb2);
                setTabSelected(false, rb3);
                setTabSelected(false, rb4);
                setTabSelected(false, rb5);
                setTabSelected(false, rb6);
                break;
            case R.id.rb3:
                reason = rb3.getText().toString();
                setTabSelected(false, rb1);
                setTabSelected(false, rb2);
                setTabSelected(true, rb3);
                setTabSelected(false, rb4);
                setTabSelected(false, rb5);
                setTabSelected(false, rb6);
                break;
            case R.id.rb4:
                reason = rb4.getText().toString();
                setTabSelected(false, rb1);
                setTabSelected(false, rb2);
                setTabSelected(false, rb3);
                setTabSelected(true, rb4);
                setTabSelected(false, rb5);
                setTabSelected(false, rb6);
                break;
            case R.id.rb5:
                reason = rb5.getText().toString();
                setTabSelected(false, rb1);
                setTabSelected(false, rb2);
                setTabSelected(false, rb3);
                setTabSelected(false, rb4);
                setTabSelected(true, rb5);
                setTabSelected(false, rb6);
                break;
            case R.id.rb6:
                reason = rb6.getText().toString();
                setTabSelected(false, rb1);
                setTabSelected(false, rb2);
                setTabSelected(false, rb3);
                setTabSelected(false, rb4);
                setTabSelected(false, rb5);
                setTabSelected(true, rb6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            // Each compressed path becomes a photo item, and the whole batch goes to the adapter
            // in one call.
            ArrayList<SelectPhotoAdapter.SelectPhotoItem> photoItems = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(localMedia.getCompressPath(), true);
                photoItem.setType(SelectPhotoAdapter.TYPE_PHOTO);
                photoItems.add(photoItem);
            }
            adapter.addPhotoItem(photoItems);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 200, for example "57/200" for 57 characters; the
        // counter itself does not stop input past 200.
        tv_number.setText(s.length() + "/200");
    }

    @Override
    public void feedBackResult(boolean result) {
        // On failure the form stays open with its input. On success the result screen opens with
        // the report title, then this screen closes.
        if (!result) {
            return;
        }
        Intent intent = new Intent(this, FeedBackResultActivity.class);
        intent.putExtra("title_str", "举报");
        startActivity(intent);
        Log.e(">>>", "aaaa");
        finish();
    }

    /**
     * A selected label gets the click background and the ede292 text color; the others get the
     * unclick background and the 999999 color.
     */
    private void setTabSelected(boolean selected, TextView button) {
        if (selected) {
            button.setBackground(getDrawable(R.drawable.pal_item_click_bg));
            button.setTextColor(getResources().getColor(R.color.color_ede292));
        } else {
            button.setBackground(getDrawable(R.drawable.pal_item_unclick_bg));
            button.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
}
