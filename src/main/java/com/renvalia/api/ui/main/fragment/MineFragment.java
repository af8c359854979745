/*
 * Shows the signed-in user's profile page. It renders the avatar, name, verification and VIP
 * badges, VIP expiry text and a contact handle, and routes taps to the matching screens. Data
 * arrives through two view callbacks, userDataResult and pushInfoCountResult, and each one
 * rewrites the same widgets and the shared fields mRealIs, mSex and mUserId. Whichever callback
 * ran last therefore decides both what is shown and where the verification tap leads. onResume
 * asks the presenter for data each time the page is shown, and an EventBus message about an edited
 * photo asks it for the profile again; both callbacks also cache profile values in shared
 * preferences.
 */
package com.renvalia.api.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.dynamic.activity.MineDynamicActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.presenter.MineFragmentPresenter;
import com.renvalia.api.ui.main.view.IMineFragmentView;
import com.renvalia.api.ui.setting.activity.EditUserDataActivity;
import com.renvalia.api.ui.setting.activity.FeedBackActivity;
import com.renvalia.api.ui.setting.activity.GoddessVerifyActivity;
import com.renvalia.api.ui.setting.activity.MineAlbumActivity;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.MineInviteActivity;
import com.renvalia.api.ui.setting.activity.MyWeChatActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.ui.setting.activity.RealVerifyActivity;
import com.renvalia.api.ui.setting.activity.SeenMeHistroyActivity;
import com.renvalia.api.ui.setting.activity.SettingActivity;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 fragment
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements IMineFragmentView {

    @BindView(R.id.iv_mine_setting)
    ImageView iv_mine_setting;
    @BindView(R.id.iv_mine_head)
    ImageView iv_mine_head;
    @BindView(R.id.iv_mine_user_real)
    ImageView iv_mine_user_real;
    @BindView(R.id.iv_mine_user_vip)
    ImageView iv_mine_user_vip;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    @BindView(R.id.tv_mine_edit_data)
    TextView tv_mine_edit_data;
    @BindView(R.id.tv_mine_album)
    TextView tv_mine_album;
    @BindView(R.id.tv_mine_authentication)
    TextView tv_mine_authentication;
    @BindView(R.id.tv_mine_candy)
    TextView tv_mine_candy;
    @BindView(R.id.ll_mine_vip_data)
    LinearLayout ll_mine_vip_data;
    @BindView(R.id.tv_mine_vip_data)
    TextView tv_mine_vip_data;
    @BindView(R.id.tv_vip_state_text)
    TextView tv_vip_state_text;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    //谁看我的数量
    @BindView(R.id.tv_seen_me_count)
    TextView tv_seen_me_count;
    @BindView(R.id.v_weixin)
    View v_weixin;
    //微信
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    //邀请好友
    @BindView(R.id.ll_mine_invite)
    LinearLayout ll_mine_invite;
    //反馈
    @BindView(R.id.ll_mine_feedback)
    LinearLayout ll_mine_feedback;
    //常见问题
    @BindView(R.id.ll_mine_questions)
    LinearLayout ll_mine_questions;
    @BindView(R.id.tv_seen_me)
    TextView tvSeenMe;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Only 0 is treated as unverified; every other value counts as verified in the branches below.
     * Set by both data callbacks and forced to 1 by onActivityResult.
     */
    private int mRealIs;        //1已实名认证   0未实名认证
    /**
     * Only the value 1 changes behaviour: it relabels the verification entry, and it lets verified
     * users reach goddess verification instead of real-name verification.
     */
    private int mSex;
    private String mUserId;
    /**
     * Assigned in createPresenter and called from onResume and the EventBus handler, so both
     * assume createPresenter has already run.
     */
    public MineFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MineFragmentPresenter createPresenter() {
        presenter = new MineFragmentPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registers so onEventBusCome receives messages; the matching unregister happens in
        // onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests data each time the page resumes, including on return from any screen opened by
        // onClick.
        presenter.querySeenMeData();
    }

    /**
     * Copies a profile's base info into the header widgets and into preferences. The city name is
     * not taken from baseInfo but from the registration record cached under REGISTUSERINFO.
     */
    private void initUserData(UserProfileModel.BaseInfoDTO baseInfo) {
        ZbbSpUtil.saveStringData("user_city_name", ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO").getUser().getLive_location());
        ZbbSpUtil.saveStringData("user_avatar", baseInfo.getAvatar());
        ZbbSpUtil.saveStringData("user_name", baseInfo.getNick());
        // Stored for the edit screen; until a profile result arrives it stays null, so an early
        // tap on edit passes null as the extra.
        hideModel = baseInfo.getHide_model();
        mUserId = baseInfo.getUser_id();
        GlideImageUtil.getInstance().showCircleImageView(iv_mine_head.getContext(), baseInfo.getAvatar(), iv_mine_head);
        mRealIs = baseInfo.getReal_is();
        mSex = baseInfo.getSex();
        // Unverified users see the real-name badge. For mSex 1 the entry's label also switches
        // between the goddnes string resource and the verify-center text, while other sexes keep
        // the label from the layout.
        if (mRealIs==0){
            iv_mine_user_real.setVisibility(View.VISIBLE);
            if (mSex==1){
                tv_mine_authentication.setText(getContext().getResources().getString(R.string.goddnes));
            }
        }else{
            iv_mine_user_real.setVisibility(View.GONE);
            if (mSex==1){
                tv_mine_authentication.setText("认证中心");
            }
        }
        // With vip_is 1 the badge shows levels 1 to 4, e.g. vip_level 2 shows ic_mine_user_vip_2.
        // Any other level keeps whatever image the view already had but still makes it visible.
        int vipIs = baseInfo.getVip_is();
        if (vipIs == 1) {
            int vipLevel = baseInfo.getVip_level();
            if (vipLevel == 1) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_1);
            } else if (vipLevel == 2) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_2);
            } else if (vipLevel == 3) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_3);
            } else if (vipLevel == 4) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_4);
            }
            iv_mine_user_vip.setVisibility(View.VISIBLE);
        } else {
            iv_mine_user_vip.setVisibility(View.GONE);
        }
        tv_mine_name.setText(baseInfo.getNick());
        // Keyed on the user's own VIP flag, not on vip_is. Each branch sets only some widgets:
        // tv_vip is set only when the flag is positive and the expiry text only when it is not, so
        // the other widget keeps its previous text.
        if (baseInfo.getSelf_vip_is()>0) {
            tv_vip.setText("续费");
            tv_vip_state_text.setText("您已开通VIP，享受专属特权");
        } else {
            tv_mine_vip_data.setText("您未开通VIP");
            tv_vip_state_text.setText("立即开通，享受专属特权");
        }
        SPUtils.getInstance().put("user_sex",mSex);
        // Stores vip_level even when vip_is is 0.
        ZbbSpUtil.saveIntData("user_vip", baseInfo.getVip_level());
    }

    /**
     * Every id listed here is wired to this method by MineFragment_ViewBinding through a
     * debouncing listener; ids without a case fall to default.
     */
    @OnClick({R.id.iv_mine_setting, R.id.ll_mine_feedback, R.id.ll_mine_invite, R.id.ll_weixin,
            R.id.ll_mine_vip_data, R.id.tv_mine_album, R.id.tv_mine_authentication, R.id.tv_mine_candy,
            R.id.tv_mine_edit_data, R.id.rl_seen_me, R.id.tv_mine_dynamic, R.id.ll_mine_questions})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_edit_data:            //编辑个人资料
                Intent intent = new Intent(getContext(), EditUserDataActivity.class);
                intent.putExtra("hide_model", hideModel);
                startActivity(intent);
                break;
            case R.id.rl_seen_me:           //查看谁看我的
                startActivity(new Intent(getContext(), SeenMeHistroyActivity.class));
                break;
            case R.id.iv_mine_setting:          //设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_mine_vip_data:     //开通VIP
                startActivity(new Intent(getContext(), OpenVipActivity.class));
                break;
            case R.id.tv_mine_album:        //我的相册
                startActivity(new Intent(getContext(), MineAlbumActivity.class));
                break;
            case R.id.tv_mine_authentication:       //个人认证
                // mSex 1 with mRealIs 0 opens RealVerifyActivity, and mSex 1 with any nonzero
                // mRealIs opens GoddessVerifyActivity. Any other sex always opens
                // RealVerifyActivity.
                if (mSex==1){
                    if (mRealIs == 0) {
                        startActivity(new Intent(getContext(), RealVerifyActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), GoddessVerifyActivity.class));
                    }
                }else{
                    startActivity(new Intent(getContext(), RealVerifyActivity.class));
                }
                break;
            case R.id.tv_mine_candy:        //我的糖果
                startActivity(new Intent(getContext(), MineCandyActivity.class));
                break;
            case R.id.ll_weixin:            //我的微信
                Intent intentWeChat = new Intent(getContext(), MyWeChatActivity.class);
                // simpleInfoModel is set only by pushInfoCountResult; before that callback has
                // run, the extra is null.
                intentWeChat.putExtra("Contact", simpleInfoModel == null ? null : simpleInfoModel.getContact());
                getActivity().startActivity(intentWeChat);
                break;
            case R.id.ll_mine_invite:       //邀请好友
                startActivity(new Intent(getContext(), MineInviteActivity.class));
                break;
            case R.id.ll_mine_feedback:     //设置_意见反馈
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.tv_mine_dynamic:              //我的动态
                startActivity(new Intent(getContext(), MineDynamicActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Set only in initUserData; it is an Integer so it can be null before the first profile
     * arrives.
     */
    private Integer hideModel;

    /**
     * Latest profile passed to userDataResult.
     */
    UserProfileModel userProfileModel;

    /**
     * Latest summary from pushInfoCountResult; it is also the source of the contact sent to
     * MyWeChatActivity.
     */
    SimpleInfoModel simpleInfoModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying UserDataActivity's verify request code marks the user verified
        // locally, so the next tap on the verification entry routes as verified. The badge stays
        // unchanged until the next data result.
        if (requestCode == UserDataActivity.REQEST_CODE_VERIFY) {
            mRealIs = 1;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Only the photo-edited code triggers a reload; null events and other codes are ignored.
        // ThreadMode.MAIN lets the reload start from the main thread.
        if (event != null && event.getCode() == C.EventCode.KEY_EDIT_USER_PHOTO) {
            presenter.queryMineProfileData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void userDataResult(UserProfileModel userProfileModel) {
        this.userProfileModel = userProfileModel;
        initUserData(userProfileModel.getBase_info());
        if (userProfileModel.getContact() != null) {
            UserProfileModel.ContactDTO contact = userProfileModel.getContact();
            // Shows the first non-empty value of WeChat, QQ and mobile; if all three are empty,
            // tv_weixin keeps its previous text.
            if (!TextUtils.isEmpty(contact.getWechat())) {
                tv_weixin.setText(contact.getWechat());
            } else if (!TextUtils.isEmpty(contact.getQq())) {
                tv_weixin.setText(contact.getQq());
            } else if (!TextUtils.isEmpty(contact.getMobile())) {
                tv_weixin.setText(contact.getMobile());
            }
        }
    }

    @Override
    public void pushInfoCountResult(SimpleInfoModel result) {
        this.simpleInfoModel = result;
        String dateTips = result.getBase_info().getDate_tips();
        // Non-empty date tips mean an active VIP. Only the text before the first space is shown,
        // so a value "A B" displays as 过期时间：A, and a value with no space is shown whole.
        if (!TextUtils.isEmpty(dateTips)) {
            tv_mine_vip_data.setText("过期时间：" + dateTips.split(" ")[0]);
            tv_vip_state_text.setText("您已开通VIP，享受专属特权");
        } else {
            tv_mine_vip_data.setText("您未开通VIP");
            tv_vip_state_text.setText("立即开通，享受专属特权");
        }
        ZbbSpUtil.saveStringData("user_city_name", ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO").getUser().getLive_location());
        // Caches the whole result in preferences under SIMPLEINFOMODEL.
        ZbbSpUtil.saveSimpleInfoModel("SIMPLEINFOMODEL", result);
        SimpleInfoModel.UserInfoDTO userVo = result.getUser_info();
        // Concatenating an empty string turns the id into the String that mUserId holds.
        mUserId = userVo.getUser_id() + "";
        GlideImageUtil.getInstance().showCircleImageView(iv_mine_head.getContext(), userVo.getAvatar(), iv_mine_head);
        mRealIs = userVo.getReal_is();
        mSex = userVo.getSex();
        // Same badge and label rules as initUserData; these assignments overwrite whatever the
        // other callback set.
        if (mRealIs == 0) {
            iv_mine_user_real.setVisibility(View.VISIBLE);
            if (mSex == 1) {
                tv_mine_authentication.setText(getContext().getResources().getString(R.string.goddnes));
            }
        } else {
            iv_mine_user_real.setVisibility(View.GONE);
            if (mSex == 1) {
                tv_mine_authentication.setText("认证中心");
            }
        }
        int vipIs = userVo.getVip_is();
        if (vipIs == 1) {
            int vipLevel = userVo.getVip_level();
            if (vipLevel == 1) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_1);
            } else if (vipLevel == 2) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_2);
            } else if (vipLevel == 3) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_3);
            } else if (vipLevel == 4) {
                iv_mine_user_vip.setImageResource(R.mipmap.ic_mine_user_vip_4);
            }
            iv_mine_user_vip.setVisibility(View.VISIBLE);
        } else {
            iv_mine_user_vip.setVisibility(View.GONE);
        }
        tv_mine_name.setText(userVo.getNick());
        SPUtils.getInstance().put("user_sex", mSex);
        ZbbSpUtil.saveIntData("user_vip", userVo.getVip_level());
        // Unlike userDataResult, mobile is not used as a fallback here, only WeChat and then QQ;
        // if both are empty, the old text stays.
        if (result.getContact() != null) {
            SimpleInfoModel.ContactDTO contact = result.getContact();
            if (!TextUtils.isEmpty(contact.getWechat())) {
                tv_weixin.setText(contact.getWechat());
            } else if (!TextUtils.isEmpty(contact.getQq())) {
                tv_weixin.setText(contact.getQq());
            }
        }
    }
}
