/*
 * Static helpers that tie the app's server permission checks to the RongIM chat SDK. Most network
 * helpers follow one path: put parameters into a map from RequestParamsMap, wrap it with
 * RequestBodyUtil, and call a MainServiceApi endpoint from ZbbNetworkApi on the io scheduler. They
 * then read the BaseResponseData code on the main thread and either open
 * CustomConversationActivity, show the VIP upgrade dialog from showUpdateDialog, or answer through
 * one of the nested callback interfaces. The remaining helpers call RongIMClient, IMCenter or
 * RongIM directly. loginIM relies on a "rong_token" already saved in preferences.
 * queryUserDataInfo, checkChatRight and queryChatMemberCount map their id argument back to an
 * account id with IDUtils.rmToUerID.
 */
package com.renvalia.api.ui.login.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.dialog.UpdateVipDialog;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.login.model.ImInfoListModel;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.UnlockChatModel;
import com.renvalia.api.ui.login.model.UserInfoModel;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.Config;
import com.renvalia.api.ui.main.activity.UserInfoActivity;
import com.renvalia.api.ui.main.chat.CustomConversationActivity;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.QueryDataCallBack;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Holds no instance state and every member is static. Each request chain uses
 * observeOn(AndroidSchedulers.mainThread()), so response handlers run on the main thread and can
 * start activities and show dialogs directly.
 */
public class RCUserDataUtil {

    /**
     * 链接到融云
     */
    public static void loginIM() {
        // The token comes from saved preferences under "rong_token" and is handed to connect
        // without checks; the outcome only reaches the log and the callback below, so callers get
        // no result from this method.
        String token = ZbbSpUtil.getSaveStringData("rong_token");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("RCUserDataUtil", "onSuccess: 连接成功" + s);
                try {
                    // Makes RongIM attach the current user's info to messages it sends; any
                    // exception here is printed and not rethrown.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e("RCUserDataUtil", "onError: 连接失败");
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    /**
     * Asks queryAllRight whether chatting with this user is unlocked, then opens the private
     * conversation or shows the VIP upgrade dialog. Request failures go to BaseObserver.onError
     * and lead to neither.
     */
    public static void toChatPage(Context mContext, UserInfo userInfo) {
        Log.e(">>>", "toChatPage");
        HashMap params = RequestParamsMap.getMap();
        // The id is sent as userInfo gives it, without the rmToUerID conversion used by
        // queryUserDataInfo and checkChatRight.
        params.put("user_id", userInfo.getUserId());
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .queryAllRight(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UnlockChatModel>>() {
                    @Override
                    public void onData(BaseResponseData<UnlockChatModel> model) {
                        // Cases traced: code 200 with null data opens the chat, and 200 with
                        // can_unlock true opens it. Code 200 with can_unlock false shows the
                        // dialog, and so do 201, 202 and any other code, for example 500.
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                if (model.getData().isCan_unlock() == true) {
                                    // Every chat-opening path in this class launches
                                    // CustomConversationActivity with the same four extras:
                                    // ConversationType, targetId, userInfo and title, the title
                                    // being the user's name.
                                    Intent intent = new Intent(mContext, CustomConversationActivity.class);
                                    intent.putExtra("ConversationType", "private");
                                    intent.putExtra("targetId", userInfo.getUserId());
                                    intent.putExtra("userInfo", userInfo);
                                    intent.putExtra("title", userInfo.getName());
                                    mContext.startActivity(intent);
                                } else { //弹窗强制升级
                                    showUpdateDialog(mContext);
                                }
                            } else {
                                Intent intent = new Intent(mContext, CustomConversationActivity.class);
                                intent.putExtra("ConversationType", "private");
                                intent.putExtra("targetId", userInfo.getUserId());
                                intent.putExtra("userInfo", userInfo);
                                intent.putExtra("title", userInfo.getName());
                                mContext.startActivity(intent);
                            }
                        } else if (model.getCode() == 201 || model.getCode() == 202) {
                            //弹出vip升级对话框
                            showUpdateDialog(mContext);
                        } else {
                            showUpdateDialog(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Reply channel for the three-argument toChatPage and for imInfoDetail; both call it only with
     * null, and only after a 201 or 202 response.
     */
    public interface RCUserDataCallback {
        /**
         * 获取融云用户信息
         *
         * @param userInfo
         */
        void RCUserCallback(UserInfo userInfo);
    }

    /**
     * Runs the same queryAllRight check as the two-argument toChatPage, with these differences.
     * The upgrade dialog is built inline. A 201 or 202 shows the server message as a toast and
     * calls the callback with null instead of showing the dialog. Any other code does nothing.
     */
    public static void toChatPage(Context mContext, UserInfo userInfo, RCUserDataCallback rcUserDataCallback) {
        Log.e(">>>", "toChatPage1111");
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", userInfo.getUserId());
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .queryAllRight(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UnlockChatModel>>() {
                    @Override
                    public void onData(BaseResponseData<UnlockChatModel> model) {
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                if (model.getData().isCan_unlock() == true) {
                                    Intent intent = new Intent(mContext, CustomConversationActivity.class);
                                    intent.putExtra("ConversationType", "private");
                                    intent.putExtra("targetId", userInfo.getUserId());
                                    intent.putExtra("userInfo", userInfo);
                                    intent.putExtra("title", userInfo.getName());
                                    mContext.startActivity(intent);
                                } else {
                                    // Builds the same dialog as showUpdateDialog: a click on it
                                    // opens OpenVipActivity from mContext.
                                    UpdateVipDialog.newInstance()
                                            .setCommonClickListener(new UpdateVipDialog.UpdateVipDialogOnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    mContext.startActivity(new Intent(mContext, OpenVipActivity.class));
                                                }
                                            })
                                            .showDialog(mContext);
                                }
                            } else {
                                Intent intent = new Intent(mContext, CustomConversationActivity.class);
                                intent.putExtra("ConversationType", "private");
                                intent.putExtra("targetId", userInfo.getUserId());
                                intent.putExtra("userInfo", userInfo);
                                intent.putExtra("title", userInfo.getName());
                                mContext.startActivity(intent);
                            }
                        } else if (model.getCode() == 201 || model.getCode() == 202) {
                            ToastUtils.show(model.getMsg());
                            // The callback is never called on success, where the chat page opens
                            // instead.
                            rcUserDataCallback.RCUserCallback(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Calls imInfoDetail for the user. The response data is ignored and only the code matters: 200
     * opens the conversation, 201 or 202 show the message and call the callback with null, and any
     * other code does nothing.
     */
    public static void imInfoDetail(Context mContext, UserInfo userInfo, RCUserDataCallback rcUserDataCallback) {
        Log.e(">>>", "toChatPage1111");
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", userInfo.getUserId());
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .imInfoDetail(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<Object>>() {
                    @Override
                    public void onData(BaseResponseData<Object> model) {
                        if (model.getCode() == 200) {
                            // Event 2004 (read this one) carries the target id and is posted before the chat page
                            // opens. A failure while posting is caught, so the page still opens.
                            try {
                                EventMessage eventMessage = new EventMessage(C.EventCode.SINGLE_READ_MESSAGE);
                                eventMessage.setData(userInfo.getUserId());
                                EventBusUtil.sendEvent(eventMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mContext, CustomConversationActivity.class);
                            intent.putExtra("ConversationType", "private");
                            intent.putExtra("targetId", userInfo.getUserId());
                            intent.putExtra("userInfo", userInfo);
                            intent.putExtra("title", userInfo.getName());
                            mContext.startActivity(intent);

                        } else if (model.getCode() == 201 || model.getCode() == 202) {
                            ToastUtils.show(model.getMsg());
                            rcUserDataCallback.RCUserCallback(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Receives the ImInfoListModel from imInfoList, only when the server answers 200.
     */
    public interface ImInfoListCallback {
        /**
         * 获取融云用户信息
         *
         * @param imInfoList
         */
        void RCUserCallback(ImInfoListModel imInfoList);
    }

    public static void imInfoList(List<String> targetId, ImInfoListCallback imInfoListCallback) {
        Log.e(">>>", "toChatPage1111");
        HashMap params = RequestParamsMap.getMap();
        // The list object itself is stored under user_id, so one request carries all the ids
        // rather than one request per id.
        params.put("user_id", targetId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);

        HashMap<String, Object> header = new HashMap<>();
        header.put("channel", "android");
        // Both headers are fixed literals sent with every call; the coordinates are not read from
        // the device.
        header.put("coordinates", "31.000000000000,121.000000000000");
        ZbbNetworkApi.getService(MainServiceApi.class)
                .imInfoList(header, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<ImInfoListModel>>() {
                    @Override
                    public void onData(BaseResponseData<ImInfoListModel> model) {
                        if (model.getCode() == 200) {
                            // getData() is passed on without a null check, so the callback must
                            // accept null.
                            imInfoListCallback.RCUserCallback(model.getData());
                        } else if (model.getCode() == 201 || model.getCode() == 202) {
                            // For 201 or 202 only a toast appears; the callback is not called for
                            // these or for any other non-200 code.
                            ToastUtils.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Reports whether a message may be sent, as decided by toSendChatMessage.
     */
    public interface RCCanSendMsgCallback {
        /**
         * 获取聊天权限
         */
        void RCUserCanSendCallback(boolean isCanSend);
    }

    /**
     * Runs the same queryAllRight check as toChatPage but reports through the callback instead of
     * opening a page. It returns true for 200 with null data or with can_unlock true, and false
     * after a toast for 201 or 202. For 200 with can_unlock false it shows the upgrade dialog, and
     * for other codes it does nothing.
     */
    public static void toSendChatMessage(Context mContext, String userID, RCCanSendMsgCallback canSendCallback) {
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", userID);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .queryAllRight(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UnlockChatModel>>() {
                    @Override
                    public void onData(BaseResponseData<UnlockChatModel> model) {
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                if (model.getData().isCan_unlock() == true) {
                                    canSendCallback.RCUserCanSendCallback(true);
                                } else { //弹窗强制升级
                                    // The callback is not called in this case, so a caller waiting
                                    // for it gets no answer.
                                    showUpdateDialog(mContext);
                                }
                            } else {
                                canSendCallback.RCUserCanSendCallback(true);
                            }
                        } else if (model.getCode() == 201 || model.getCode() == 202) {
                            ToastUtils.show(model.getMsg());
                            canSendCallback.RCUserCanSendCallback(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 获取融云用户数据
     */
    public static void getUserData() {
        Log.e("RCUserDataUtil", "getUserData()");
        RegistModel userInfoData = ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO");
        if (userInfoData == null || userInfoData.getUser() == null) {
            return;
        }
        String nick = userInfoData.getUser().getNick();    //姓名
        String portraitUrl = userInfoData.getUser().getAvatar();  //头像地址
        // Both values are fixed at "1", so the extra is always the two-character string "11": the
        // values are joined as strings, not added as numbers.
        String sex = String.valueOf(1);//性别 相同性别
        String sexOther = String.valueOf(1);//性别 被聊天相同性别

        String extraData = sex + sexOther;//额外信息
        UserInfo[] userInfos = new UserInfo[1];
        // The id is the plain saved user_id turned into a string, with no RM_BASE offset. A null
        // avatar gives a null Uri, because Uri.parse is skipped.
        userInfos[0] = new UserInfo("" + userInfoData.getUser().getUser_id(), nick, portraitUrl == null ? null : Uri.parse(portraitUrl));
        userInfos[0].setExtra(extraData);
        RongIM.getInstance().refreshUserInfoCache(userInfos[0]);
    }

    /**
     * 启动客服中心
     */
    public static void startService(Context mActivity) {
        Intent intent = new Intent(mActivity, CustomConversationActivity.class);
        // The type comes from the SDK's PRIVATE type name in lower case, where the other paths
        // pass the literal "private".
        intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        UserInfo info = new UserInfo("302848345", "客服", null);
        intent.putExtra("targetId", "302848345");
        intent.putExtra("title", info.getName());
        intent.putExtra("userInfo", info);
        mActivity.startActivity(intent);
    }

    /**
     * 发送文字
     *
     * @param rcContent
     * @param targetId
     */
    public static void senRCMsg(String rcContent, String targetId, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        TextMessage myTextMessage = TextMessage.obtain(rcContent);
        final Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, myTextMessage);

        // 不设置 pushContent 和 pushData
        RongIMClient.getInstance().sendMessage(message, null, null, iSendMessageCallback);
    }

    /**
     * 设置消息已读
     *
     * @param targetId
     * @param callback
     */
    public static void setMsgRead(String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // Clears the unread status of the private conversation with targetId; the Boolean result
        // comes through callback.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, callback);
    }

    public static void getMsg(String targetId, RongIMClient.ResultCallback<Message> callback) {
        // targetId is passed as the message UID to look up a single message, not as a conversation
        // id.
        RongIMClient.getInstance().getMessageByUid(targetId, callback);
    }

    /**
     * 清除会话
     *
     * @param targetId
     * @param callback
     */
    public static void clearReadMsg(String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        // Removes the private conversation with targetId through IMCenter; the result arrives as a
        // Boolean through callback.
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, callback);
    }

    /**
     * 获取全部未读消息
     *
     * @param targetId
     * @param callback
     */
    public static void gerUnReadMsgCount(String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 查询用户数据
     */
    public static void queryUserDataInfo(String targetId, QueryDataCallBack queryDataCallBack) {
        Log.e("RCUserDataUtil", "queryUserDataInfo()");
        HashMap params = RequestParamsMap.getMap();
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .fetchUserInfo(body, String.valueOf(IDUtils.getInstance().rmToUerID(targetId)))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserInfoModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserInfoModel> model) {
                        if (model.getCode() == 200) {
                            queryDataCallBack.queryUserDataInfoCallBack(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 查询聊天权限
     */
    public static void checkChatRight(final String user_id) {
        Log.e("RCUserDataUtil", "checkChatRight()");
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", IDUtils.getInstance().rmToUerID(user_id));
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .checkChatRight(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
                    @Override
                    public void onData(BaseResponseData<FetchWeChatInfo> model) {
                        try {
                            if (model.getCode() == 200) {
                                Config.limitMap.put(user_id, true);
                            } else {
                                Config.limitMap.put(user_id, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Config.limitMap.put(user_id, false);
                        }
                    }

                    // This handler adds no map entry, so after a failed request user_id may have
                    // no value in Config.limitMap.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 查询正常聊天人数
     */
    public static void queryChatMemberCount(String targetId) {
        HashMap params = RequestParamsMap.getMap();
        // The chat id is mapped back with rmToUerID and sent as a separate argument beside the
        // default parameter body.
        Long user_id = IDUtils.getInstance().rmToUerID(targetId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .queryChatMemberCount(body, user_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserInfoModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserInfoModel> model) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 弹出vip升级对话框
     */
    public static void showUpdateDialog(Context mContext) {
        UpdateVipDialog dialog = UpdateVipDialog.newInstance();
        dialog.setCommonClickListener(new UpdateVipDialog.UpdateVipDialogOnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, OpenVipActivity.class));
            }
        });
        dialog.showDialog(mContext);
    }

    /**
     * 跳转到广场用户详情
     */
    public static void toUserInfoPage(Context mContext, String discoverId) {
        Log.e("MineDynamicPresenter", "getUserInfo:" + discoverId);
        HashMap params = RequestParamsMap.getMap();
        params.put("discover_id", discoverId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .discoverDetail(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserRightModel> model) {
                        if (model.getCode() == 200) {
                            if (model.getData().getBrowse_info()){
                                Intent intent = new Intent(mContext, UserInfoActivity.class);
                                intent.putExtra("userInfo", model.getData());
                                mContext.startActivity(intent);
                            }else {
                                RCUserDataUtil.showUpdateDialog(mContext);
                            }

                        } else {
                            RCUserDataUtil.showUpdateDialog(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
