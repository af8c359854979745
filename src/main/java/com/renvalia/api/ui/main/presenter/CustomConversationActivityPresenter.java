/*
 * Backs a one-to-one conversation screen: blocking the other user, fetching or buying their
 * contact detail, loading the unlock price and the service contact, and loading the other user's
 * profile. Most methods follow one pattern: they build a map from RequestParamsMap.getMap(), add
 * the target user and a type of "contact" where needed, wrap it with RequestBodyUtil, call
 * MainServiceApi, and pass the Observable and a BaseObserver to addSubscribe. lockWeChatWithCandy
 * chains into fetchUserWeChat after it succeeds. getUserInfo is the exception to the pattern: it
 * subscribes directly with its own schedulers instead of using addSubscribe.
 */
package com.renvalia.api.ui.main.presenter;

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
import com.renvalia.api.ui.main.model.FetchServiceWeChatModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.ICustomConversationActivityView;
import com.renvalia.api.ui.setting.model.UserProfileModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CustomConversationActivityPresenter extends BasePresenter<ICustomConversationActivityView> {
    public CustomConversationActivityPresenter(ICustomConversationActivityView view) {
        super(view);
    }
    /**
     * targetUserId goes through IDUtils.rmToUerID before it is sent, while the other methods here
     * send the id as given; status is forwarded unchanged. Success calls onAddBlackListSuccess
     * without passing any response data, and other codes show the server message as a toast.
     */
    public void addBlackList(String targetUserId,int status){
        Map<String,Object> params = RequestParamsMap.getMap();
        params.put("user_id",IDUtils.getInstance().rmToUerID(targetUserId));
        params.put("status",status);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable observable = ZbbNetworkApi.getService(MainServiceApi.class).addBlackList(requestBody);
        BaseObserver<BaseResponseData<List<ChatFragmentBannerModel>>> baseObserver = new BaseObserver<BaseResponseData<List<ChatFragmentBannerModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBannerModel>> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.onAddBlackListSuccess();
                    }else{
                        ToastUtils.show(appBaseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }

    /**
     * Code 200 passes the FetchWeChatInfo to fetchWeChatInfoBack. Any other code passes getData()
     * from the failed reply to fetchWeChatInfoError, so the view decides how to present the
     * failure.
     */
    public void fetchUserWeChat(String targetUserId){
        Map<String,Object> params = RequestParamsMap.getMap();
        params.put("user_id",targetUserId);
        params.put("type","contact");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<FetchWeChatInfo>> observable = ZbbNetworkApi.getService(MainServiceApi.class).fetchUserWeChat(requestBody);
        BaseObserver<BaseResponseData<FetchWeChatInfo>> baseObserver = new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> appBaseResponse) {
                try {

                    if (appBaseResponse.getCode()==200){
                        mView.fetchWeChatInfoBack(appBaseResponse.getData());
                    }else{
                        // Whether or not the message contains "VIP", the view gets
                        // fetchWeChatInfoError with the same data. A null message would make
                        // contains throw; the catch prints that exception, and the view then gets
                        // no callback.
                        if(appBaseResponse.getMsg().contains("VIP")){
                            mView.fetchWeChatInfoError(appBaseResponse.getData());

                        }else{
                            mView.fetchWeChatInfoError(appBaseResponse.getData());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * Sends the same user_id and type as fetchUserWeChat, but to the purchase endpoint. It reports
     * through the same two view callbacks, so the view handles a bought contact exactly like a
     * fetched one.
     */
    public void buyContactNum(String targetUserId){
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("user_id", targetUserId);
        params.put("type", "contact");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<FetchWeChatInfo>> observable = ZbbNetworkApi.getService(MainServiceApi.class).buyContactNum(requestBody);
        BaseObserver<BaseResponseData<FetchWeChatInfo>> baseObserver = new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {

            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.fetchWeChatInfoBack(appBaseResponse.getData());
                    }else{
                        if(appBaseResponse.getMsg().contains("VIP")){
                            mView.fetchWeChatInfoError(appBaseResponse.getData());

                        }else{
                            mView.fetchWeChatInfoError(appBaseResponse.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * Only the type is sent. On a non-200 code nothing is shown and the view gets no callback, so
     * a caller waiting for a price cannot count on a reply arriving.
     */
    public void fetchUnlockWeChatPrice(){
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("type", "contact");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<WeChatPriceModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).fetchUnlockWeChatPrice(requestBody);
        BaseObserver<BaseResponseData<WeChatPriceModel>> baseObserver = new BaseObserver<BaseResponseData<WeChatPriceModel>>() {

            @Override
            public void onData(BaseResponseData<WeChatPriceModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.fetchUnlockWeChatPriceBack(appBaseResponse.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * On code 200 it chains into fetchUserWeChat(user_id), so the view learns the outcome through
     * that second request's fetchWeChatInfoBack or fetchWeChatInfoError. Any other code ends the
     * chain with no toast and no callback.
     */
    public void lockWeChatWithCandy(String user_id){
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("type", "contact");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<WeChatPriceModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).lockWeChatWithCandy(requestBody);
        BaseObserver<BaseResponseData<WeChatPriceModel>> baseObserver = new BaseObserver<BaseResponseData<WeChatPriceModel>>() {

            @Override
            public void onData(BaseResponseData<WeChatPriceModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        fetchUserWeChat(user_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * Sends only the base parameters from RequestParamsMap.getMap(). Code 200 delivers the
     * FetchServiceWeChatModel to fetchServiceWeChatInfoBack, and other codes are ignored.
     */
    public void fetchServiceWeChat(){
        Map<String,Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<FetchServiceWeChatModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).fetchServiceWeChat(requestBody);
        BaseObserver<BaseResponseData<FetchServiceWeChatModel>> baseObserver = new BaseObserver<BaseResponseData<FetchServiceWeChatModel>>() {
            @Override
            public void onData(BaseResponseData<FetchServiceWeChatModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.fetchServiceWeChatInfoBack(appBaseResponse.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * Unlike the other methods, this one subscribes directly: the request runs on the io
     * scheduler, is unsubscribed on io, and the result is delivered on the Android main thread.
     * Its onData has no try/catch, so an exception thrown by onUserInfoBack is not caught here.
     * Non-200 codes produce no callback.
     */
    public void getUserInfo(String targetId) {
        HashMap<String, Object> fetchUserInfoMap = RequestParamsMap.getMap();
        fetchUserInfoMap.put("user_id", targetId);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(fetchUserInfoMap);
        ZbbNetworkApi.getService(MainServiceApi.class)
                .fetchUserAllInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserProfileModel>>() {


                    @Override
                    public void onData(BaseResponseData<UserProfileModel> appBaseResponse) {
                        if (appBaseResponse.getCode()==200){
                            mView.onUserInfoBack(appBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
