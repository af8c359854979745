/*
 * Presenter for a user profile screen. Each public method builds a parameter map from
 * RequestParamsMap, encodes it with RequestBodyUtil, sends it through one MainServiceApi call and
 * registers an observer with addSubscribe. A response code of 200 means success, and results go to
 * the IUserInfoActivityView reached as mView. Failures end, depending on the method, as a toast of
 * the server message, a view error callback, or nothing. Two flows chain requests: a successful
 * getUserInfo fires userDiscover for the same user, and a successful lockWeChatWithCandy fires
 * fetchUserWeChat.
 */
package com.renvalia.api.ui.main.presenter;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.login.model.WeChatPriceModel;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.main.model.ChatFragmentBannerModel;
import com.renvalia.api.ui.main.model.GiftModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IUserInfoActivityView;
import com.renvalia.api.ui.setting.model.FollowQr;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoActivityPresenter extends BasePresenter<IUserInfoActivityView> {
    /**
     * mView, used by every callback below, is not declared in this class, so it is inherited from
     * BasePresenter.
     */
    public UserInfoActivityPresenter(IUserInfoActivityView iBaseView) {
        super(iBaseView);
    }

    /**
     * 用户信息
     */
    public void getUserInfo(String user_id) {
        Log.e("UserInfoActivityPresenter", "getUserInfo");
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", user_id);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).queryGetuserInfo(body), new BaseObserver<BaseResponseData<UserProfileModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserProfileModel> bd) {
                        // Only code 200 counts as success; any other code just toasts the server
                        // message and the profile screen gets no callback.
                        if (bd.getCode() == 200) {
                            // A 200 with no data skips the profile callback, but the discover
                            // request below is still sent.
                            if (bd.getData() != null) {
                                mView.onUserInfoBack(bd.getData());
                            }
                            // The discover request is chained here, so it only starts after the
                            // profile request succeeds and never runs when the profile call fails.
                            userDiscover(user_id);
                        } else {
                            ToastUtils.show(bd.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network failures are left to BaseObserver's default handling, with no
                        // view callback.
                        super.onError(throwable);
                    }

                });
    }


    public void userDiscover(String user_id) {
        Log.e("MineDynamicPresenter", "getUserInfo:" + user_id);
        HashMap params = RequestParamsMap.getMap();
        params.put("user_id", user_id);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).userDiscover(body), new BaseObserver<BaseResponseData<UserDiscoverModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserDiscoverModel> bd) {
                        // The discover result is optional: a non-200 code or empty data is dropped
                        // without a toast or error callback.
                        if (bd.getCode() == 200 && bd.getData() != null) {
                            mView.userDiscover(bd.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                });

    }


    public void follow(final boolean flag, int user_id) {
        // The follow request carries a JSON string under the "follows" key rather than separate
        // fields, so the server receives a serialized FollowQr inside the form map.
        FollowQr qr = new FollowQr();
        qr.setUser_id(user_id);
        // flag true sends status 1 (follow) and false sends status 0 (unfollow).
        qr.setStatus(flag ? 1 : 0);
        Map params = RequestParamsMap.getMap();
        params.put("follows", GsonUtil.toJson(qr));
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).follow(body), new BaseObserver<BaseResponseData<Object>>() {


            @Override
            public void onData(BaseResponseData<Object> bd) {
                try {
                    if (bd.getCode() == 200) {
                        // The view is told the state that was requested, not a state read back
                        // from the response, since the response body is typed as Object and
                        // ignored.
                        mView.showFollow(flag);
                    } else {
                        ToastUtils.show(bd.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Unlike getUserInfo, follow and the gift calls also pass transport errors to the
                // view so it can react.
                mView.onError(throwable.getMessage());
            }
        });

    }


    public void giftList() {
        // No extra keys are added, so the request holds only what RequestParamsMap.getMap
        // supplies.
        Map params = RequestParamsMap.getMap();
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).giftList(body), new BaseObserver<BaseResponseData<GiftModel>>() {


            @Override
            public void onData(BaseResponseData<GiftModel> bd) {
                try {
                    if (bd.getCode() == 200) {
                        // The gift data is forwarded even if it is null, so giftData must handle
                        // an empty payload.
                        mView.giftData(bd.getData());
                    } else {
                        ToastUtils.show(bd.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onError(throwable.getMessage());
            }
        });
    }


    public void giftSend(String user_id, String gift_id) {
        Map params = RequestParamsMap.getMap();
        params.put("user_id", user_id);
        params.put("gift_id", gift_id + "");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).giftSend(body), new BaseObserver<BaseResponseData<Object>>() {
            @Override
            public void onData(BaseResponseData<Object> bd) {
                try {
                    // Code 200 shows a fixed confirmation toast and nothing is passed to the view.
                    if (bd.getCode() == 200) {
                        ToastUtils.show("您的礼物对方已收到,请等到对方的青睐.");
                    } else if (bd.getCode() == 201) {
                        mView.giftDeficiency();
                    } else {
                        ToastUtils.show(bd.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onError(throwable.getMessage());
            }
        });
    }

    public void favorite(int is_zan, int id, int position) {
        Map params = RequestParamsMap.getMap();
        params.put("id", id);
        // is_zan is the current like state and status is the toggled one: is_zan 0 sends 1, while
        // any non-zero value such as 1 or 2 sends 0.
        params.put("status", is_zan == 0 ? 1 : 0);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).favorite(body), new BaseObserver<BaseResponseData<Object>>() {
            @Override
            public void onData(BaseResponseData<Object> bd) {
                try {
                    // On success the same toggled value goes back with position, so the view can
                    // update the matching list row, e.g. is_zan 0 at position 3 reports (1, 3).
                    if (bd.getCode() == 200)
                        mView.onLikeSheBack(is_zan == 0 ? 1 : 0, position);
                    else
                        mView.onError(bd.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onError(throwable.getMessage());
            }
        });
    }


    public void addBlackList(String user_id, int status) {
        Map params = RequestParamsMap.getMap();
        // The id goes through IDUtils.rmToUerID before it is sent; status is passed through
        // unchanged.
        params.put("user_id", IDUtils.getInstance().rmToUerID(user_id));
        params.put("status", status);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).addBlackList(body), new BaseObserver<BaseResponseData<List<ChatFragmentBannerModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBannerModel>> bd) {
                try {
                    // The returned list is ignored and success is silent: only a non-200 code
                    // produces user feedback.
                    if (bd.getCode() != 200)
                        ToastUtils.show(bd.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    public void fetchUserWeChat(String user_id) {
        Map params = RequestParamsMap.getMap();
        params.put("user_id", user_id);
        // The type "contact" chooses which kind of contact info is requested; lockWeChatWithCandy
        // and fetchUnlockWeChatPrice send the same type.
        params.put("type", "contact");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).fetchUserWeChat(body), new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> bd) {
                try {
                    if (bd.getCode() == 200) {
                        mView.fetchWeChatInfoBack(bd.getData());
                    } else {
                        // Both branches call fetchWeChatInfoError with the response data, so any
                        // non-200 reaches the view the same way. If getMsg returns null, contains
                        // throws, the catch below only prints it, and the view is not notified.
                        if (bd.getMsg().contains("VIP")) {
                            mView.fetchWeChatInfoError(bd.getData());
                        } else {
                            mView.fetchWeChatInfoError(bd.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    public void buyContactNum(String user_id) {
        Map params = RequestParamsMap.getMap();
        params.put("user_id", user_id);
        params.put("type", "contact");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        // Shares its request shape and both view callbacks with fetchUserWeChat, so the view
        // cannot tell which of the two calls a result came from.
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).buyContactNum(body), new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> bd) {
                try {
                    if (bd.getCode() == 200) {
                        mView.fetchWeChatInfoBack(bd.getData());
                    } else {
                        if (bd.getMsg().contains("VIP")) {
                            mView.fetchWeChatInfoError(bd.getData());
                        } else {
                            mView.fetchWeChatInfoError(bd.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * 点赞
     */
    public void thumbs_up(int post_id) {
        Map params = RequestParamsMap.getMap();
        // Only the post id is sent, so the view learns of success through onThumbsUpBack and has
        // no updated count.
        params.put("post_id", post_id);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).thumbs_up(body), new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> bd) {
                try {
                    if (bd.getCode() == 200) {
                        mView.onThumbsUpBack();
                    } else {
                        ToastUtils.show(bd.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors thrown while handling the response are shown to the user as well as
                    // printed.
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Transport failures are toasted directly instead of going through the view.
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * 看V价格
     */
    public void fetchUnlockWeChatPrice() {
        Map params = RequestParamsMap.getMap();
        params.put("type", "contact");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).fetchUnlockWeChatPrice(body), new BaseObserver<BaseResponseData<WeChatPriceModel>>() {
            @Override
            public void onData(BaseResponseData<WeChatPriceModel> bd) {
                try {

                    // Only a 200 reaches the view, so on any failure the price UI gets no callback
                    // and keeps its previous state.
                    if (bd.getCode() == 200) {
                        mView.fetchUnlockWeChatPriceBack(bd.getData());
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    /**
     * 消耗糖果
     */
    public void lockWeChatWithCandy(String user_id) {
        Map params = RequestParamsMap.getMap();
        // user_id is not part of this request; the server gets only the type, and the id is kept
        // for the follow-up fetch.
        params.put("type", "contact");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).lockWeChatWithCandy(body), new BaseObserver<BaseResponseData<WeChatPriceModel>>() {
            @Override
            public void onData(BaseResponseData<WeChatPriceModel> bd) {
                try {

                    if (bd.getCode() == 200) {
                        // After a successful unlock, the contact info is fetched again for the
                        // same user, so the view gets the result through fetchWeChatInfoBack or
                        // fetchWeChatInfoError.
                        fetchUserWeChat(user_id);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    /**
     * 查询信息是否能解锁视频
     */
    public void videoCount(int user_id, int album_id) {
        Map params = RequestParamsMap.getMap();
        // Both ids are sent as numbers; the response says whether this album's video may be
        // unlocked.
        params.put("user_id", user_id);
        params.put("album_id", album_id);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).videoCount(body), new BaseObserver<BaseResponseData<VideoRightModel>>() {
            @Override
            public void onData(BaseResponseData<VideoRightModel> bd) {
                try {
                    if (bd.getCode() == 200) {
                        mView.onVideoRightCheckBack(bd.getData());
                    } else {
                        // Every failure path in this method, including server codes, exceptions
                        // while handling and transport errors, ends in mView.onError, so the view
                        // always hears back.
                        mView.onError(bd.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(e.getMessage());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onError(throwable.getMessage());

            }
        });
    }
}
