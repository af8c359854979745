/*
 * Handles two independent requests for the recharge guide screen. queryOpenVip asks the server for
 * a membership payment order and hands the returned payload to Alipay or WeChat Pay through
 * PayMethodUtil. submit posts a feedback report about a payment problem and tells the view when
 * the server accepts it. Both build their body from RequestParamsMap's common map and show the
 * server message as a toast on any code other than 200.
 */
package com.renvalia.api.ui.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.pay.CandyPayModel;
import com.renvalia.api.pay.PayMethodUtil;
import com.renvalia.api.pay.WxPayModel;
import com.renvalia.api.ui.login.activity.RechargeGuideActivity;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.IRechargeGuideView;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class RechargeGuidePresenter extends BasePresenter<IRechargeGuideView> {


    public RechargeGuidePresenter(IRechargeGuideView view) {
        super(view);
    }

    /**
     * 开通会员支付
     */
    public void queryOpenVip(RechargeGuideActivity context, int payType, String vipId, int totalFee) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // payType 1 selects alipay and 0 selects wechat. Any other value sends no payment field,
        // and the response then starts neither payment SDK.
        if (payType == 1) {
            map.put("payment", "alipay");
        } else if (payType == 0) {
            map.put("payment", "wechat");
        }
        map.put("id", vipId);
        map.put("amount", totalFee);
        // purpose is fixed to force for every order made here.
        map.put("purpose","force");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryVipPay(requestBody),
                new BaseObserver<BaseResponseData<CandyPayModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyPayModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                if (payType == 1) {
                                    // For Alipay, qr_str is passed unchanged to the SDK call.
                                    PayMethodUtil.toAliPay(context, data.getData().getQr_str());
                                } else if (payType == 0) {
                                    Gson gson = new Gson();
                                    // For WeChat, qr_str holds a JSON object. It is parsed into
                                    // WxPayModel before payment starts, and a parse failure lands
                                    // in the catch.
                                    WxPayModel wxPayModel = gson.fromJson(data.getData().getQr_str(), WxPayModel.class);
                                    PayMethodUtil.toWxPay(wxPayModel);
                                }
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
     * 反馈提交接口
     */
    public void submit(String reason, String system_version, String app_version, String memory, String brand, String phone_model, List<String> imgs) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // An empty or null reason stops before any request is made and shows a toast asking for
        // the problem.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请填写您遇到的问题");
            return;
        }
        map.put("type", "feedback");
        map.put("type_id", "0");
        map.put("cont", reason);
        // The contact field is the phone number saved under zbb_phone_num, not one of the
        // parameters.
        map.put("contact", ZbbSpUtil.getSaveStringData("zbb_phone_num"));
        map.put("cate", "支付遇到问题");
        map.put("system_version", system_version);
        map.put("app_version", app_version);
        map.put("memory", memory);
        map.put("brand", brand);
        map.put("phone_model", phone_model);
        // All screenshot URLs go as one JSON array string under shoots[]. For example, two images
        // become a single string such as ["a","b"]. With null or no images the key is left out.
        if (imgs != null && imgs.size() > 0) {
            map.put("shoots[]", new Gson().toJson(imgs));
        }

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).feedBack(requestBody),
                new BaseObserver<BaseResponseData<CandyPayModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyPayModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                // The view hears back only on code 200; failures show just the
                                // toast.
                                mView.onFeedBack();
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
