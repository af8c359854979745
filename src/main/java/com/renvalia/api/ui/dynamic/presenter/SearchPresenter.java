/*
 * Runs a user search for an ISearchView by sending the keyword under q to discoverSearchDo through
 * the inherited addSubscribe and handing the resulting SearchUserModel to onUserInfoBack.
 */
package com.renvalia.api.ui.dynamic.presenter;

import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.dynamic.view.ISearchView;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.model.SearchUserModel;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<ISearchView> {

    public SearchPresenter(ISearchView mView) {
        super(mView);
    }

    /**
     * The keyword is sent unchanged, with no trimming or empty check, so an empty query is still
     * sent. The view is called only when the code is 200 and the data is non-null; otherwise the
     * search ends silently with no toast.
     */
    public void getUserInfo(String keyword) {
        HashMap<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("q",keyword);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class)
                        .discoverSearchDo(requestBody),
                new BaseObserver<BaseResponseData<SearchUserModel>>() {
                    @Override
                    public void onData(BaseResponseData<SearchUserModel> data) {
                        if (data.getCode() == 200) {
                            if (data.getData() != null){
                                mView.onUserInfoBack(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
