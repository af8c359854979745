/*
 * Loads the chat suggestion records for the chat screen and sends a batch greeting to a given set
 * of those records. Each method builds a parameter map from RequestParamsMap.getMap(), wraps it
 * with RequestBodyUtil, gets an Observable from the MainServiceApi service and hands it with a
 * BaseObserver to addSubscribe. A reply with code 200 is passed to the view. Any other code shows
 * the server message as a toast, and exceptions thrown inside the handler are printed and
 * swallowed, so the view gets no callback for them.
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
import com.renvalia.api.ui.main.model.ChatFragmentBatchModel;
import com.renvalia.api.ui.main.model.ChatFragmentBatchQr;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IChatFragmentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class ChatFragmentPresenter extends BasePresenter<IChatFragmentView> {

    public ChatFragmentPresenter(IChatFragmentView view) {
        super(view);
    }
    /**
     * Always asks for page 1, so repeated calls reload the same first page rather than paging
     * forward; the list from the reply goes to onHomeInfoWithSizeInfoBack as received.
     */
    public void fetchChatAdviceInfo(){
        Map<String,Object> params = RequestParamsMap.getMap();
        params.put("page",1);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<List<ChatFragmentBatchModel>>> observable = ZbbNetworkApi.getService(MainServiceApi.class).fetchChatAdviceInfo(requestBody);
        BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>> baseObserver = new BaseObserver<BaseResponseData<List<ChatFragmentBatchModel>>>() {
            @Override
            public void onData(BaseResponseData<List<ChatFragmentBatchModel>> appBaseResponse) {
                try {

                    if (appBaseResponse.getCode()==200){
                        mView.onHomeInfoWithSizeInfoBack(appBaseResponse.getData());
                    }else{
                        ToastUtils.show(appBaseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        };
        addSubscribe(observable,baseObserver);
    }
    /**
     * Wraps each record's user_id, turned into a string (id 42 becomes "42"), in a
     * ChatFragmentBatchQr and sends the whole list under "users". data must be non-null, because
     * size() is called on it, and an empty list still sends the request with no users.
     */
    public void sayHiToAll(String greeting,List<ChatFragmentBatchModel> data){
        List<ChatFragmentBatchQr> qrs = new ArrayList<>();
        Map<String, Object> params = RequestParamsMap.getMap();
        String usersLog="";
        for (int i = 0; i < data.size(); i++) {
            ChatFragmentBatchModel model = data.get(i);
            ChatFragmentBatchQr qr = new ChatFragmentBatchQr(model.getUser_id()+"");

            Log.e(">>>",qr.toString());
            usersLog+=qr.toString();
            qrs.add(qr);
        }
        Log.e(">>>",usersLog);
        params.put("users" ,qrs);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable observable = ZbbNetworkApi.getService(MainServiceApi.class).sayHiToAll(requestBody);
        BaseObserver<BaseResponseData<Object>> baseObserver = new BaseObserver<BaseResponseData<Object>>() {

            @Override
            public void onData(BaseResponseData<Object> appBaseResponse) {
                try {
                    // Success carries no data to the view, only the signal that the batch request
                    // was accepted.
                    if(appBaseResponse.getCode()==200){
                        mView.onSayHiToAllBack();
                    }else{
                        ToastUtils.show(appBaseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }
}
