/*
 * Submits a feedback message with optional photos. Each photo goes through uploadImg in its own
 * request, and the SelectPhotoAdapter records the returned server path for it. Once the count of
 * uploaded paths equals the count of selected photos, queryFeedback sends the text, the contact
 * and the path list. The adapter is the shared state that ties the separate upload calls together.
 * A failure at any step, whether a non-200 code, an exception or a network error, ends in
 * feedBackResult(false); only a successful feedback submission reports true.
 */
package com.renvalia.api.ui.setting.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.view.IFeedBackView;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */
public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    public FeedBackPresenter(IFeedBackView mView) {
        super(mView);
    }

    /**
     * 1）上传照片，全部上传完成后提交反馈
     *
     * @param loadingView 加载框
     * @param imgPath 照片路径
     * @param adapter 照片列表适配器
     * @param cont 反馈内容
     * @param contact 联系方式
     */
    public void uploadImg(final LoadingView loadingView, final String imgPath, final SelectPhotoAdapter adapter, final String cont, final String contact) {
        if (!loadingView.isShowing()) {
            loadingView.show();
        }

        File imgFile = new File(imgPath);
        final RequestBody requestFile;
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The extension checks work as in the profile upload: case-sensitive suffix tests, with
        // every image extension labelled image/jpeg.
        if (imgPath.endsWith(".jpeg") || imgPath.endsWith(".jpg") || imgPath.endsWith(".png") || imgPath.endsWith(".webp")) {
            requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        } else if (imgPath.endsWith(".mp4") || imgPath.endsWith(".3gp") || imgPath.endsWith(".rmvb") || imgPath.endsWith(".wmv")) {
            requestFile = RequestBody.create(MediaType.parse("video/*"), imgFile);
        } else {
            requestFile = RequestBody.create(MediaType.parse(""), imgFile);
        }
        parts.add(MultipartBody.Part.createFormData("file[]", imgFile.getName(), requestFile));

        HashMap<String, Object> map = RequestParamsMap.getMap();

        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadFeedBackAlbum(map, parts), new BaseObserver<BaseResponseData<List<AlbumModel>>>() {
            @Override
            public void onData(BaseResponseData<List<AlbumModel>> data) {
                try {
                    if (data.getCode() == 200) {
                        List<AlbumModel> albumList = new Gson().fromJson(new Gson().toJson(data.getData()), new TypeToken<List<AlbumModel>>() {}.getType());
                        // Only the first returned entry is used, since one file is sent per call.
                        // A null or empty list throws here and is reported through the catch as a
                        // failed feedback.
                        AlbumModel albumModel = albumList.get(0);
                        // The adapter gets the local path, the absolute file path and the returned
                        // server path for this photo. This must happen before the size check
                        // below, so the count includes this upload.
                        adapter.updateItemPath(imgPath, imgFile.getAbsolutePath(), albumModel.getPath());
                        // Feedback is submitted only when this upload completes the set. For
                        // example, with three selected photos the first two callbacks stop here
                        // and the third one triggers queryFeedback.
                        if (adapter.getUploadPhotoPathList().size() == adapter.getNormalPhotoPathList().size()) {
                            queryFeedback(cont, contact, adapter.getUploadPhotoPathList());
                        }
                    } else {
                        ToastUtils.show(data.getMsg());
                        mView.feedBackResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.feedBackResult(false);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.feedBackResult(false);
            }

        });
    }


    /**
     * 提交反馈
     */
    public void queryFeedback(String cont, String contact, List<String> shoots) {

        HashMap<String, Object> map = RequestParamsMap.getMap();

        // type, type_id and cate are fixed values; only the content, the contact and the photo
        // paths vary.
        map.put("type", "feedback");
        map.put("type_id", "0");
        map.put("cont", cont);
        map.put("contact", contact);
        // Every uploaded path is sent under "shoots[]" as JSON text. With no photos the key is not
        // added at all.
        if (shoots.size() > 0) {
            map.put("shoots[]", new Gson().toJson(shoots));
        }
        map.put("cate", "其他");


        // Unlike the other calls in these presenters, the map is passed directly instead of being
        // wrapped by RequestBodyUtil.
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryFeedback(map), new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
            @Override
            public void onData(BaseResponseData<ZbbBaseModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.feedBackResult(true);
                    } else {
                        ToastUtils.show(data.getMsg());
                        mView.feedBackResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.feedBackResult(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.feedBackResult(false);
            }
        });
    }
}
