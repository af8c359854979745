/*
 * Shows the invite-campaign screen. On start it asks the presenter for rank data, and
 * inviteDataRankResult fills the rate, VIP reward, invite code and reward counters, then builds
 * one TextView per male and female rule line. The stored rank model gates the two buttons that
 * open InviteFriendsActivity and MineInviteDetailsActivity, and each of them receives it as the
 * "InviteRankContentModel" extra. Other taps copy the invite code to the clipboard or open a
 * dialog that submits a code to bind through the presenter.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.model.InviteContentModel;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;
import com.renvalia.api.ui.setting.presenter.MineInvitePresenter;
import com.renvalia.api.ui.setting.view.IMineInviteView;
import com.renvalia.api.utils.MyDialogUtil;
import com.renvalia.api.utils.Utils;

import java.util.List;

public class MineInviteActivity extends BaseMvpCompatActivity<MineInvitePresenter> implements IMineInviteView {

    /**
     * The same instance that createPresenter returns to the base class, kept here so callbacks and
     * click handlers can call the presenter's queries directly. initView dereferences it, so the
     * base class has to call createPresenter before initView.
     */
    private MineInvitePresenter presenter;
    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.rule_container_female)
    LinearLayout rule_container_female;
    @BindView(R.id.rule_container_male)
    LinearLayout rule_container_male;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_vip_rate)
    TextView tv_vip_rate;
    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.tv_invite_reward)
    TextView tv_invite_reward;
    @BindView(R.id.tv_invite_vip_days)
    TextView tv_invite_vip_days;

    private String mAward;

    /**
     * Null until the first rank response arrives. The confirm and check_reward clicks return
     * silently while it is null, so those buttons do nothing before the data loads.
     */
    InviteRankContentModel inviteRankContentModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_invite;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("邀请活动");
        // Tapping the invite count opens MineInvitedDataActivity with invite_type 0.
        tv_invite_num.setOnClickListener(v -> toInvitedPage(0));

        // Starts the request whose answer comes back through inviteDataRankResult.
        presenter.queryInviteRankData();
    }

    /**
     * One handler serves four views. MineInviteActivity_ViewBinding attaches their listeners and
     * forwards each click here, and the switch picks the action from the view id.
     */
    @OnClick({R.id.check_reward, R.id.confirm, R.id.iv_banding, R.id.iv_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (inviteRankContentModel == null) {
                    return;
                }
                Intent intent = new Intent(this, InviteFriendsActivity.class);
                // The model travels as an extra under this key, and MineInviteDetailsActivity
                // reads it back with getSerializableExtra, so the model has to stay Serializable.
                intent.putExtra("InviteRankContentModel", inviteRankContentModel);
                startActivity(intent);
                break;

            case R.id.check_reward:
                if (inviteRankContentModel == null) {
                    return;
                }
                Intent detailsIntent = new Intent(this, MineInviteDetailsActivity.class);
                detailsIntent.putExtra("InviteRankContentModel", inviteRankContentModel);
                startActivity(detailsIntent);
                break;

            case R.id.iv_banding: {
                showBindCodeDialog();
            }
            break;

            case R.id.iv_copy: {
                // Copies whatever text the code view currently shows rather than a value taken
                // from the model.
                String inviteCode = tv_invite_code.getText().toString();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(inviteCode);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The gender argument is passed through unchanged as the invite_type extra; the only call here
     * passes 0.
     */
    private void toInvitedPage(int gender) {
        Intent intent = new Intent(this, MineInvitedDataActivity.class);
        intent.putExtra("invite_type", gender);
        startActivity(intent);
    }

    @Override
    protected MineInvitePresenter createPresenter() {
        this.presenter = new MineInvitePresenter(this);
        return this.presenter;
    }


    /**
     * Shows the success toast without looking at state, then asks the presenter to query invite
     * data again.
     */
    @Override
    public void withDrawResult(boolean state) {
        ToastUtils.show("提现成功");
        presenter.queryInviteData();
    }

    @Override
    public void inviteDataResult(InviteContentModel inviteContentModel) {

    }

    @Override
    public void inviteDataRankResult(InviteRankContentModel rankContent) {
        // Stored before the views are filled, so the navigation buttons work as soon as this
        // callback has run.
        inviteRankContentModel = rankContent;

        InviteRankContentModel.BaseInfoDTO base_info = rankContent.getBase_info();

        //排行榜介绍
        InviteRankContentModel.BaseInfoDTO.ProportionDTO proportion_obj = base_info.getProportion();
        // Prefixing with an empty string turns each value, including a number or a null, into
        // text; a null shows as the string null.
        tv_rate.setText("" + proportion_obj.getRate());
        tv_desc.setText("" + proportion_obj.getDesc());

        //vip排行榜介绍
        InviteRankContentModel.BaseInfoDTO.VipRewardDTO vip_reward_obj = base_info.getVip_reward();
        tv_vip_rate.setText("" + vip_reward_obj.getRate());
        tv_vip_desc.setText("" + vip_reward_obj.getDesc());

        //邀请码
        tv_invite_code.setText("" + base_info.getInvite_code());


        //收益
        InviteRankContentModel.RewardInfoDTO reward_info = rankContent.getReward_info();
        tv_invite_num.setText("" + reward_info.getInvite_num());
        tv_invite_reward.setText("" + reward_info.getInvite_reward());
        tv_invite_vip_days.setText("" + reward_info.getInvite_vip_days());

        // Each rule line becomes a new white TextView appended to its container, and nothing in
        // this method removes rows added by an earlier call.
        InviteRankContentModel.InviteRuleDTO invite_rule_obj = rankContent.getInvite_rule();
        //男
        List<InviteRankContentModel.InviteRuleDTO.MaleDTO> male_list = invite_rule_obj.getMale();
        if (male_list != null) {
            for (InviteRankContentModel.InviteRuleDTO.MaleDTO male : male_list) {
                String text = male.getText();
                String color_text = male.getColor_text();
                TextView contentView = new TextView(this);
                contentView.setTextColor(getResources().getColor(R.color.white));
                // When the highlight phrase appears in the line, every occurrence is wrapped in a
                // font tag, so Html.fromHtml renders it in #FFC321. For example, text "invite 3
                // friends" with color_text "3" becomes "invite <font color='#FFC321'>3</font>
                // friends". Otherwise the line is still parsed as HTML, so any markup in the text
                // is rendered in both cases.
                if (text.contains(color_text)) {
                    text = text.replace(color_text, "<font color='#FFC321'>" + color_text + "</font>");
                    contentView.setText(Html.fromHtml(text));
                } else {
                    contentView.setText(Html.fromHtml(text));
                }
                Log.e("male", text);
                rule_container_male.addView(contentView);
            }
        }
        //女
        List<InviteRankContentModel.InviteRuleDTO.MaleDTO> female_list = invite_rule_obj.getFemale();
        if (female_list != null) {
            for (InviteRankContentModel.InviteRuleDTO.MaleDTO female : female_list) {
                String text = female.getText();
                String color_text = female.getColor_text();
                TextView contentView = new TextView(this);
                contentView.setTextColor(getResources().getColor(R.color.white));
                if (text.contains(color_text)) {
                    text = text.replace(color_text, "<font color='#FFC321'>" + color_text + "</font>");
                    contentView.setText(Html.fromHtml(text));
                } else {
                    contentView.setText(Html.fromHtml(text));
                }
                Log.e("female", text);
                rule_container_female.addView(contentView);
            }
        }


    }

    /**
     * Holds the latest bind dialog so the commit button's listener can dismiss it; each
     * showBindCodeDialog call replaces it.
     */
    AlertDialog dialogCode;

    private void showBindCodeDialog() {
        dialogCode = MyDialogUtil.getDialog(this, initBindCodeDialogView(), Gravity.CENTER);
        dialogCode.setCanceledOnTouchOutside(true);
        dialogCode.show();
    }

    private View initBindCodeDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_code, null);
        EditText et = view.findViewById(R.id.tv_code);
        Button btnCommit = view.findViewById(R.id.tv_confirm);

        // When Utils.isEmpty reports the input empty, a prompt is shown and the dialog stays open.
        // Otherwise the code goes to presenter.inviteBind and the dialog closes at once, without
        // waiting for the bind result.
        btnCommit.setOnClickListener((v) -> {
            String code = et.getText().toString();
            if (Utils.isEmpty(code)) {
                Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.inviteBind(code);
            if (dialogCode != null) {
                dialogCode.dismiss();
            }
        });
        return view;
    }

}
