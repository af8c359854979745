/*
 * Fetches the recommended user batches for the home list and sends a bulk greeting to a chosen
 * list of those users, reporting each result to the bound IMatchView. Each method builds a
 * parameter map, turns it into an OkHttp RequestBody with RequestBodyUtil, and registers the
 * MainServiceApi call through addSubscribe with a BaseObserver. Inside each observer, a response
 * code of 200 hands the payload to a view callback. Any other code shows the server message as a
 * toast. An exception thrown while doing either is caught and printed rather than passed on.
 */
package com.renvalia.api.ui.login.presenter;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.view.IMatchView;
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.net.MainServiceApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 匹配
 */
public class IMacthPresenter extends BasePresenter<IMatchView> {

    /**
     * The observers below notify the view through the inherited mView field.
     */
    public IMacthPresenter(IMatchView iMatchView) {
        super(iMatchView);
    }

    /**
     * 首页列表后台推荐数据
     */
    public void fetchChatAdviceInfo() {
        // Only the base map from RequestParamsMap.getMap() is sent, with no extra fields.
        Map<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).fetchChatAdviceInfo(requestBody), new BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBatchModel>> data) {
                // The catch keeps an exception from the view callback or the response accessors
                // inside this observer: it is printed, and neither a callback nor a toast follows.
                try {
                    if (data.getCode() == 200) {
                        mView.onAdviceInfoBack(data.getData());

                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures are left to BaseObserver's own handling; the view
                // gets no callback from here.
                super.onError(e);
            }
        });
    }

    /**
     * 首页 匹配条数
     */
    public void fetchHomeInfoWithSize(String size) {
        Map<String, Object> params = RequestParamsMap.getMap();
        // Always asks for page 1 from the same endpoint fetchChatAdviceInfo uses; the result is
        // routed to a different view callback.
        params.put("page",1);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).fetchChatAdviceInfo(requestBody), new BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBatchModel>> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onHomeInfoWithSizeInfoBack(data.getData());

                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 给列表中的用户批量打招呼
     */

    public void sayHiToAll(String greeting, List<ChatFragmentBatchModel> modelList) {
        // Each user id becomes a string by concatenation, so ids 12 and 34 give the list "12",
        // "34".
        List<String> toUidList = new ArrayList<>();
        for (ChatFragmentBatchModel model : modelList) {
            toUidList.add(model.getUser_id() + "");
        }
        // The whole list is serialised to one JSON array string, here ["12","34"], and sent as a
        // single value under the users[] key; an empty model list yields [].
        String jsonUserIds = new Gson().toJson(toUidList);
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("users[]", jsonUserIds);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).sayHiToAll(requestBody), new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
            @Override
            public void onData(BaseResponseData<ZbbBaseModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // A successful greeting carries no data to the view, only the signal that
                        // the server accepted it.
                        mView.onSayHiToAllBack();
                    } else {
                        ToastUtils.show(data.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

}
