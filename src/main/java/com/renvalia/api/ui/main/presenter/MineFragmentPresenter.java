/*
 * Fetches the data for the personal page: a SimpleInfoModel from simpleInfoGet and the user's own
 * profile from SettingServiceApi.queryGetuserInfo. Both methods post a RequestBody built from
 * RequestParamsMap.getMap() and register an anonymous BaseObserver via addSubscribe. Replies with
 * code 200 go to the view, and the profile is also stored locally before the view is told.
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
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IMineFragmentView;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MineFragmentPresenter extends BasePresenter<IMineFragmentView> {

    public MineFragmentPresenter(IMineFragmentView view) {
        super(view);
    }

    /**
     * Sends nothing beyond the base map. On code 200 the SimpleInfoModel is passed to
     * pushInfoCountResult; otherwise the server message is shown as a toast.
     */
    public void querySeenMeData() {
        HashMap params = RequestParamsMap.getMap();
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).simpleInfoGet(body), new BaseObserver<BaseResponseData<SimpleInfoModel>>() {
            @Override
            public void onData(BaseResponseData<SimpleInfoModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.pushInfoCountResult(data.getData());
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

    public void queryMineProfileData() {
        HashMap params = RequestParamsMap.getMap();
        // The profile is requested for the current user id held by IDUtils.
        params.put("user_id", IDUtils.getInstance().getUserId());
        Log.e("MineFragmentPresenter", "queryMineProfileData");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryGetuserInfo(body), new BaseObserver<BaseResponseData<UserProfileModel>>() {
            @Override
            public void onData(BaseResponseData<UserProfileModel> data) {
                try {
                    // A non-200 reply is ignored silently, with no toast and no view callback.
                    if (data.getCode() == 200) {
                        UserProfileModel userProfile = data.getData();
                        // The profile is saved under the USER_PROFILE_MODEL key before
                        // userDataResult is called, so saving happens ahead of the view's
                        // handling.
                        ZbbSpUtil.saveUserProfileModel("USER_PROFILE_MODEL", userProfile);
                        mView.userDataResult(userProfile);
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
