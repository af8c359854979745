/*
 * Drives the VIP purchase screen: it loads price plans and member rights for the view, and it
 * starts a payment order. Each method builds a request body from the base parameter map and
 * subscribes through addSubscribe to a SettingServiceApi call. On a response code of 200 it passes
 * the payload to the view or to a payment helper. Any other code shows the server's message as a
 * toast. Exceptions thrown while handling a response are caught and printed, so they do not
 * propagate. The pay type chosen in the payment dialog decides both the request's payment field
 * and how the returned order string is used.
 */
package com.renvalia.api.ui.setting.presenter;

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
import com.renvalia.api.ui.setting.activity.OpenVipActivity;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.VipPriceModel;
import com.renvalia.api.ui.setting.view.IOpenVipView;

import java.util.HashMap;

import okhttp3.RequestBody;

public class OpenVipPresenter extends BasePresenter<IOpenVipView> {
    public OpenVipPresenter(IOpenVipView iOpenVipView) {
        super(iOpenVipView);
    }

    /**
     * Fetches the VIP price plans and passes the VipPriceModel to vipListResult. That call is the
     * view's only notification: a non-200 code produces a toast and no view callback at all.
     */
    public void queryVipList() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryVipListData(requestBody),
                new BaseObserver<BaseResponseData<VipPriceModel>>() {
                    @Override
                    public void onData(BaseResponseData<VipPriceModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                VipPriceModel vipPriceModel = baseResponseData.getData();
                                mView.vipListResult(vipPriceModel);
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport errors go to the base observer's own handling unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as queryVipList, but it calls a different endpoint and reports through
     * onQueryVipRightBack; both endpoints return a VipPriceModel.
     */
    public void queryVipRights() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryVipRights(requestBody),
                new BaseObserver<BaseResponseData<VipPriceModel>>() {
                    @Override
                    public void onData(BaseResponseData<VipPriceModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                VipPriceModel vipPriceModel = baseResponseData.getData();
                                mView.onQueryVipRightBack(vipPriceModel);
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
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
     * Creates a payment order for plan vipId costing totalFee and then launches the matching
     * payment client. When payType is neither PAY_TYPE_ALIPAY nor PAY_TYPE_WECHAT, no payment
     * field is sent, and on success neither branch below runs, so nothing is launched. context is
     * used only on the Alipay path.
     */
    public void queryOpenVip(OpenVipActivity context, int payType, String vipId, int totalFee) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        if (payType == PayMethodDialog.PAY_TYPE_ALIPAY) {
            params.put("payment", "alipay");
        } else if (payType == PayMethodDialog.PAY_TYPE_WECHAT) {
            params.put("payment", "wechat");
        }
        params.put("id", vipId);
        // amount is sent as the int given, with no conversion here.
        params.put("amount", totalFee);
        params.put("purpose", "vip");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryVipPay(requestBody),
                new BaseObserver<BaseResponseData<CandyPayModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyPayModel> baseResponseData) {
                        try {
                            // payType is captured from the enclosing call, so the response is
                            // routed to the same payment method that was put in the request.
                            if (baseResponseData.getCode() == 200) {
                                CandyPayModel candyPayModel = baseResponseData.getData();
                                if (payType == PayMethodDialog.PAY_TYPE_ALIPAY) {
                                    // For Alipay, the qr_str field is passed straight through as
                                    // the order string. A null payload throws here and ends in the
                                    // catch below.
                                    PayMethodUtil.toAliPay(context, candyPayModel.getQr_str());
                                } else if (payType == PayMethodDialog.PAY_TYPE_WECHAT) {
                                    // For WeChat, the same qr_str field holds JSON that is parsed
                                    // into a WxPayModel before the call. A parse failure is also
                                    // caught below.
                                    WxPayModel wxPayModel = new Gson().fromJson(candyPayModel.getQr_str(), WxPayModel.class);
                                    PayMethodUtil.toWxPay(wxPayModel);
                                }
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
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
