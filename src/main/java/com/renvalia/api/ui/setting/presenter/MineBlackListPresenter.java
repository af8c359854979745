/*
 * Loads pages of blocked users and removes a user from the block list. Both methods post the base
 * parameter map plus their own fields through the setting service. queryBlackList hands the page's
 * items to blackListResult, and outBlackList reports a boolean through outBlackListResult so the
 * view can react to either outcome. Non-200 codes show the server message as a toast.
 */
package com.renvalia.api.ui.setting.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.BaseResponseListData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.CandyUserModel;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.view.IMineBlackListView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 黑名单列表与移出黑名单
 */
public class MineBlackListPresenter extends BasePresenter<IMineBlackListView> {

    public MineBlackListPresenter(IMineBlackListView view) {
        super(view);
    }

    public void queryBlackList(int page) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // page is passed through unchanged; the caller owns the paging position.
        map.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).userBlackList(body),
                new BaseObserver<BaseResponseData<BaseResponseListData<CandyUserModel>>>() {
                    @Override
                    public void onData(BaseResponseData<BaseResponseListData<CandyUserModel>> data) {
                        try {
                            if (data.getCode() == 200) {
                                // A null payload is passed on as a null list instead of being
                                // dereferenced, so blackListResult must accept null.
                                mView.blackListResult(data.getData() == null ? null : data.getData().getItems());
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
     * status 0 取消拉黑
     */
    public void outBlackList(long userId) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        map.put("user_id", userId);
        // status 0 asks the server to clear the block for the given user_id.
        map.put("status", 0);
        RequestBody body = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).outBlackList(body),
                new BaseObserver<BaseResponseData<CandyUserModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyUserModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                mView.outBlackListResult(true);
                            } else {
                                ToastUtils.show(data.getMsg());
                                // After the toast the view still receives false, so it can keep
                                // the user in its list.
                                mView.outBlackListResult(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures also report false, so the view hears back both on
                        // server rejection and on network errors.
                        mView.outBlackListResult(false);
                    }
                });
    }
}
