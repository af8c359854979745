/*
 * Runs a one-to-one chat screen built around the Rong IM ConversationFragment, adding a profile
 * header, a report and blacklist menu, and a footer bar that shows or unlocks the other user's
 * WeChat contact. initView reads the target id, title, conversation type and UserInfo from the
 * launching Intent, then takes one of two paths. For the fixed service id it hides the header and
 * menu; otherwise it fills the header from the Intent and asks the presenter for the full profile.
 * The presenter answers through the ICustomConversationActivityView callbacks, which rebuild the
 * footer, open unlock and payment dialogs, or close the page after a blacklist. The footer views
 * and userProfileModel are shared state written by initChatBottomView and read by the click and
 * callback handlers, so those handlers expect the footer to exist.
 */
package com.renvalia.api.ui.main.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.dialog.CandyNotEnoughDialog;
import com.renvalia.api.dialog.PayNowDialog;
import com.renvalia.api.dialog.UnlockWeChatDialog;
import com.renvalia.api.dialog.VipCZDialog;
import com.renvalia.api.dialog.VipHintDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.login.model.WeChatPriceModel;
import com.renvalia.api.ui.login.util.RCUserDataUtil;
import com.renvalia.api.ui.main.Config;
import com.renvalia.api.ui.main.activity.ReportActivity;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.model.FetchServiceWeChatModel;
import com.renvalia.api.ui.main.model.OthersInfoModel;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.presenter.CustomConversationActivityPresenter;
import com.renvalia.api.ui.main.view.ICustomConversationActivityView;
import com.renvalia.api.ui.setting.activity.CandyOrderListActivity;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.StatusBarUtil;
import com.renvalia.api.utils.ZbbSpUtil;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义ConversationActivity
 */
public class CustomConversationActivity extends BaseMvpCompatActivity<CustomConversationActivityPresenter> implements ICustomConversationActivityView<FetchWeChatInfo, WeChatPriceModel, FetchServiceWeChatModel, OthersInfoModel> , View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spots)
    TextView spots;
    @BindView(R.id.title_container)
    RelativeLayout titleContainer;

    private String mTargetId;  //目标 Id
    private String mTitle;  //标题
    /**
     * Raw conversation type name from the Intent; initView upper-cases it before passing it to
     * Conversation.ConversationType.valueOf.
     */
    private String type;
    protected Conversation.ConversationType mConversationType;  //会话类型
    /**
     * Chat fragment declared in the layout under tm_conversation; initChatBottomView places the
     * WeChat footer inside its view.
     */
    private ConversationFragment mConversationFragment;
    /**
     * Profile last passed to initChatBottomView, possibly null; fetchWeChatInfoBack reads the
     * WeChat number from it.
     */
    UserProfileModel userProfileModel;
    @BindView(R.id.head_)
    ImageView head;
    @BindView(R.id.is_real)
    ImageView isReal;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.is_vip)
    ImageView isVip;
    @BindView(R.id.message_job)
    TextView messageJob;
    @BindView(R.id.notice)
    TextView notice;
    //底部微信栏
    private RelativeLayout weContain;
    /**
     * These footer views are only assigned when initChatBottomView builds the footer, so they stay
     * null until a profile with wechat_hide 0 arrives.
     */
    private ImageView copyWeChat;
    private Button showWeChat;
    private TextView weChat;
    private Button close;
    @BindView(R.id.head_message_list)
    RelativeLayout headMessageList;
    /**
     * User from the Intent; used for the header, as the extra for the profile and report screens,
     * and as the payload of the blacklist event.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.service_notice)
    TextView serviceNotice;
    /**
     * Fixed start of the safety notice; onUserInfoBack appends the verification state and colours
     * characters 8 to 19, which must stay in step with this text.
     */
    private String noticePrefix = "如果让你感到不适(请在右上角举报或拉黑),该用户";
    /**
     * Set in initView to whether mTargetId matches the service id.
     */
    private boolean isService;


    @Override
    protected CustomConversationActivityPresenter createPresenter() {
        // The presenter gets this activity as its view and reports back through the
        // ICustomConversationActivityView methods below.
        return new CustomConversationActivityPresenter(this);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_custom_conversation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this);
        // Looked up before the Intent is read; initChatBottomView later needs this fragment's
        // view.
        mConversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.tm_conversation);
        if (getIntent() != null) {
            mTargetId = getIntent().getStringExtra("targetId"); //获取targetId
            mTitle = getIntent().getStringExtra("title");  //获取title
            type = getIntent().getStringExtra("ConversationType");  //获取会话类型
            mUserInfo = getIntent().getParcelableExtra("userInfo");  //获取Userinfo
            // Without a conversation type the method returns here, so the title, header, profile
            // request and click listeners below are never set up. Below, valueOf throws
            // IllegalArgumentException for a name that is not a ConversationType constant; for
            // example "private" becomes PRIVATE.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            //类型建议大写
            mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        }
        // The Intent title is shown first; initChatTopView replaces it with the user's name when
        // the Intent carries one.
        title.setText(mTitle);
        //目标id是客服时, 不需要顶部用户信息和菜单, 也不请求用户信息
        if (isService = TextUtils.equals(mTargetId, "302848345")) {
            headMessageList.setVisibility(View.GONE);
            spots.setVisibility(View.GONE);
            initChatBottomView(null);
        }
        else {
            serviceNotice.setVisibility(View.GONE);
            initChatTopView();

            // Marks this target in the shared Config.limitMap before the profile request is sent.
            Config.limitMap.put(mTargetId,true);
            // The profile reply is handled by onUserInfoBack, which builds the footer, the notice
            // and the header details.
            presenter.getUserInfo(mTargetId);
        }
        back.setOnClickListener(this);
        spots.setOnClickListener(this);

        // The listener goes into the shared RongConfigCenter conversation config, not onto this
        // fragment alone.
        RongConfigCenter.conversationConfig().setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                //点击跳转自定义用户信息页面
                UserInfo userInfo = new UserInfo(user.getUserId()+"",user.getName(),user.getPortraitUri());
                // A new UserInfo is built from the tapped user's id, name and portrait and sent to
                // UserInfoActivity under the "userInfo" extra, the same key onClick uses for the
                // header.
                Intent intent = new Intent(CustomConversationActivity.this, UserInfoActivity.class);
                intent.putExtra("userInfo",userInfo);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // This and the remaining callbacks return false and add no behaviour.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

    }

    private void initChatTopView() {
        // Fills the header from the Intent's UserInfo only, skipping each part whose value is
        // missing; showData may overwrite the name and avatar once the profile arrives.
        if (mUserInfo != null && mUserInfo.getName() != null) {
            title.setText(mUserInfo.getName());
            nick.setText(mUserInfo.getName());
        }
        if (mUserInfo != null && mUserInfo.getPortraitUri() != null) {
            // CircleCrop makes the avatar round; showData uses the same Glide chain.
            Glide.with(this).load(mUserInfo.getPortraitUri()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        }
        headMessageList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{
                Log.e(">>>","aaaa");
                finish();
                break;
            }
            case R.id.head_message_list:{
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("userInfo",mUserInfo);
                startActivity(intent);
                break;
            }
            case R.id.spots:{
                initPopupMenu(v);
                break;
            }
            case R.id.close_we_chat:{//关闭底部微信栏
                weContain.setVisibility(View.GONE);
                break;
            }
            case R.id.we_chat:
            case R.id.copy_we_chat:{//复制按钮
                // The text "******" marks a locked contact, so only a real number is copied; a
                // footer still showing the mask copies nothing and shows no toast.
                if (!TextUtils.equals("******",weChat.getText().toString().trim())){
                    ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", weChat.getText().toString().trim());
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show("复制成功");
                }
                break;
            }
            case R.id.show_we_chat:{//解锁微信
                // Own account data comes from ZbbSpUtil under "SIMPLEINFOMODEL"; with none stored,
                // the user is treated as non-VIP and goes the buyContactNum route.
                SimpleInfoModel model = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
                if (model == null){
                    presenter.buyContactNum(mTargetId);
                    return;
                }
                // vip_is 0 buys contact access through buyContactNum; any other value asks
                // fetchUserWeChat for the number directly.
                if (model.getBase_info().getVip_is() == 0){//普通用户
                    presenter.buyContactNum(mTargetId);
                }else{//vip用户
                    presenter.fetchUserWeChat(mTargetId);
                }
            }
        }
    }

    private void initChatBottomView(UserProfileModel userProfileModel) {
        // The profile is stored before any check, so even a null or non-private call replaces
        // userProfileModel.
        this.userProfileModel = userProfileModel;
        //添加到会话页面底部的微信联系方式Layout
        if (Conversation.ConversationType.PRIVATE.getName().equals(mConversationType.getName())) {
            if (userProfileModel == null)
                return;
            // Inflated with no parent; it is attached to weContain at the end of the method.
            View inputExtraLayout = LayoutInflater.from(this).inflate(R.layout.conversation_list_fragment_footer, null, false);
            weChat = inputExtraLayout.findViewById(R.id.we_chat);
            copyWeChat = inputExtraLayout.findViewById(R.id.copy_we_chat);
            showWeChat = inputExtraLayout.findViewById(R.id.show_we_chat);
            weChat.setOnClickListener(this);
            copyWeChat.setOnClickListener(this);
            showWeChat.setOnClickListener(this);
            close = inputExtraLayout.findViewById(R.id.close_we_chat);
            close.setOnClickListener(this);
            // weContain is looked up inside the fragment's view, so that view must already exist.
            weContain = mConversationFragment.getView().findViewById(R.id.we_chat);
            weContain.setVisibility(View.VISIBLE);
            // Unlocked profiles show the real number with the copy button. Locked ones show the
            // "******" mask that the copy handler checks for, plus the unlock button.
            if (userProfileModel.getContact().isUnlock()){//解锁了
                weChat.setText(userProfileModel.getContact().getWechat());
                weChat.setVisibility(View.VISIBLE);
                copyWeChat.setVisibility(View.VISIBLE);
                showWeChat.setVisibility(View.GONE);
            }else{//没有解锁
                weChat.setText("******");
                weChat.setVisibility(View.VISIBLE);
                copyWeChat.setVisibility(View.GONE);
                showWeChat.setVisibility(View.VISIBLE);
            }
            showWeChat.setOnClickListener(this);
            copyWeChat.setOnClickListener(this);
            weChat.setOnClickListener(this);
            close.setOnClickListener(this);
            // Clearing first keeps repeated calls, one per profile reply, from stacking footers.
            weContain.removeAllViews();
            weContain.addView(inputExtraLayout);
        }
    }


    @Override
    public void fetchWeChatInfoBack(FetchWeChatInfo data) {
        //获取用户信息
        presenter.getUserInfo(mTargetId);
        // The number comes from userProfileModel, the profile stored by the last
        // initChatBottomView call; the profile request above is only sent, not awaited.
        String weChatNum = userProfileModel.getContact().getWechat();
        weChat.setVisibility(View.VISIBLE);
        weChat.setText(weChatNum);
        // Switches the footer to the unlocked layout: number and copy button visible, unlock
        // button hidden.
        showWeChat.setVisibility(View.GONE);
        copyWeChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void fetchWeChatInfoError(FetchWeChatInfo data) {
        // The branch follows my own VIP flag. Non-VIP offers VIP (position 0) or candy
        // (position 1). A VIP gets VipCZDialog, where both positions open MineCandyActivity.
        SimpleInfoModel ownInfo = ZbbSpUtil.getSimpleInfoModel("SIMPLEINFOMODEL");
        if (ownInfo == null || ownInfo.getBase_info().getVip_is() == 0){//普通用户
            // Position values other than 0 and 1 do nothing.
            VipHintDialog dialog = VipHintDialog.newInstance(data);
            dialog.setCommonClickListener(new VipHintDialog.UpdateVipDialogOnClickListener() {
                @Override
                public void onClick(int position) {
                    switch (position){
                        case 0:{
                            startActivity(new Intent(CustomConversationActivity.this, OpenVipActivity.class));
                            break;
                        }
                        case 1:{
                            startActivity(new Intent(CustomConversationActivity.this, MineCandyActivity.class));
                            break;
                        }
                    }
                }
            });
            dialog.showDialog(this);
            // Returning here keeps the VIP dialog below from also opening.
            return;
        }
        //vip用户
        VipCZDialog vipCZDialog = VipCZDialog.newInstance(data);
        vipCZDialog.setCommonClickListener(new VipCZDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(int position) {
                switch (position){
                    case 0:{
                        startActivity(new Intent(CustomConversationActivity.this, MineCandyActivity.class));
                        break;
                    }
                    case 1:{
                        startActivity(new Intent(CustomConversationActivity.this, MineCandyActivity.class));
                        break;
                    }
                }
            }
        });
        vipCZDialog.showDialog(this);
    }

    @Override
    public void fetchUnlockWeChatPriceBack(WeChatPriceModel data) {//使用糖豆去解锁微信
        UnlockWeChatDialog unlockWeChatDialog = UnlockWeChatDialog.newInstance();
        unlockWeChatDialog.setPrice(data.getPrice());
        unlockWeChatDialog.setCommonClickListener(new UnlockWeChatDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // charge == 1 opens the not-enough-candy dialog, whose button opens
                // CandyOrderListActivity. Any other value opens PayNowDialog with the price and
                // the user's coin balance.
                if(data.getCharge() == 1) {
                    showChargeDialog(CustomConversationActivity.this);
                }else {
                    showPayDialog(CustomConversationActivity.this, data);
                }
            }
        });
        unlockWeChatDialog.showDialog(this);
    }

    @Override
    public void fetchServiceWeChatInfoBack(FetchServiceWeChatModel data) {
        // Same unlocked layout as fetchWeChatInfoBack, but the number comes straight from the
        // reply's wechat_num.
        weChat.setVisibility(View.VISIBLE);
        weChat.setText(data.getWechat_num());
        showWeChat.setVisibility(View.GONE);
        copyWeChat.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddBlackListSuccess() {
        // 将用户添加到黑名单, 成功后删除会话并关闭页面
        RongIMClient.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The removal result is ignored in both callbacks; the event and finish below run
                // without waiting for it.
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean o) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // KEY_ADD_TO_BLACK_LIST carries the blocked user. onEventBusCome in any open chat
                // with that user finishes it, including this one.
                EventMessage eventMessage = new EventMessage(C.EventCode.KEY_ADD_TO_BLACK_LIST);
                eventMessage.setData(mUserInfo);
                EventBusUtil.sendEvent(eventMessage);

                Log.e(">>>","aaaa");
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the page stays open and the conversation is kept.
                ToastUtils.show("加入黑名单失败，请稍后再试！");
            }
        });
    }

    @Override
    public void onUserInfoBack(UserProfileModel data) {
        // wechat_hide 0 builds the footer. Any other value skips initChatBottomView, so
        // userProfileModel keeps its earlier value.
        if (data.getContact().getWechat_hide() == 0){
            //展示底部视图
            initChatBottomView(data);
        }
        String noticeText;
        // A missing base_info counts as unverified, the same as real_is 0.
        if (data.getBase_info() == null || data.getBase_info().getReal_is() == 0){
            noticeText = noticePrefix + "未认证";
        }else{
            noticeText = noticePrefix + "已认证";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(noticeText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ffcdaa));
        // Span 8 to 20 covers the 12 characters of noticePrefix from the opening bracket through
        // the closing bracket, "(请在右上角举报或拉黑)". The appended status lies outside the span.
        spannableStringBuilder.setSpan(foregroundColorSpan, 8, 8 + 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        notice.setText(spannableStringBuilder);

        // showData returns early for a null base_info, leaving the header as initChatTopView set
        // it.
        showData(data.getBase_info());
    }

    private void  showPayDialog(Context context,WeChatPriceModel weChatPriceModel) {
        PayNowDialog payNowDialog = PayNowDialog.newInstance();
        payNowDialog.setPrice(weChatPriceModel.getPrice());
        payNowDialog.setUserCandy(weChatPriceModel.getUser_coin());
        payNowDialog.setCommonClickListener(new PayNowDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming payment calls lockWeChatWithCandy for this chat's target.
                presenter.lockWeChatWithCandy(mTargetId);
            }
        });
        payNowDialog.showDialog(context);
    }

    private void  showChargeDialog(Context context) {
        CandyNotEnoughDialog dialog = CandyNotEnoughDialog.newInstance();
        dialog.setCommonClickListener(new CandyNotEnoughDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the passed context, which both callers set to this activity.
                context.startActivity(new Intent(context, CandyOrderListActivity.class));
            }
        });
        dialog.showDialog(context);
    }

    private void showData(UserProfileModel.BaseInfoDTO data) {
        if (data == null){
            return;
        }
        // Avatar and nick only overwrite the header when present.
        if (data.getAvatar() != null) {
            Glide.with(this).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        }
        if (data.getNick() != null) {
            nick.setText(data.getNick());
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (data.getSex() == 1) {
            stringBuffer.append("女");
        } else if (data.getSex() == 2) {
            stringBuffer.append("男");
        }
        if (data.getAge() != 0) {
            stringBuffer.append("|").append(data.getAge()).append("岁");
        }
        messageJob.setText(data.getBase_str());
        // vip_level 0 hides the badge; 1 to 4 pick the week, month, season and year icons.
        if (data.getVip_level() == 0) {
            isVip.setVisibility(View.GONE);
        } else {
            switch (data.getVip_level()){
                case 1:{
                    isVip.setImageResource(R.mipmap.vip_week_black);
                    break;
                }
                case 2:{
                    isVip.setImageResource(R.mipmap.vip_month_black);
                    break;
                }
                case 3:{
                    isVip.setImageResource(R.mipmap.vip_season_black);
                    break;
                }
                case 4:{
                    isVip.setImageResource(R.mipmap.vip_year_black);
                    break;
                }
                default:{
                    isVip.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // real_is 0 hides the verified mark; any other value shows it.
        if (data.getReal_is() == 0) {
            isReal.setVisibility(View.GONE);
        } else {
            isReal.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化popupMenu
     */
    private void initPopupMenu(View view) {
        View menuView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_popmenu_more, null);
        // A new popup is built on every tap of spots.
        final PopupWindow pop = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView reportItem = menuView.findViewById(R.id.menu_text1);
        TextView blacklistItem = menuView.findViewById(R.id.menu_text2);
        reportItem.setText(R.string.rc_ju_bao);
        blacklistItem.setText(R.string.rc_la_hei);
        reportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    gotoReportActivity();
                    // The menu closes only if opening the report screen did not throw.
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        blacklistItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The menu is dismissed after this call either way; an exception thrown here
                    // shows the failure toast.
                    presenter.addBlackList(mTargetId,1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("加入黑名单失败，请稍后再试！");
                }
                pop.dismiss();
            }
        });
        pop.setTouchable(true);
        pop.setFocusable(true);
        // A background drawable with outside touch enabled lets a tap outside the popup dismiss
        // it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Shown below spots, shifted 5 pixels right, with gravity 0.
        pop.showAsDropDown(view, 5, 0, 0);
        pop.update();
    }

    private void gotoReportActivity() {
        // The report screen gets the same "userInfo" extra as the profile screen.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("userInfo",mUserInfo);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBusCome(EventMessage msg) {
        if (msg != null){
            switch (msg.getCode()) {
                case C.EventCode.KEY_ON_RIGHT_TO_CHAT:{
                    // KEY_ON_RIGHT_TO_CHAT shows RCUserDataUtil's update dialog over this screen.
                    RCUserDataUtil.showUpdateDialog(this);
                    break;
                }
                case C.EventCode.KEY_ADD_TO_BLACK_LIST:{
                    UserInfo userInfo = (UserInfo) msg.getData();
                    // Compares against mTargetId so only the chat with the blocked user closes.
                    if (mTargetId.equals(userInfo.getUserId())){
                        Log.e(">>>","aaaa");
                        this.finish();
                    }
                }
                default:break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so that the base class treats this activity as an event-bus subscriber,
        // which onEventBusCome needs in order to receive events.
        return true;
    }
}
