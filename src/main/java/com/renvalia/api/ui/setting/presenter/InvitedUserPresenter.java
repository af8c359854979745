/*
 * Loads the list of users invited by the current user and hands it to the view. queryInviteList
 * builds a request body from the base parameter map and sends it through the setting service. The
 * observer passes a code 200 result to inviteListResult, and any other code only shows the server
 * message as a toast.
 */
package com.renvalia.api.ui.setting.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.InviteUserModel;
import com.renvalia.api.ui.setting.view.IInvitedUserView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 我邀请的用户：全部、已认证、VIP
 */
public class InvitedUserPresenter extends BasePresenter<IInvitedUserView> {

    public InvitedUserPresenter(IInvitedUserView view) {
        super(view);
    }

    /**
     * No fields are added, so the request carries only what RequestParamsMap.getMap supplies.
     */
    public void queryInviteList() {
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryInviteList(requestBody), new BaseObserver<BaseResponseData<InviteUserModel>>() {
            @Override
            public void onData(BaseResponseData<InviteUserModel> data) {
                // Exceptions raised while handling the response, including those from the view
                // callback, are caught and printed so they do not leave the observer.
                try {
                    if (data.getCode() == 200) {
                        mView.inviteListResult(data.getData());
                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base error handling runs, and the view gets no callback on a transport
                // failure.
                super.onError(e);
            }
        });
    }
}
