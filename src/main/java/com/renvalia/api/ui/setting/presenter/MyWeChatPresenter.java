/*
 * Presenter that loads and saves the user's profile for this screen and passes results to
 * IMyWeChatView. queryMineProfileData requests the profile for the id held by IDUtils, caches the
 * returned model through ZbbSpUtil under a fixed key, then hands it to the view. editUserData
 * posts all eleven profile fields together and closes the caller's LoadingView when a response or
 * failure arrives. It reports success with editData(true).
 */
package com.renvalia.api.ui.setting.presenter;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.ui.setting.view.IMyWeChatView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的微信
 */
public class MyWeChatPresenter extends BasePresenter<IMyWeChatView> {

    public MyWeChatPresenter(IMyWeChatView view) {
        super(view);
    }

    //1 获取个人资料
    public void queryMineProfileData(){

        HashMap<String, Object> map = RequestParamsMap.getMap();

        // IDUtils is read on each call, so the id sent is the one held at request time.
        map.put("user_id", IDUtils.getInstance().getUserId());

        Log.e("MineFragmentPresenter","queryMineProfileData");

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryGetuserInfo(requestBody), new BaseObserver<BaseResponseData<UserProfileModel>>() {
            @Override
            public void onData(BaseResponseData<UserProfileModel> data) {
                try {
                    // A non-200 code is dropped silently here: no toast and no callback, unlike
                    // editUserData.
                    if (data.getCode() == 200) {
                        UserProfileModel model = data.getData();
                        // The model is cached before the view is notified, so the stored copy is
                        // updated even if userDataResult throws. That exception is caught and
                        // printed.
                        ZbbSpUtil.saveUserProfileModel("USER_PROFILE_MODEL",model);

                        mView.userDataResult(model);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //2 修改个人资料
    public void editUserData(String nick,String birthday,String avatar,String bio,String profession,String stature,
                             String weight,List< String> tags,String city,String remark,String wechat,LoadingView loadingView){
        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The map holds all eleven keys even when a value is null or empty. Whether nulls reach
        // the request body depends on RequestBodyUtil.
        map.put("nick",nick);
        map.put("birthday",birthday);
        map.put("avatar",avatar);
        map.put("bio",bio);
        map.put("profession",profession);
        map.put("stature",stature);
        map.put("weight",weight);
        map.put("tags",tags);
        map.put("city",city);
        map.put("remark",remark);
        map.put("wechat",wechat);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryUserData(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                // Dismissing before the try block means the dialog closes even if the result
                // handling throws.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                try {
                    if (data.getCode() == 200) {
                        mView.editData(true);
                    }else{
                        ToastUtils.show(data.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
                // Network failures get a fixed toast in addition to whatever BaseObserver.onError
                // does.
                ToastUtils.show("提交失败，网络异常，请稍后重试！！！");
            }
        });
    }
}
