/*
 * Drives a face-verification flow for an IRPVerifyView. uploadImg posts a photo file as multipart,
 * keeps the parsed album list in imgData and reports the first entry's path and id to the view.
 * rpVerify sends a photo path to the server, gets back a token, and hands that token to the ZIM
 * face SDK. Only when the SDK answers with code 1000 does userAuthCheck post the token, bzid and
 * album id, and then report the final outcome to the view. imgId is sent as album_id, the same
 * kind of id that uploadImg reports. The LoadingView that is passed in is closed on the failure
 * paths and when the flow finishes.
 */
package com.renvalia.api.ui.login.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.model.RpVerifyModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.IRPVerifyView;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RPVerifyPresenter extends BasePresenter<IRPVerifyView> {

    /**
     * Album entries parsed from the latest successful upload. Each upload replaces the list, and
     * only its first entry is passed to the view.
     */
    private List<AlbumModel> imgData;


    public RPVerifyPresenter(IRPVerifyView view) {
        super(view);
    }

    /**
     * 上传相册文件
     */
    public void uploadImg(final String path, ImageView view) {
        final File imgFile = new File(path);
        String fileType = "";
        ArrayList<MultipartBody.Part> fileParts = new ArrayList<>();
        if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".webp")) {
            fileType = "image/jpeg";
        } else if (path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".rmvb") || path.endsWith(".wmv")) {
            fileType = "video/*";
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType),
                imgFile);
        // One file goes out per call, under the part name file[] and with the file's own name.
        fileParts.add(MultipartBody.Part.createFormData("file[]", imgFile.getName(), fileBody));
        // RequestParamsMap supplies the common parameter map. This request adds nothing to it.
        HashMap<String, Object> map = RequestParamsMap.getMap();
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadGoddess(map, fileParts),
                new BaseObserver<BaseResponseData>() {
                    @Override
                    public void onData(BaseResponseData data) {
                        try {
                            if (data.getCode() == 200) {
                                // data.getData() arrives as an untyped object. It is written back
                                // to JSON and parsed again with a TypeToken to get a typed
                                // List<AlbumModel>.
                                imgData = new Gson().fromJson(new Gson().toJson(data.getData()), new TypeToken<List<AlbumModel>>() {
                                }.getType());
                                // The local file is shown as a preview with corner radius 6, but
                                // only after the server accepts the upload.
                                GlideImageUtil.getInstance().showRoundImageView(view.getContext(), path, view, 6);
                                // If the list is empty, get(0) throws. The catch then calls
                                // imgUpload(null, 0), which is the same signal the view gets for a
                                // non-200 code.
                                mView.imgUpload(imgData.get(0).getPath(), imgData.get(0).getId());
                            } else {
                                ToastUtils.show(data.getMsg());
                                mView.imgUpload(null, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.imgUpload(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs on a network failure, so the view receives
                        // no imgUpload call.
                        super.onError(e);

                    }
                });
    }

    /**
     * 实人认证
     *
     * @param imgPath
     */
    public void rpVerify(Activity context, String imgPath, long imgId, LoadingView loadingView) {
        // Logs the SDK's device meta info before the request. This info is not put into the
        // request map.
        Log.d(">>>", "metaInfos>" + ZIMFacade.getMetaInfos(context));
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The server-side path of the uploaded photo is sent as img. The reply carries the token
        // and bzid that the SDK and userAuthCheck need.
        map.put("img", imgPath);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).alirpVerify(requestBody),
                new BaseObserver<BaseResponseData<RpVerifyModel>>() {
                    @Override
                    public void onData(BaseResponseData<RpVerifyModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                // The SDK runs on its own and calls back into response. Every
                                // branch of that callback returns true.
                                ZIMFacadeBuilder.create(context).verify(data.getData().getToken(), true, new ZIMCallback() {
                                    @Override
                                    public boolean response(ZIMResponse zimResponse) {
                                        // A null response counts as failure: it shows a toast,
                                        // closes the loading view and finishes the activity.
                                        if (zimResponse == null) {
                                            Toast.makeText(context, "认证失败", Toast.LENGTH_LONG).show();
                                            loadingView.dismiss();
                                            context.finish();
                                            return true;
                                        }
                                        // msg starts as the SDK's reason text and is replaced only
                                        // for the listed codes. For example, code 2006 shows its
                                        // own fixed text, while an unlisted code shows the reason
                                        // unchanged.
                                        String msg = "" + zimResponse.reason;
                                        switch (zimResponse.code) {
                                            case 1000:
                                                // 1000 is the only code that continues. It submits
                                                // the result and leaves the loading view open for
                                                // userAuthCheck to close.
                                                userAuthCheck(data.getData().getToken(), data.getData().getBzid(), imgId, loadingView);
                                                break;
                                            case 2006:
                                                msg = "刷脸失败";
                                                break;
                                            case 2002:
                                                msg = "网络错误";
                                                break;
                                            case 2003:
                                                msg = "客户端设备时间错误";
                                                break;
                                            case 1001:
                                                msg = "系统错误";
                                                break;
                                            case 1003:
                                                msg = "验证中断";
                                                break;
                                            default:
                                                break;
                                        }

                                        // This line is logged for every response, including code
                                        // 1000.
                                        Log.d(">>>", "认证失败>code: " + zimResponse.code + ",reason: " + zimResponse.reason);
                                        // Any code other than 1000 ends the flow here by finishing
                                        // the activity. On these paths the view's verifyResult is
                                        // never called.
                                        if (1000 != zimResponse.code) {
                                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                            if (loadingView.isShowing()) {
                                                loadingView.dismiss();
                                            }
                                            context.finish();
                                        }
                                        return true;
                                    }

                                });
                            } else {
                                // A non-200 server code reports false and closes the loading view,
                                // but the activity stays open.
                                ToastUtils.show(data.getMsg());
                                mView.verifyResult(false);
                                if (loadingView.isShowing()) {
                                    loadingView.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            // Covers exceptions such as a missing data payload or a failure while
                            // starting the SDK. These report false in the same way as a non-200
                            // code.
                            e.printStackTrace();
                            mView.verifyResult(false);
                            if (loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                    }
                });
    }

    /**
     * 用户认证结果提交
     *
     * @param token
     * @param bzid
     */
    private void userAuthCheck(String token, String bzid, long imgId, LoadingView loadingView) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // Sends back the same token and bzid that alirpVerify returned, together with the album
        // id, so the server can tie the face result to that photo.
        map.put("token", token);
        map.put("bzid", bzid);
        map.put("album_id",imgId);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).userAuthCheck(requestBody),
                new BaseObserver<BaseResponseData>() {
                    @Override
                    public void onData(BaseResponseData data) {
                        try {
                            // Code 200 is the only path that reports true to the view.
                            if (data.getCode() == 200) {
                                mView.verifyResult(true);
                                if (loadingView.isShowing()){
                                    loadingView.dismiss();
                                }
                            } else {
                                ToastUtils.show(data.getMsg());
                                mView.verifyResult(false);
                            }
                            // This runs after either branch, so the loading view closes on success
                            // and on failure alike.
                            if (loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.verifyResult(false);
                            if (loadingView.isShowing()) {
                                loadingView.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the loading view closes, but verifyResult is not
                        // called.
                        super.onError(e);
                        if (loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                    }
                });
    }
}
