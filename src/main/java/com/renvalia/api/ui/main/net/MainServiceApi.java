/*
 * Declares the main screen's HTTP API as a Retrofit interface: each method pairs a verb and a
 * path, relative to the base URL the Retrofit instance is built with, and the response model its
 * data is parsed into. Almost every call posts a ready-made okhttp RequestBody, so callers build
 * and encode the body themselves. The one exception is queryUserInfo, a GET with no parameters.
 * Every method returns an RxJava Observable of BaseResponseData, and with Retrofit's RxJava
 * adapter the request is sent only when that Observable is subscribed. fetchSystemMessage's path
 * starts with a slash, so Retrofit resolves it from the host root and drops any path segment of
 * the base URL, unlike every other path here. Some paths are declared twice with different result
 * types: gov-notice is parsed as a List of ChatFragmentBatchModel by govNotice and as
 * GovNoticeModel by govNoticeData.
 */
package com.renvalia.api.ui.main.net;

import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.login.model.ImInfoListModel;
import com.renvalia.api.ui.login.model.UnlockChatModel;
import com.renvalia.api.ui.login.model.UserInfoModel;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.login.model.WeChatPriceModel;
import com.renvalia.api.ui.main.model.ChatFragmentBannerModel;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.model.DiscaverDetailsModel;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.model.FetchServiceWeChatModel;
import com.renvalia.api.ui.main.model.GiftModel;
import com.renvalia.api.ui.main.model.GovMsgModel;
import com.renvalia.api.ui.main.model.GovNoticeModel;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.ui.main.model.PushInfoCountModel;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.model.SystemMessageModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.setting.model.SearchUserModel;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.ui.setting.model.UserInfoBean;
import com.renvalia.api.ui.setting.model.UserProfileModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/***
 * 功能描述:主 service 接口
 */

public interface MainServiceApi {

    /**
     * Posts to the store-block endpoint; the response data is parsed as UserInfoModel, so callers
     * read the result through that model.
     */
    @POST("api/user/store-block")
    Observable<BaseResponseData<UserInfoModel>> addBlackList(@Body RequestBody params);


    /**
     * The only method here that takes extra headers: Retrofit adds each map entry as a request
     * header, turning Object values into strings, and it rejects a null map, key or value when the
     * call is built. The body is still sent as the caller encoded it.
     */
    @POST("api/user/im-info-list")
    Observable<BaseResponseData<ImInfoListModel>> imInfoList(@HeaderMap HashMap<String, Object> header,@Body RequestBody params);

    /**
     * Data is typed Object, so the converter yields an untyped structure and any caller that needs
     * fields must inspect or cast it.
     */
    @POST("api/user/im-info-detail")
    Observable<BaseResponseData<Object>> imInfoDetail(@Body RequestBody params);
    /**
     * 功能描述: 首页 活动周边
     */
    @POST("api/user/nearby")
    Observable<BaseResponseData<HomeFragmentActiveModel>> loadHomePageData(@Body RequestBody params);

    /**
     * 功能描述: 获取 附近的人 按距离
     */
    @POST("api/discover/discover-nearby")
    Observable<BaseResponseData<DiscoverRecommendModel>> discoverNearbyHomePageData(@Body RequestBody params);
    /**
     * 功能描述: 获取 推荐 近期活跃
     */

    @POST("api/discover/discover-recommend")
    Observable<BaseResponseData<DiscoverRecommendModel>> discoverRecommendHomePageData(@Body RequestBody params);

    /**
     * 功能描述: 获取 关注 近期活跃
     */
    @POST("api/discover/discover-follow")
    Observable<BaseResponseData<DiscoverRecommendModel>> discoverFollowHomePageData(@Body RequestBody params);
    /**
     * 功能描述: 搜索发现
     */
    @POST("api/discover/discover-search-do")
    Observable<BaseResponseData<SearchUserModel>> discoverSearchDo(@Body RequestBody params);
    /***
     * 功能描述:类型和最新好友
     */
    @POST("api/user/batch-user-get")
    Observable<BaseResponseData<List<ChatFragmentBatchModel>>> fetchChatAdviceInfo(@Body RequestBody params);
    /***
     * 功能描述:消息列表 轮播图
     */
    @POST("api/lib/banner")
    Observable<BaseResponseData<List<ChatFragmentBannerModel>>> fetchChatBannerInfo(@Body RequestBody params);


    /***
     * 功能描述:获取 user_id 的 IM 用户信息
     */
    @POST("api/user/im-info-list/{user_id}")
    Observable<BaseResponseData<UserInfoModel>> fetchUserInfo(@Body RequestBody params, @Path("user_id") String user_id);

    /**
     * Same path and result type as fetchUserAllInfo, so at the HTTP level the two methods send
     * identical requests; only the method name differs.
     */
    @POST("api/user/profile-info")
    Observable<BaseResponseData<UserProfileModel>> queryGetuserInfo(@Body RequestBody params);

    /***
     *  功能描述: 查询 权益
     */
    @POST("api/user/album-view")
    Observable<BaseResponseData<VideoRightModel>> videoCount(@Body RequestBody params);


    /**
     * The long user_id becomes the last path segment, for example 42 gives
     * api/user/chat-num-set/42. A long can never be null, whereas fetchUserInfo takes its user_id
     * as a String.
     */
    @POST("api/user/chat-num-set/{user_id}")
    Observable<BaseResponseData<UserInfoModel>> queryChatMemberCount(@Body RequestBody params, @Path(value = "user_id") long user_id);

    /**
     * discoverrAllInfo posts to this same path but parses the reply as DiscaverDetailsModel
     * instead of UserDiscoverModel. The server response is the same either way, and the method
     * chosen decides which model's fields get filled from it.
     */
    @POST("api/discover/user-discover")
    Observable<BaseResponseData<UserDiscoverModel>> userDiscover(@Body RequestBody params);

    /***
     *  功能描述: 用户发现详情
     */
    @POST("api/discover/user-discover")
    Observable<BaseResponseData<DiscaverDetailsModel>> discoverrAllInfo(@Body RequestBody params);
    /***
     *  功能描述:我关注的 喜欢的 点赞的 操作 收藏 关注
     */
    @POST("api/discover/discover-zan")
    Observable<BaseResponseData<UserRightModel>> favorite(@Body RequestBody params);
    /***
     *  功能描述: 发现详情
     */
    @POST("api/discover/discover-detail")
    Observable<BaseResponseData<UserRightModel>> discoverDetail(@Body RequestBody params);

    /**
     * 功能描述: 获取 推送信息数量
     */
    @POST("api/user/push-info-count")
    Observable<BaseResponseData<PushInfoCountModel>> pushInfoCount(@Body RequestBody params);

    /**
     * 功能描述: 批量打招呼
     */
    @POST("api/user/batch-say-hi")
    Observable<BaseResponseData<ZbbBaseModel>> sayHiToAll(@Body RequestBody params);
    /**
     * 功能描述: 购买联系方式
     */
    @POST("api/user/buy-contact")
    Observable<BaseResponseData<WeChatPriceModel>> lockWeChatWithCandy(@Body RequestBody params);


    /***
     * 功能描述:获取自己详情 主页
     */
    @POST("api/user/profile-info")
    Observable<BaseResponseData<UserProfileModel>> fetchUserAllInfo(@Body RequestBody params);
    /***
     * 功能描述:获取关注
     */
    @POST("api/user/follow")
    Observable<BaseResponseData<UserRightModel>> follow(@Body RequestBody params);

    /***
     * 功能描述:检查对方 是不是  收费 聊天
     */
    @POST("api/user/send-message")
    Observable<BaseResponseData<FetchWeChatInfo>> checkChatRight(@Body RequestBody params);



    /**
     * 功能描述: simple info get
     */
    @POST("api/user/simple-info-get")
    Observable<BaseResponseData<SimpleInfoModel>> simpleInfoGet(@Body RequestBody params);

    /**
     * 功能描述: look tip 单次打招呼
     */
    @POST("api/user/single-say-hi")
    Observable<BaseResponseData<FetchWeChatInfo>> singleSayHi(@Body RequestBody params);

    /*****
     * 功能描述: 公告数据
     */
    @POST("api/sys/gov-msg")
    Observable<BaseResponseData<GovMsgModel>> govMsgData(@Body RequestBody params);
    /*****
     * 功能描述: 公告
     */
    @POST("api/lib/gov-notice")
    Observable<BaseResponseData<List<ChatFragmentBatchModel>>> govNotice(@Body RequestBody params);


    /**
     * 功能描述: 获取 联系方式价格
     */
    @POST("api/sys/contact-price")
    Observable<BaseResponseData<WeChatPriceModel>> fetchUnlockWeChatPrice(@Body RequestBody params);

    /**
     * 功能描述: 获取联系信息
     */
    @POST("api/sys/unlock-contact")
    Observable<BaseResponseData<FetchWeChatInfo>> fetchUserWeChat(@Body RequestBody params);

    /**
     * 功能描述: 获取公告
     */
    @POST("/api/lib/sys-notice")
    Observable<BaseResponseData<SystemMessageModel>> fetchSystemMessage(@Body RequestBody params);
    /**
     * 功能描述:获取客服联系 信息
     */
    @POST("api/sys-settings")
    Observable<BaseResponseData<FetchServiceWeChatModel>> fetchServiceWeChat(@Body RequestBody params);
    /**
     * 功能描述: get user profile
     */
    @GET("appAccount/app/userInfo")
    Observable<BaseResponseData<UserInfoBean>> queryUserInfo();

    /***
     * 功能描述: 解锁聊天
     */
    @POST("api/sys/unlock-chat")
    Observable<BaseResponseData<UnlockChatModel>> queryAllRight(@Body RequestBody params);
    /***
     * 功能描述: 购买联系次数
     */
    @POST("api/sys/buy-contact-num")
    Observable<BaseResponseData<FetchWeChatInfo>> buyContactNum(@Body RequestBody params);

    /**
     * 功能描述: 礼物列表
     */
    @POST("api/gift/gift-list")
    Observable<BaseResponseData<GiftModel>> giftList(@Body RequestBody params);
    /**
     * 功能描述: 发送礼物
     */
    @POST("api/gift/gift-send")
    Observable<BaseResponseData<GiftModel>> giftSend(@Body RequestBody params);


    /**
     * 功能描述: 点赞
     */
    @POST("api/user/zan-publish")
    Observable<BaseResponseData<FetchWeChatInfo>> thumbs_up(@Body RequestBody params);


    /*****
     * 功能描述: 公告数据
     */
    @POST("api/lib/gov-notice")
    Observable<BaseResponseData<GovNoticeModel>> govNoticeData(@Body RequestBody params);

}
