/*
 * Files a report against a user with optional photo evidence: each selected photo is uploaded on
 * its own, and the report goes out once all of them have server URLs. uploadImg stores each
 * returned URL in the shared SelectPhotoAdapter and compares the adapter's two lists. The upload
 * that finds them the same size calls queryFeedback with the full URL list and the target id
 * converted to a Long. One LoadingView is shared by every callback. Each dismissal here checks
 * isShowing first, so closing it from more than one path does nothing extra.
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
import com.renvalia.api.ui.main.view.IReportActivityView;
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

public class ReportActivityPresenter extends BasePresenter<IReportActivityView> {
    public ReportActivityPresenter(IReportActivityView view) {
        super(view);
    }

    /**
     * Runs once per photo. The loading view opened here is closed when an upload fails, or when the
     * report request completes or errors.
     */
    public void uploadImg(LoadingView loadingView, String normalPhotoPath, SelectPhotoAdapter selectPhotoAdapter, String content, String reason, String targetUserId) {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        File newFile = new File(normalPhotoPath);
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        // The media type follows the path suffix, matched case-sensitively. Images map to
        // "image/jpeg" and the listed video suffixes to "video/*".
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(normalPhotoPath.endsWith(".jpeg") || normalPhotoPath.endsWith(".jpg") || normalPhotoPath.endsWith(".png") || normalPhotoPath.endsWith(".webp") ? "image/jpeg" : normalPhotoPath.endsWith(".mp4") || normalPhotoPath.endsWith(".3gp") || normalPhotoPath.endsWith(".rmvb") || normalPhotoPath.endsWith(".wmv") ? "video/*" : ""), newFile);
        // One part per request, under "file[]" and named after the file itself.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file[]", newFile.getName(), fileRequestBody);
        list.add(formData);
        HashMap<String, Object> params = RequestParamsMap.getMap();
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadFeedBackAlbum(params, list), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData baseResponseData) {
                try {
                    // Any code other than 200 shows the server message and closes the loading
                    // view. The adapter stays unchanged.
                    if (baseResponseData.getCode() == 200) {
                        Gson gson = new Gson();
                        String jsonData = gson.toJson(baseResponseData.getData());
                        // The raw response data goes through Gson into a List of AlbumModel, and
                        // the first entry's img_url is kept. An empty list throws and the catch
                        // below closes the loading view.
                        List<AlbumModel> albumModelList = gson.fromJson(jsonData, new TypeToken<List<AlbumModel>>() {
                        }.getType());
                        // The adapter records the selected path, the absolute file path and the
                        // server URL together.
                        selectPhotoAdapter.updateItemPath(normalPhotoPath, newFile.getAbsolutePath(), albumModelList.get(0).getImg_url());
                        List<String> list = selectPhotoAdapter.getUploadPhotoPathList();
                        List<String> normalPhotoPathList = selectPhotoAdapter.getNormalPhotoPathList();
                        // If each finished upload adds one URL, then with two photos the first
                        // success compares 1 with 2 and waits. The second compares 2 with 2 and
                        // sends the report.
                        if (list.size() == normalPhotoPathList.size()) {
                            queryFeedback(loadingView, IDUtils.getInstance().rmToUerID(targetUserId), content, reason, selectPhotoAdapter.getUploadPhotoPathList());
                        }
                    } else {
                        ToastUtils.show(baseResponseData.getMsg());
                        if (loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * reportedUserId is sent as the Long post_id and, as text, as contact and post_cate; type is
     * always "discover". uploadPhotoPathList must be non-null because its size is read.
     */
    public void queryFeedback(LoadingView loadingView, Long reportedUserId, String content, String reason, List<String> uploadPhotoPathList) {
        HashMap<String, Object> stringObjectMap = RequestParamsMap.getMap();
        stringObjectMap.put("cont", content);
        stringObjectMap.put("sub_cate", reason);
        stringObjectMap.put("type", "discover");
        stringObjectMap.put("post_id", reportedUserId);
        // Every URL is sent under "shoots[]" as JSON text. The key is absent when no photo was
        // uploaded.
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
                        // Only true is ever passed to the view; a rejected report shows the server
                        // message instead.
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
                // Runs after both an accepted and a rejected report, so the loading view opened by
                // the first upload is closed here.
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
