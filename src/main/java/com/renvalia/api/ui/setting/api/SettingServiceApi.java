/*
 * Declares the Retrofit endpoints behind the settings, wallet, album, invite, dynamic and
 * user-list screens. Each method returns an RxJava Observable, so callers subscribe to run the
 * request and receive the parsed reply. Most calls post a caller-built RequestBody; a few send
 * form fields from a HashMap, one also sends a header map, and one is a parameterless GET. Replies
 * are mostly wrapped in BaseResponseData with the payload type as its generic argument, or a raw
 * BaseResponseData where no payload type is given. Several methods share a path and differ only in
 * return type or parameter form, so the server sees the same endpoint whichever one is called.
 */
package com.renvalia.api.ui.setting.api;

import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.BaseResponseListData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.pay.CandyPayModel;
import com.renvalia.api.ui.dynamic.model.DynamicFindModel;
import com.renvalia.api.ui.dynamic.model.UserDynamicModel;
import com.renvalia.api.ui.login.model.CandyUserModel;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.setting.model.AppAccountModel;
import com.renvalia.api.ui.setting.model.CandyOrderListModel;
import com.renvalia.api.ui.setting.model.CloseAccountInfoModel;
import com.renvalia.api.ui.setting.model.EditUserDataModel;
import com.renvalia.api.ui.setting.model.EditUserModel;
import com.renvalia.api.ui.setting.model.GoddessRightModel;
import com.renvalia.api.ui.setting.model.InviteDetailsModel;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;
import com.renvalia.api.ui.setting.model.InviteUserModel;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.ui.setting.model.RealVerifyModel;
import com.renvalia.api.ui.setting.model.RechargeModel;
import com.renvalia.api.ui.setting.model.SeenMeBaseModel;
import com.renvalia.api.ui.setting.model.ShareModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.ui.setting.model.VipPriceModel;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations at runtime and resolves each relative
 * path against the base URL it is given. With the RxJava call adapter, no request is sent until
 * the Observable is subscribed, and each subscription sends its own request. Three methods post to
 * api/user/payment-order-create: orderMake and queryVipPay expect the BaseResponseData envelope,
 * while rechargeCandy maps the whole reply straight onto CandyPayModel. queryDeletePhoto and
 * queryDeleteVideo share api/user/user-album-delete and differ only in what the caller puts in the
 * body. queryAccountInfo is the only GET, and its path lacks the api/ prefix the others use.
 */
public interface SettingServiceApi {
    //仅自己可见相册
    @POST("api/user/price-settings-set/album_private")
    Observable<BaseResponseData> albumPrivate(@Body RequestBody requestBody);

    //编辑相册
    @POST("api/user/album-edit")
    Observable<BaseResponseData> querySortPhoto(@Body RequestBody requestBody);

    //获取个人面板信息
    @POST("api/user/profile-info")
    Observable<BaseResponseData<UserProfileModel>> queryGetuserInfo(@Body RequestBody requestBody);

    /**
     * 充值列表
     */
    @POST("api/sys/recharge-list")
    Observable<BaseResponseData<RechargeModel>> rechargeList(@Body RequestBody body);

    //余额日志列表
    @POST("api/sys/balance-log")
    Observable<BaseResponseData<CandyOrderListModel>> userBalanceList(@Body RequestBody requestBody);

    //黑名单列表
    @POST("api/user/block-list")
    Observable<BaseResponseData<BaseResponseListData<CandyUserModel>>> userBlackList(@Body RequestBody requestBody);

    //黑名单移除
    @POST("api/user/store-block")
    Observable<BaseResponseData<CandyUserModel>> outBlackList(@Body RequestBody requestBody);

    /**
     * 获取相册列表
     */
    @POST("api/user/album-get")
    Observable<BaseResponseData<PhotoAlbumBean>> queryMinePhotoList(@Body RequestBody body);

    //删除相册
    @POST("api/user/user-album-delete")
    Observable<BaseResponseData> queryDeletePhoto(@Body RequestBody requestBody);

    //设置阅后即焚相册
    @POST("api/user/album-fire-edit")
    Observable<BaseResponseData> albumFireEdit(@Body RequestBody requestBody);

    /**
     * 相册界面保存相册（新增）
     */
    @FormUrlEncoded
    @POST("api/user/user-album-complete")
    Observable<BaseResponseData> querySavePhoto(@FieldMap HashMap<String, Object> params);

    //视频仅自己可见切换
    @POST("api/user/album-video-edit")
    Observable<BaseResponseData> querySaveVideo(@Body RequestBody requestBody);

    //删除仅自己可见视频
    @POST("api/user/user-album-delete")
    Observable<BaseResponseData> queryDeleteVideo(@Body RequestBody requestBody);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/feedback/feedback")
    Observable<BaseResponseData<ZbbBaseModel>> queryFeedback(@FieldMap HashMap<String, Object> params);

    //是否隐身模式
    @POST("api/user/user-hide-set")
    Observable<BaseResponseData<UserRightModel>> queryHideSelf(@Body RequestBody requestBody);

    //获取基本信息
    @POST("api/user/base-info-get")
    Observable<BaseResponseData<EditUserModel>> baseInfoGet(@Body RequestBody body);

    //提交钱包提现
    @POST("api/user/user-ask-draw")
    Observable<BaseResponseData> queryWithDraw(@Body RequestBody requestBody);

    //钱包提现记录
    @POST("api/user/user-revenue-list")
    Observable<BaseResponseData<CandyOrderListModel>> queryWithDrawList(@Body RequestBody requestBody);

    //个人信息完善
    @POST("api/user/user-ext-info-complete")
    Observable<BaseResponseData> queryEditUserData(@Body RequestBody requestBody);

    //基本信息更改
    @POST("api/user/base-info-set")
    Observable<BaseResponseData<EditUserDataModel>> queryUserData(@Body RequestBody requestBody);

    //获取VIP价格列表
    @POST("api/sys/vip-list")
    Observable<BaseResponseData<VipPriceModel>> queryVipListData(@Body RequestBody requestBody);

    //创建支付订单
    @POST("api/user/payment-order-create")
    Observable<BaseResponseData<CandyPayModel>> orderMake(@Body RequestBody requestBody);

    //提交充值VIP
    @POST("api/user/payment-order-create")
    Observable<BaseResponseData<CandyPayModel>> queryVipPay(@Body RequestBody requestBody);

    //充值糖果
    @POST("api/user/payment-order-create")
    Observable<CandyPayModel> rechargeCandy(@Body RequestBody requestBody);

    //分享确认
    @POST("api/user/share-confirm")
    Observable<BaseResponseData> queryShare(@Body RequestBody requestBody);

    //用户认证检查
    @POST("api/auth/user-auth-check")
    Observable<BaseResponseData> userAuthCheck(@Body RequestBody requestBody);

    //发送短信验证码
    @POST("api/sys/send-sms")
    Observable<BaseResponseData<ZbbBaseModel>> findPasswordCode(@Body RequestBody requestBody);

    //填写邀请码
    @POST("api/invite/invite-bind")
    Observable<BaseResponseData> inviteBind(@Body RequestBody requestBody);

    //重置密码，保存密码
    @POST("api/user/forget-password")
    Observable<BaseResponseData<AppAccountModel>> queryResetPsd(@Body RequestBody requestBody);

    /**
     * Form-encoded overload: each map entry becomes one application/x-www-form-urlencoded field,
     * with its value turned to text by Retrofit's string conversion. Retrofit rejects a null key
     * or value in the map with an IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("api/discover/discover-publish")
    Observable<BaseResponseData> discoverPublish(@FieldMap HashMap<String, Object> params);

    /**
     * Uses the same path as the form overload, but the caller supplies the whole body, including
     * its content type. Java picks the overload from the argument's static type, so passing a
     * HashMap sends form fields and passing a RequestBody sends it as built.
     */
    @POST("api/discover/discover-publish")
    Observable<BaseResponseData> discoverPublish(@Body RequestBody requestBody);

    //点赞
    @POST("api/user/zan-publish")
    Observable<BaseResponseData<UserRightModel>> zan(@Body RequestBody requestBody);

    //动态列表
    @POST("api/user/user-publish-list")
    Observable<BaseResponseData<UserDynamicModel>> dynamicList(@Body RequestBody requestBody);

    //删除动态
    @POST("api/discover/discover-delete")
    Observable<BaseResponseData<UserRightModel>> deleteDynamic(@Body RequestBody requestBody);

    //修改用户头像
    @POST("api/user/user-avatar-set")
    Observable<BaseResponseData<UserRightModel>> editAvatar(@Body RequestBody requestBody);

    //获取女神权益
    @POST("api/auth/goddess-auth-get")
    Observable<BaseResponseData<GoddessRightModel>> queryGoddessRights(@Body RequestBody requestBody);

    //我想成为女神
    @POST("api/user/ask-goddess")
    Observable<BaseResponseData<UserRightModel>> askToGoddess(@Body RequestBody requestBody);

    //获取认证权益
    @POST("api/auth/real-auth-get")
    Observable<BaseResponseData<RealVerifyModel>> queryRealRights(@Body RequestBody requestBody);

    //查询订单状态
    @POST("api/sys/order-status")
    Observable<BaseResponseData<VipPriceModel>> queryVipRights(@Body RequestBody requestBody);

    //获取账号信息
    @GET("appAccount/getAccountInfo")
    Observable<BaseResponseData<AppAccountModel>> queryAccountInfo();

    //注销账号信息
    @POST("api/user/close-info-get")
    Observable<BaseResponseData<CloseAccountInfoModel>> closeInfoGet(@Body RequestBody requestBody);

    //注销账号内容
    @POST("api/user/close-account")
    Observable<BaseResponseData> closeAccount(@Body RequestBody requestBody);

    //邀请列表
    @POST("api/user/invite-users-list")
    Observable<BaseResponseData<InviteUserModel>> queryInviteList(@Body RequestBody requestBody);

    /**
     * 分享二维码获取
     */
    @POST("api/user/invite-code-get")
    Observable<BaseResponseData<ShareModel>> queryInviteQRCode(@Body RequestBody body);


    /**
     * 邀请的数据
     */
    @POST("api/invite/invite-list")
    Observable<BaseResponseData<InviteDetailsModel>> queryInviteContent(@Body RequestBody requestBody);


    /**
     * 邀请排行榜数据
     */
    @POST("api/invite/invite-rank-list")
    Observable<BaseResponseData<InviteRankContentModel>> queryInviteRankContent(@Body RequestBody requestBody);

    //附近人列表
    @POST("api/user/nearby")
    Observable<BaseResponseData<DynamicFindModel>> nearbyList(@HeaderMap HashMap<String, Object> params, @Body RequestBody requestBody);

    /**
     * Variant of nearbyList without the header map, so the request carries no per-call headers and
     * the body is sent as built. In the other variant, each map entry becomes a header whose value
     * is the entry's text form.
     */
    @POST("api/user/nearby")
    Observable<BaseResponseData<DynamicFindModel>> nearbyList(@Body RequestBody requestBody);

    //系统置顶话题列表
    @POST("api/user/topic-top")
    Observable<BaseResponseData<UserDynamicModel.Items>> systemTop(@Body RequestBody requestBody);

    //获取访问我的查询
    @POST("api/user/browse-me")
    Observable<BaseResponseData<SeenMeBaseModel>> querySeenMe(@Body RequestBody requestBody);

    //获取喜欢我的查询
    @POST("api/user/follow-list")
    Observable<BaseResponseData<SeenMeBaseModel>> queryLikeMe(@Body RequestBody requestBody);

    //获取我喜欢的查询
    @POST("api/user/followed-list")
    Observable<BaseResponseData<SeenMeBaseModel>> queryILike(@Body RequestBody requestBody);
}
