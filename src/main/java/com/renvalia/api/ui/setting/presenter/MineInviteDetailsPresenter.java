/*
 * Supports the invite details screen: loading invite totals and invitees, submitting a withdrawal,
 * and binding an invite code. Each method posts the base parameter map plus its own fields through
 * the setting service and treats code 200 as success; any other code shows the server message as a
 * toast. After a successful bind, inviteBind calls queryInviteData, so the view receives fresh
 * invite data without a separate call.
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
import com.renvalia.api.ui.setting.model.InviteDetailsModel;
import com.renvalia.api.ui.setting.view.IMineInviteDetailsView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 邀请明细与提现
 */
public class MineInviteDetailsPresenter extends BasePresenter<IMineInviteDetailsView> {

    public MineInviteDetailsPresenter(IMineInviteDetailsView view) {
        super(view);
    }

    /**
     * 获取邀请人数、收益和被邀请人列表
     */
    public void queryInviteData() {
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryInviteContent(requestBody), new BaseObserver<BaseResponseData<InviteDetailsModel>>() {
            @Override
            public void onData(BaseResponseData<InviteDetailsModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // The whole InviteDetailsModel goes to the view unchanged.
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
     * 提交提现信息
     */
    public void queryWithDraw(String name, String account, String amount) {
        HashMap<String, Object> map = RequestParamsMap.getMap();

        map.put("name", name);
        map.put("account", account);
        // amount is sent as the caller's string, with no parsing or range check here.
        map.put("amount", amount);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        // The raw BaseResponseData type is enough because only the code and message are read.
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryWithDraw(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        // Only success reaches the view; a rejected withdrawal shows the server
                        // message and the view callback is not made.
                        mView.withDrawResult(true);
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
     * 填写邀请码
     */
    public void inviteBind(String code) {
        HashMap<String, Object> map = RequestParamsMap.getMap();

        map.put("code", code);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).inviteBind(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        // The success toast text is fixed here, not taken from the server.
                        ToastUtils.show("绑定成功");
                        // Reloading refreshes the counts and the invitee list, which the new
                        // binding may change.
                        queryInviteData();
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
