/*
 * Presenter for the video screen, using the same request pattern as MinePhotoPresenter: base map,
 * added fields, RequestBody, and addSubscribe with a BaseObserver whose code-200 branch calls
 * IMineVideoView. The list comes from the same queryMinePhotoList endpoint and is delivered
 * through videoDataResult. Deletion posts ids under album, also through the same endpoint.
 * uploadVideo sends one multipart file through LoginServiceApi.uploadVideo and closes the caller's
 * LoadingView on every outcome. When the server accepts the file, it reloads the list.
 */
package com.renvalia.api.ui.setting.presenter;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.model.PhotoBean;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.ui.setting.view.IMineVideoView;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的视频
 */
public class MineVideoPresenter extends BasePresenter<IMineVideoView> {

    /**
     * The view goes to BasePresenter, and the callbacks read it back as mView.
     */
    public MineVideoPresenter(IMineVideoView view) {
        super(view);
    }

    /**
     * 获取个人相册列表
     */
    public void queryMineVideoData(){

        // No fields are added, so this request matches the album list request exactly.
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryMinePhotoList(requestBody), new BaseObserver<BaseResponseData<PhotoAlbumBean>>() {
            @Override
            public void onData(BaseResponseData<PhotoAlbumBean> data) {
                try {
                    if (data.getCode() == 200) {
                        // The payload is read without a null check. A success response lacking
                        // data lands in the catch, and the view gets no list.
                        List<PhotoAlbumBean.AlbumDTO> list = data.getData().getAlbum();
                        mView.videoDataResult(list);

                    } else {
                        // For non-200 codes only the toast appears, and videoDataResult is not
                        // called.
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
     * 删除图片
     *
     * @param lis_id
     */
    public void queryDeletePhoto(List<String> lis_id) {
        // An empty id list returns before any request. A null list throws NullPointerException
        // here.
        if (lis_id.size() == 0) return;

        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The ids travel as one list value under the key album, the same key the photo presenter
        // uses.
        map.put("album", lis_id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryDeletePhoto(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        mView.deletePhotoResult(true);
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
     * 上传视频
     *
     * @param path
     * @param loadingView
     */
    public void uploadVideo(String path, LoadingView loadingView) {
        // File only wraps the path. Its contents are read when OkHttp writes the request body.
        File file = new File(path); //filePath 图片地址

        MultipartBody.Part fileBody = null;
        ArrayList<MultipartBody.Part> fileBodyList = new ArrayList<>();

        String strContent = "";
        if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png")|| path.endsWith(".webp")) {
            strContent = "image/jpeg";
        } else if (path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".rmvb") || path.endsWith(".wmv")) {
            strContent = "video/*";
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(strContent), file);
        // The multipart field name is file, and the part keeps the local file name.
        fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        fileBodyList.add(fileBody);

        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The map is sent next to the file part list, with ufor set to album.
        map.put("ufor", "album");

        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadVideo(map, fileBodyList), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    // The dialog is dismissed before the code is checked, so it closes on both
                    // success and failure. The catch block and onError cover the remaining exits.
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                    }
                    if (data.getCode() == 200) {
                        // A successful upload reloads the list through queryMineVideoData and
                        // does not call a separate upload callback.
                        queryMineVideoData();
                    } else {
                        ToastUtils.show(data.getMsg());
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
                // Only a dialog that is still showing is dismissed, so repeated or late dismissal
                // calls are harmless.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
            }
        });
    }

    //压缩视频
    public void compressVideo(String videoPath, LoadingView loadingView) {
    }

    /**
     * 上传相册填写资料
     *
     * @param list
     */
    private void savePhoto(List<AlbumModel> list, LoadingView loadingView) {
        List<PhotoBean> photoBeanList = new ArrayList<>();

        PhotoBean bean = null;
        for (int i = 0; i < list.size(); i++) {
            // Each bean here is built from getId().
            bean = new PhotoBean(list.get(i).getId());
            photoBeanList.add(bean);
        }
        Gson gson = new Gson();
        String json = gson.toJson(photoBeanList);

        HashMap<String, Object> map = RequestParamsMap.getMap();

        map.put("type", "lbum_video");
        // The whole PhotoBean list is put under album as one map value.
        map.put("album", photoBeanList);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).querySavePhoto(map), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        mView.uploadImgResult(true);
                    }else{
                        ToastUtils.show(data.getMsg());
                    }
                    // The dialog is dismissed after the result is reported. The catch block
                    // repeats this so an exception in uploadImgResult still closes it.
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                    }
                }catch (Exception e){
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
}
