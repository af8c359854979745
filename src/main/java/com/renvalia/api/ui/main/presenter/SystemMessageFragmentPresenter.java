/*
 * Loads one page of system messages for the view. fetchSystemMessage builds a request body from
 * the base parameters plus a fixed type and the requested page. The response data goes to the view
 * through onResult only for code 200; other codes show the server message. Network errors are left
 * to the base observer.
 */
package com.renvalia.api.ui.main.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.main.model.SystemMessageModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.ISystemMessageFragmentView;

import java.util.Map;

import okhttp3.RequestBody;

public class SystemMessageFragmentPresenter extends BasePresenter<ISystemMessageFragmentView> {
    public SystemMessageFragmentPresenter(ISystemMessageFragmentView view) {
        super(view);
    }

    public void fetchSystemMessage(int page) {
        Map<String, Object> stringObjectMap = RequestParamsMap.getMap();
        // type is always 0 here, and page is passed through unchanged, so the caller decides which
        // page comes next.
        stringObjectMap.put("type", 0);
        stringObjectMap.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(stringObjectMap);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).fetchSystemMessage(requestBody), new BaseObserver<BaseResponseData<SystemMessageModel>>() {
            @Override
            public void onData(BaseResponseData<SystemMessageModel> systemMessageModelBaseResponseData) {
                try {
                    // On any other code the view gets no call at all, only the toast.
                    if (systemMessageModelBaseResponseData.getCode() == 200) {
                        mView.onResult(systemMessageModelBaseResponseData.getData());
                    } else {
                        ToastUtils.show(systemMessageModelBaseResponseData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                // Only the base observer's handling runs, and no view method is called on failure.
                super.onError(e);
            }
        });
    }
}
