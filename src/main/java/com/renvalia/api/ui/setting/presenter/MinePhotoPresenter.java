/*
 * Presenter for the album screen: it loads the album list, deletes and reorders photos by id,
 * uploads a file, and sets the avatar, reporting outcomes to IMinePhotoView. Most requests follow
 * one pattern: they take the map from RequestParamsMap.getMap(), add fields, build a RequestBody
 * and pass the service call with a BaseObserver to addSubscribe. Code 200 then calls into mView,
 * and any other code toasts the server's msg. uploadImg instead posts a multipart part plus the
 * raw map through LoginServiceApi and closes the caller's LoadingView on every outcome. On success
 * it chains into queryMinePhotoData, so the refreshed list arrives via photoListResult.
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
import com.renvalia.api.ui.setting.model.GoddessRightModel;
import com.renvalia.api.ui.setting.model.PhotoAlbumBean;
import com.renvalia.api.ui.setting.view.IMinePhotoView;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的相册
 */
public class MinePhotoPresenter extends BasePresenter<IMinePhotoView> {

    /**
     * The view goes to BasePresenter, and the callbacks read it back as mView.
     */
    public MinePhotoPresenter(IMinePhotoView view) {
        super(view);
    }

    /**
     * 获取个人相册列表（多选）
     */
    public void queryMinePhotoData(){
        // The list request carries only the base parameters.
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryMinePhotoList(requestBody), new BaseObserver<BaseResponseData<PhotoAlbumBean>>() {
            @Override
            public void onData(BaseResponseData<PhotoAlbumBean> data) {
                try {
                    if (data.getCode() == 200) {
                        // If the success payload has no data object, the NullPointerException is
                        // caught below and photoListResult is not called.
                        List<PhotoAlbumBean.AlbumDTO> result = data.getData().getAlbum();
                        // The album list is forwarded as returned, so an empty list reaches the
                        // view unchanged.
                        mView.photoListResult(result);
                    }else{
                        ToastUtils.show(data.getMsg());
                    }
                }catch (Exception e){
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
        // An empty id list returns before any request, so deletePhotoResult is not called for it.
        // A null list throws NullPointerException here.
        if (lis_id.size() == 0) return;

        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The whole id list goes into the map as one value under the key album, and
        // RequestBodyUtil serializes it with the rest.
        map.put("album", lis_id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryDeletePhoto(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        // The view is told only that deletion succeeded. It must drop the deleted
                        // ids itself or reload the list.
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
     * 相册排序
     */
    public void editPhotoSort(List<String> lis_id) {
        // Sorting also skips empty lists. The ids reach the server in the order of lis_id.
        if (lis_id.size() == 0) return;

        HashMap<String, Object> map = RequestParamsMap.getMap();

        map.put("album", lis_id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).querySortPhoto(requestBody), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {
                        mView.sortPhotoResult(true);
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
     * 上传图片
     *
     * @param path
     * @param loadingView
     */
    public void uploadImg(String path, LoadingView loadingView) {
        // File only wraps the path. OkHttp reads the contents later, when it writes the request
        // body.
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

        // The map goes to uploadAlbum next to the file part list, with ufor set to album.
        map.put("ufor", "album");

        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadAlbum(map, fileBodyList), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    // The dialog is dismissed before the code is checked, so it closes on both
                    // success and failure. The catch block and onError repeat the dismissal for
                    // the other exits.
                    if (loadingView.isShowing()) {
                        loadingView.dismiss();
                    }
                    if (data.getCode() == 200) {
                        // After a successful upload the whole album list is fetched again. The
                        // view learns of the new photo through photoListResult.
                        queryMinePhotoData();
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
                // The LoadingView belongs to the caller and is only dismissed if still showing, so
                // a dialog the user already closed is left alone.
                if (loadingView.isShowing()) {
                    loadingView.dismiss();
                }
            }
        });
    }

    /**
     * 上传相册填写资料
     *
     * @param list
     */
    private void savePhoto(List<AlbumModel> list, LoadingView loadingView) {
        // Each AlbumModel becomes a PhotoBean built from its resource id.
        List<PhotoBean> photoBeanList = new ArrayList<>();

        PhotoBean bean = null;
        for (int i = 0; i < list.size(); i++) {
            bean = new PhotoBean(list.get(i).getResource_id());
            photoBeanList.add(bean);
        }
        Gson gson = new Gson();
        String json = gson.toJson(photoBeanList);

        HashMap<String, Object> map = RequestParamsMap.getMap();

        map.put("type", "album");
        // bean is null only when the list is empty, and then no album[] entry is added.
        if(bean != null) {
            map.put("album[]",new Gson().toJson(bean));// 图片   字符串
        }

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
                    // Here the dialog is dismissed after the result is reported, whereas uploadImg
                    // dismisses it first.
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

    /**
     * 修改头像 主页
     */
    public void editAvatar(int id){
        HashMap<String, Object> map = RequestParamsMap.getMap();

        // The id is sent as an int under the key id.
        map.put("id",id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).editAvatar(requestBody), new BaseObserver<BaseResponseData<GoddessRightModel>>() {
            @Override
            public void onData(BaseResponseData<GoddessRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // The GoddessRightModel payload is not read, so success only triggers
                        // oneEitAvatarBack.
                        mView.oneEitAvatarBack();

                    }else{
                        ToastUtils.show(data.getMsg());
                    }
                }catch (Exception e){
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
