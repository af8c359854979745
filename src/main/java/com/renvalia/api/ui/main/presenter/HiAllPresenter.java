/*
 * Drives a greet-everyone screen. It loads an advice list, loads a first page of users of a
 * requested size, and sends one randomly chosen entry from a caller-supplied string list to the
 * ids of the given user records in a single request. Each request is built from
 * RequestParamsMap.getMap(), wrapped by RequestBodyUtil and handed with a BaseObserver to
 * addSubscribe. Code 200 goes to the view, other codes show the server message as a toast, and
 * exceptions in the handler are printed and swallowed.
 */
package com.renvalia.api.ui.main.presenter;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IHiAllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class HiAllPresenter extends BasePresenter<IHiAllView> {
    public HiAllPresenter(IHiAllView view) {
        super(view);
    }

    /**
     * Sends only the base parameters, with no page. ChatFragmentPresenter calls the same endpoint
     * but fixes page to 1.
     */
    public void fetchChatAdviceInfo() {
        Map<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<List<ChatFragmentBatchModel>>> observable = ZbbNetworkApi.getService(MainServiceApi.class).fetchChatAdviceInfo(requestBody);
        BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>> baseObserver = new BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBatchModel>> appBaseResponse) {
                try {

                    if (appBaseResponse.getCode()==200){
                        mView.onAdviceInfoBack(appBaseResponse.getData());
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
        addSubscribe(observable,baseObserver);
    }

    /**
     * size is sent unchanged, and page is fixed at 1.
     */
    public void fetchHomeInfoWithSize(String size) {
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("size",size);
        params.put("page",1);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<HomeFragmentActiveModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(requestBody);
        BaseObserver<BaseResponseData<HomeFragmentActiveModel>> baseObserver = new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> appBaseResponse) {
                try {

                    if (appBaseResponse.getCode()==200){
                        // The whole HomeFragmentActiveModel goes to the view; its Items are the
                        // element type that sayHiToAll takes for records.
                        mView.onHomeInfoWithSizeInfoBack(appBaseResponse.getData());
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
        addSubscribe(observable,baseObserver);
    }

    /**
     * adviceList must be non-empty, because Random.nextInt throws IllegalArgumentException for a
     * bound of 0. With three entries the index is 0, 1 or 2, and a new Random is created on each
     * call. records must be non-null; an empty records list still sends the request, with user_ids
     * set to "[]".
     */
    public void sayHiToAll(List<String> adviceList, List<HomeFragmentActiveModel.Items> records) {

        int randomIndex = new Random().nextInt(adviceList.size());
        List<Integer> userIds = new ArrayList<>();
        for (HomeFragmentActiveModel.Items item : records) {
            userIds.add(item.getId());
        }
        Gson gson = new Gson();
        // user_ids goes into the map as a JSON string rather than a list: ids 5 and 9 become the
        // text "[5,9]".
        String userIdsJson = gson.toJson(userIds);
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("cont" ,adviceList.get(randomIndex));
        params.put("user_ids" ,userIdsJson);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        // Uses the same sayHiToAll endpoint as ChatFragmentPresenter but with a different body
        // shape: cont and user_ids instead of users.
        Observable<BaseResponseData<ZbbBaseModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).sayHiToAll(requestBody);
        BaseObserver<BaseResponseData<ZbbBaseModel>> baseObserver = new BaseObserver<BaseResponseData<ZbbBaseModel>>() {

            @Override
            public void onData(BaseResponseData<ZbbBaseModel> appBaseResponse) {
                try {
                    if(appBaseResponse.getCode()==200){
                        mView.onSayHiToAllBack();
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
}
