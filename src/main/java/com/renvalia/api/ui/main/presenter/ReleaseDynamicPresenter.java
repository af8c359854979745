/*
 * Uploads one photo or video at a time for a new post, then publishes the post with its collected
 * media. uploadImg parses the uploaded file's AlbumModel, stamps it with the caller's ufor and
 * hands it to the view through uploadResult. The view builds a ReleaseDynamic from these results,
 * and queryFeedback serializes it and posts it through discoverPublish. Each upload closes the
 * loading view as soon as any response arrives. The publish call keeps the view up until the
 * request completes or fails.
 */
package com.renvalia.api.ui.main.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.model.ReleaseDynamic;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.main.view.IReleaseDynamicActivityView;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReleaseDynamicPresenter extends BasePresenter<IReleaseDynamicActivityView> {
    public ReleaseDynamicPresenter(IReleaseDynamicActivityView view) {
        super(view);
    }

    public void uploadImg(LoadingView loadingView, String path, int ufor) {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        File newFile = new File(path);
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".webp") ? "image/jpeg" : path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".rmvb") || path.endsWith(".wmv") ? "video/*" : ""), newFile);
        // The form field here is "file", not "file[]" as in the feedback uploads.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", newFile.getName(), fileRequestBody);
        list.add(formData);
        HashMap<String, Object> params = RequestParamsMap.getMap();
        // ufor 0 sends "upload"; every other value, for example 1, sends "video".
        if (ufor == 0) {
            params.put("ufor", "upload");
        } else {
            params.put("ufor", "video");
        }
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadDynamic(params, list), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData baseResponseData) {
                try {
                    // The loading view closes before the code is checked, so a server rejection
                    // and a success both leave it hidden.
                    if (loadingView != null) {
                        loadingView.dismiss();
                    }
                    if (baseResponseData.getCode() == 200) {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(baseResponseData.getData());
                        // Only the first returned AlbumModel is used. An empty list throws into
                        // the catch below, where the exception is only printed.
                        List<AlbumModel> albumModelList = gson.fromJson(jsonData, new TypeToken<List<AlbumModel>>() {
                        }.getType());
                        AlbumModel albumModel = albumModelList.get(0);
                        // The model carries back the same ufor the caller passed, for example 1
                        // for a video upload.
                        albumModel.setType(ufor);
                        mView.uploadResult(albumModel);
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
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        });
    }

    public void queryFeedback(LoadingView loadingView,ReleaseDynamic releaseDynamic) {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        Log.e(">>>",releaseDynamic.location.toString());
        HashMap<String, Object> stringObjectMap = RequestParamsMap.getMap();
        // tags, location and album go out as JSON text, while cont and is_video are put as raw
        // values. private, show_on and comment_on are always "0".
        stringObjectMap.put("tags", new Gson().toJson(releaseDynamic.tags));
        stringObjectMap.put("location", new Gson().toJson(releaseDynamic.location));
        stringObjectMap.put("private", "0");
        stringObjectMap.put("album", new Gson().toJson(releaseDynamic.album));
        stringObjectMap.put("cont", releaseDynamic.cont);
        stringObjectMap.put("show_on", "0");
        stringObjectMap.put("comment_on", "0");
        stringObjectMap.put("is_video", releaseDynamic.video);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).discoverPublish(stringObjectMap), new BaseObserver<BaseResponseData<Object>>() {
            @Override
            public void onData(BaseResponseData<Object> baseResponseData) {
                try {
                    if (baseResponseData.getCode() == 200) {
                        // feedBackResult(true) is called only for code 200. In both cases
                        // onComplete or onError closes the loading view.
                        mView.feedBackResult(true);
                    } else {
                        ToastUtils.show(baseResponseData.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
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

}
