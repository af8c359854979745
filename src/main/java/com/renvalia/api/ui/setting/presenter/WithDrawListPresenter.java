/*
 * Loads one page of withdrawal records for a given date. queryWithDrawListData posts a fixed type
 * of "1" together with the date and page. On response code 200 it passes the item list of the
 * CandyOrderListModel to setWithDrawListData. Other codes show the server message as a toast, and
 * exceptions during handling are caught and printed.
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
import com.renvalia.api.ui.setting.model.CandyOrderListModel;
import com.renvalia.api.ui.setting.view.IWithDrawListView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class WithDrawListPresenter extends BasePresenter<IWithDrawListView> {
    public WithDrawListPresenter(IWithDrawListView iWithDrawListView) {
        super(iWithDrawListView);
    }

    public void queryWithDrawListData(int page, String day) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        // type is fixed to "1" for every call, and day is sent unchanged as the date filter.
        params.put("type", "1");
        params.put("date", day);
        params.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).userBalanceList(requestBody),
                new BaseObserver<BaseResponseData<CandyOrderListModel>>() {
                    @Override
                    public void onData(BaseResponseData<CandyOrderListModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                CandyOrderListModel model = baseResponseData.getData();
                                // A null data object throws here and is caught below, so the view
                                // is not called. A null items list is passed to the view as is.
                                List<CandyOrderListModel.ItemsBean> list = model.getItems();
                                mView.setWithDrawListData(list);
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
