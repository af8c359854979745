/*
 * Presenter that sends the invite screen's four server requests and reports each outcome to the
 * IMineInviteView passed in at construction. Each public method starts from the map returned by
 * RequestParamsMap.getMap() and adds its own fields. It turns the map into a RequestBody and hands
 * the SettingServiceApi call to addSubscribe with a BaseObserver. In onData a code of 200 passes
 * the payload or a flag to mView, and any other code shows the server's msg as a toast. Exceptions
 * thrown inside onData are caught and printed, so they do not reach onError, which only defers to
 * BaseObserver.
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
import com.renvalia.api.ui.setting.model.InviteContentModel;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;
import com.renvalia.api.ui.setting.view.IMineInviteView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 我的邀请
 *
 */
public class MineInvitePresenter extends BasePresenter<IMineInviteView> {

    /**
     * The view goes to BasePresenter, and the callbacks below read it back as mView.
     */
    public MineInvitePresenter(IMineInviteView view) {
        super(view);
    }

    /**
     * 获取推荐成功列表
     */
    public void queryInviteRankData(){
        // The rank list request carries only the entries supplied by RequestParamsMap.getMap() and
        // adds no fields of its own.
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        // The observable from queryInviteRankContent is handed to addSubscribe together with the
        // observer that consumes its response.
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryInviteRankContent(requestBody), new BaseObserver<BaseResponseData<InviteRankContentModel>>() {
            @Override
            public void onData(BaseResponseData<InviteRankContentModel> data) {
                try {
                    if (data.getCode() == 200) {
                        InviteRankContentModel rankContent = data.getData();
                        // The payload is forwarded without a null check, so the view must cope
                        // with whatever getData() returns.
                        mView.inviteDataRankResult(rankContent);
                    }else{
                        // For non-200 codes the view gets no callback at all, and only the toast
                        // tells the user.
                        ToastUtils.show(data.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // There is no screen-specific failure handling, so network errors go only through
                // BaseObserver.onError.
                super.onError(e);
            }
        });
    }
    /**
     * 获取邀请码，邀请人数，收益
     */
    public void queryInviteData(){
        // Like the rank request, this one sends the base parameters unchanged.
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryInviteContent(requestBody), new BaseObserver<BaseResponseData<InviteContentModel>>() {
            @Override
            public void onData(BaseResponseData<InviteContentModel> data) {
                try {
                    if (data.getCode() == 200) {
                        InviteContentModel inviteContent = data.getData();
                        mView.inviteDataResult(inviteContent);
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
            }
        });
    }


    /**
     * 提交提现信息
     * @param name
     * @param account
     * @param amount
     */
    public void queryWithDraw(String name,String account,String amount){
        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The three withdrawal values are sent as the strings given. The amount is not parsed or
        // range-checked in this method.
        map.put("name",name);
        map.put("account",account);
        map.put("amount",amount);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryWithDraw(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        // Success reports only true. The failure branch shows a toast and never
                        // calls withDrawResult(false).
                        mView.withDrawResult(true);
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
            }
        });
    }


    /**
     * 填写邀请码
     */
    public void inviteBind(String code){
        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The entered code is sent unchanged under the key code, and an empty string is not
        // rejected here.
        map.put("code",code);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).inviteBind(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        // Success shows a fixed toast only. IMineInviteView is not notified, so
                        // any refresh after binding must come from the screen itself.
                        ToastUtils.show("绑定成功");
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
            }
        });
    }
}
