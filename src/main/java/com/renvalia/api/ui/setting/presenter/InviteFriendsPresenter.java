/*
 * Fetches the current user's invite data and reports that a share took place, both as requests
 * built from the map that RequestParamsMap.getMap() returns. Both show the server message as a
 * toast on any code other than 200 and log exceptions raised while handling the response. Only
 * queryInviteCode passes data on to the view.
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
import com.renvalia.api.ui.setting.model.ShareModel;
import com.renvalia.api.ui.setting.view.IInviteFriendsView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 邀请好友：获取邀请码，分享后上报
 */
public class InviteFriendsPresenter extends BasePresenter<IInviteFriendsView> {

    public InviteFriendsPresenter(IInviteFriendsView view) {
        super(view);
    }

    public void queryInviteCode() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        // No extra fields are added to the map before it becomes the request body.
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryInviteQRCode(requestBody),
                new BaseObserver<BaseResponseData<ShareModel>>() {
                    @Override
                    public void onData(BaseResponseData<ShareModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                // The data is passed on as is, even when null.
                                mView.inviteDataResult(data.getData());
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
     * 分享确认
     */
    public void queryShare() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryShare(requestBody),
                new BaseObserver<BaseResponseData>() {
                    @Override
                    public void onData(BaseResponseData data) {
                        try {
                            // Success is silent: nothing reaches the view, and only a non-200 code
                            // produces a toast.
                            if (data.getCode() != 200) {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors go to BaseObserver's default handling, with no extra
                        // toast here.
                        super.onError(e);
                    }
                });
    }
}
