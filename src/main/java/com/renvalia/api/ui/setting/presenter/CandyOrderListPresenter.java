/*
 * Loads one page of candy order records for a given date and hands the item list to the view.
 * queryCandyOrderData builds the parameter map, wraps it in a request body and registers the
 * userBalanceList call through addSubscribe. The anonymous BaseObserver then either passes the
 * items to setCandyOrderListData or shows the server message as a toast. No state is kept between
 * calls, so each page request stands alone.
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
import com.renvalia.api.ui.setting.view.ICandyOrderListView;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 糖果订单列表
 */
public class CandyOrderListPresenter extends BasePresenter<ICandyOrderListView> {

    public CandyOrderListPresenter(ICandyOrderListView mView) {
        super(mView);
    }

    /**
     * 查询糖果数据
     * @param page 分页
     * @param date 日期
     */
    public void queryCandyOrderData(int page,String date){
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The request always carries type "0"; only date and page vary between calls.
        map.put("type", "0");
        map.put("date", date);
        map.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).userBalanceList(body), new BaseObserver<BaseResponseData<CandyOrderListModel>>() {
            @Override
            public void onData(BaseResponseData<CandyOrderListModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // Only the items list of the returned model reaches the view. An exception
                        // from a null payload is caught below and only printed, so the view gets
                        // no callback in that case.
                        List<CandyOrderListModel.ItemsBean> items = data.getData().getItems();
                        mView.setCandyOrderListData(items);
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
