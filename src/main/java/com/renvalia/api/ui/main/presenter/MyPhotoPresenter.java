/*
 * Uploads a user's selected photos one at a time, then sends one feedback report on a target user
 * that lists the photos' server URLs. The view calls uploadImg once per photo, and each successful
 * upload writes its returned URL into the shared SelectPhotoAdapter. That adapter is the only
 * state linking the separate uploads. The callback that finds as many uploaded URLs as selected
 * paths calls queryFeedback, and only that request tells the view about success through
 * feedBackResult. One LoadingView spans the whole sequence.
 */
package com.renvalia.api.ui.main.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.main.view.IMyPhotoView;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyPhotoPresenter extends BasePresenter<IMyPhotoView> {
    public MyPhotoPresenter(IMyPhotoView view) {
        super(view);
    }

    /**
     * Called once per selected photo. It shows the loading view; a failed upload dismisses it,
     * otherwise the feedback request's completion or error does.
     */
    public void uploadImg(LoadingView loadingView, String normalPhotoPath, SelectPhotoAdapter selectPhotoAdapter, String content, String reason, String targetUserId) {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        File newFile = new File(normalPhotoPath);
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        // The type comes from the path suffix. The image suffixes send "image/jpeg" and the listed
        // video suffixes send "video/*". The match is case-sensitive, so ".JPG" falls through
        // to the last branch.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(normalPhotoPath.endsWith(".jpeg") || normalPhotoPath.endsWith(".jpg") || normalPhotoPath.endsWith(".png") || normalPhotoPath.endsWith(".webp") ? "image/jpeg" : normalPhotoPath.endsWith(".mp4") || normalPhotoPath.endsWith(".3gp") || normalPhotoPath.endsWith(".rmvb") || normalPhotoPath.endsWith(".wmv") ? "video/*" : ""), newFile);
        // Each request carries exactly one part under the form field "file[]", named after the
        // file's last path segment.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file[]", newFile.getName(), fileRequestBody);
        list.add(formData);
        HashMap<String, Object> params = RequestParamsMap.getMap();
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadFeedBackAlbum(params, list), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData baseResponseData) {
                try {
                    // Only code 200 counts as success. Any other code shows the server message,
                    // leaves the adapter untouched and dismisses the loading view.
                    if (baseResponseData.getCode() == 200) {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(baseResponseData.getData());
                        // The observer's data is untyped, so it is turned back into JSON and read
                        // as a list of AlbumModel. Only the first entry's URL is used. An empty
                        // list makes get(0) throw, and the catch below closes the loading view.
                        List<AlbumModel> albumModelList = gson.fromJson(jsonData, new TypeToken<List<AlbumModel>>() {
                        }.getType());
                        // The adapter gets the selected path, the file's absolute path and the
                        // returned URL; its upload list, read next, is what the completion check
                        // counts.
                        selectPhotoAdapter.updateItemPath(normalPhotoPath, newFile.getAbsolutePath(), albumModelList.get(0).getImg_url());
                        List<String> list = selectPhotoAdapter.getUploadPhotoPathList();
                        List<String> normalPhotoPathList = selectPhotoAdapter.getNormalPhotoPathList();
                        // If the adapter's upload list gains one URL per finished upload, then
                        // with three photos selected the first two successes see 1 and 2 against 3
                        // and do nothing. The third sees 3 against 3 and sends the report.
                        if (list.size() == normalPhotoPathList.size()) {
                            // The target id string is converted to a Long by IDUtils, and the
                            // adapter's whole URL list is passed, not only this photo's URL.
                            queryFeedback(loadingView, IDUtils.getInstance().rmToUerID(targetUserId), content, reason, selectPhotoAdapter.getUploadPhotoPathList());
                        }
                    } else {
                        ToastUtils.show(baseResponseData.getMsg());
                        loadingView.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingView.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingView.dismiss();
            }
        });
    }

    /**
     * reportedUserId is sent as post_id and, as a string, as contact and post_cate. type is always
     * "discover".
     */
    public void queryFeedback(LoadingView loadingView, Long reportedUserId, String content, String reason, List<String> uploadPhotoPathList) {
        HashMap<String, Object> stringObjectMap = RequestParamsMap.getMap();
        // The text and reason are put into the map exactly as the caller passed them.
        stringObjectMap.put("cont", content);
        stringObjectMap.put("sub_cate", reason);
        stringObjectMap.put("type", "discover");
        stringObjectMap.put("post_id", reportedUserId);
        // Every uploaded URL goes under "shoots[]" as JSON text. With no uploads the key is left
        // out.
        if (uploadPhotoPathList.size() > 0) {
            stringObjectMap.put("shoots[]", new Gson().toJson(uploadPhotoPathList));
        }
        stringObjectMap.put("contact", String.valueOf(reportedUserId));
        stringObjectMap.put("post_cate", String.valueOf(reportedUserId));
        RequestBodyUtil.getRequestBody(stringObjectMap);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryFeedback(stringObjectMap), new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
            @Override
            public void onData(BaseResponseData<ZbbBaseModel> baseResponseData) {
                try {
                    if (baseResponseData.getCode() == 200) {
                        ZbbBaseModel data = baseResponseData.getData();
                        Log.e("tag", "ss -->> " + data.toString());
                        // The view hears only of success. A rejected report shows the server
                        // message, and onComplete still closes the loading view.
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
                // The isShowing check keeps a view that was already closed from being dismissed
                // again.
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
