/*
 * Builds the home-page query from online, new, city and page and posts it through
 * MainServiceApi.loadHomePageData. It then handles the reply in an anonymous BaseObserver
 * registered with addSubscribe. On a reply code other than 200, the server message is shown as a
 * toast, and transport errors go to BaseObserver's own onError.
 */
package com.renvalia.api.ui.main.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IHomeFragmentView;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragmentView> {

    public HomeFragmentPresenter(IHomeFragmentView view) {
        super(view);
    }

    /**
     * city is optional: when it is null the key is left out. new, online and page are always put
     * on top of whatever RequestParamsMap.getMap() starts with.
     */
    public void loadData(int online, int isNew, String city,int page) {
        Map params = RequestParamsMap.getMap();
        params.put("new", isNew);
        if (city != null) {
            params.put("city", city);
        }
        params.put("online", online);
        params.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(body), new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> data) {
                // Exceptions thrown while reading the reply are printed and swallowed, so they
                // never propagate out of onData.
                try {
                    if (data.getCode() != 200) {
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
