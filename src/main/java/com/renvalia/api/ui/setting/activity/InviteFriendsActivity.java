/*
 * Shows the invite code, link and QR code and shares an invite text. Initial values come from an
 * InviteRankContentModel in the intent, with each missing part left at its default.
 * queryInviteCode may later replace the code and fill the code text. Both share buttons build the
 * same text, open the system chooser and then report the share through queryShare.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;
import com.renvalia.api.ui.setting.model.ShareModel;
import com.renvalia.api.ui.setting.presenter.InviteFriendsPresenter;
import com.renvalia.api.ui.setting.share.ShareChannelListener;
import com.renvalia.api.ui.setting.view.IInviteFriendsView;
import com.renvalia.api.utils.glide.GlideImageUtil;

/**
 * 邀请好友：邀请码、邀请链接、二维码，分享到微信好友或朋友圈
 */
public class InviteFriendsActivity extends BaseMvpCompatActivity<InviteFriendsPresenter> implements IInviteFriendsView, ShareChannelListener {

    private InviteFriendsPresenter presenter;
    private InviteRankContentModel inviteRankContentModel;
    private TextView tvCode;
    private TextView tvCodeStr;
    /**
     * The null checks in initView keep this non-null, so building the share text never inserts
     * "null".
     */
    private String link = "";
    private String shareTitle = "";
    private String shareText = "";

    @Override
    protected InviteFriendsPresenter createPresenter() {
        presenter = new InviteFriendsPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Null when the extra is missing, and initView then leaves the code, link and QR image
        // empty.
        inviteRankContentModel = (InviteRankContentModel) intent.getSerializableExtra("InviteRankContentModel");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("邀请好友");
        tvCode = findViewById(R.id.tv_invite_friends_code);
        tvCodeStr = findViewById(R.id.tv_invite_friends_code_str);
        TextView tvLink = findViewById(R.id.tv_invite_friends_link);
        ImageView ivQrcode = findViewById(R.id.iv_invite_friends_qrcode);

        if (inviteRankContentModel != null) {
            if (inviteRankContentModel.getBase_info() != null) {
                tvCode.setText(inviteRankContentModel.getBase_info().getInvite_code());
            }
            InviteRankContentModel.ShareInfoDTO shareInfo = inviteRankContentModel.getShare_info();
            if (shareInfo != null) {
                // Null fields become empty strings. A missing link shows an empty link row and is
                // left out when sharing.
                link = shareInfo.getLink() == null ? "" : shareInfo.getLink();
                if (shareInfo.getShare() != null) {
                    shareTitle = shareInfo.getShare().getTitle() == null ? "" : shareInfo.getShare().getTitle();
                    shareText = shareInfo.getShare().getText() == null ? "" : shareInfo.getShare().getText();
                }
                // The QR image is loaded only for a non-empty value.
                if (!TextUtils.isEmpty(shareInfo.getQrcode())) {
                    GlideImageUtil.getInstance().showRoundImageView(this, shareInfo.getQrcode(), ivQrcode, 4);
                }
            }
        }
        tvLink.setText(link);

        findViewById(R.id.tv_invite_friends_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the code shown at tap time and the link, separated by a space, so a code that
            // arrived later from the server is the one copied.
            cm.setText(tvCode.getText() + " " + link);
            ToastUtils.show("复制成功");
        });
        findViewById(R.id.tv_invite_friends_wx).setOnClickListener(v -> wxShare());
        findViewById(R.id.tv_invite_friends_pyq).setOnClickListener(v -> pyqShare());
        presenter.queryInviteCode();
    }

    @Override
    public void inviteDataResult(ShareModel shareModel) {
        if (shareModel == null) {
            return;
        }
        // An empty server code keeps the code from the intent, but code_str is applied even when
        // empty.
        if (!TextUtils.isEmpty(shareModel.getCode())) {
            tvCode.setText(shareModel.getCode());
        }
        tvCodeStr.setText(shareModel.getCode_str());
    }

    @Override
    public void wxShare() {
        // Both channels take the same path, and nothing here targets a specific app.
        share();
    }

    @Override
    public void pyqShare() {
        share();
    }

    /**
     * 用系统分享发送邀请文案，并上报分享
     */
    private void share() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareTitle)) {
            text.append(shareTitle).append('\n');
        }
        if (!TextUtils.isEmpty(shareText)) {
            text.append(shareText).append('\n');
        }
        // Uses code_str when it is present, else the label plus the code. For example, title A,
        // empty text and code_str, code 123 and link L give three lines: A, the label with 123,
        // then L.
        text.append(tvCodeStr.getText().length() > 0 ? tvCodeStr.getText() : "邀请码：" + tvCode.getText());
        if (!TextUtils.isEmpty(link)) {
            text.append('\n').append(link);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The user picks the target app in the chooser. queryShare reports the share right after
        // the chooser starts, whatever the user then picks.
        startActivity(Intent.createChooser(intent, "分享到"));
        presenter.queryShare();
    }
}
