/*
 * Handles candy recharge: it loads the recharge options, then places an order and opens the
 * matching payment client. queryRechargeList passes the RechargeModel to the view on code 200.
 * queryRecharge maps the pay type to a payment name and posts the option id, amount and a fixed
 * purpose. On success it reads the order's qr_str and hands it to the Alipay flow as a string, or
 * parses it as a WxPayModel for WeChat. Failures show only a toast, and the view gets no payment
 * callback here.
 */
package com.renvalia.api.ui.setting.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.dialog.PayMethodDialog;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.pay.CandyPayModel;
import com.renvalia.api.pay.PayMethodUtil;
import com.renvalia.api.pay.WxPayModel;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.RechargeModel;
import com.renvalia.api.ui.setting.view.IMineCandyView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 糖果充值：充值档位列表，下单并拉起支付
 */
public class MineCandyPresenter extends BasePresenter<IMineCandyView> {

    public MineCandyPresenter(IMineCandyView view) {
        super(view);
    }

    public void queryRechargeList() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).rechargeList(requestBody),
                new BaseObserver<BaseResponseData<RechargeModel>>() {
                    @Override
                    public void onData(BaseResponseData<RechargeModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                mView.rechargeListResult(data.getData());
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
     * payType 1 支付宝，0 微信
     */
    public void queryRecharge(Activity activity, int payType, String rechargeId, int amount) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        // Only PAY_TYPE_ALIPAY and PAY_TYPE_WECHAT set a payment field. Any other payType sends
        // the order without one, and the success branch then starts no payment.
        if (payType == PayMethodDialog.PAY_TYPE_ALIPAY) {
            params.put("payment", "alipay");
        } else if (payType == PayMethodDialog.PAY_TYPE_WECHAT) {
            params.put("payment", "wechat");
        }
        params.put("id", rechargeId);
        params.put("amount", amount);
        // purpose is fixed to candy, so this order path serves candy recharge only.
        params.put("purpose", "candy");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).orderMake(requestBody),
                new BaseObserver<BaseResponseData<CandyPayModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyPayModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                // qr_str carries the payment payload for both clients. A null
                                // payload throws here and is caught below.
                                String qrStr = data.getData().getQr_str();
                                if (payType == PayMethodDialog.PAY_TYPE_ALIPAY) {
                                    // The activity captured at call time is used only after the
                                    // response arrives, so it needs to still be alive then.
                                    PayMethodUtil.toAliPay(activity, qrStr);
                                } else if (payType == PayMethodDialog.PAY_TYPE_WECHAT) {
                                    // For WeChat the same string must be JSON that Gson can map
                                    // onto WxPayModel. A parse failure is caught and printed.
                                    PayMethodUtil.toWxPay(new Gson().fromJson(qrStr, WxPayModel.class));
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
}
