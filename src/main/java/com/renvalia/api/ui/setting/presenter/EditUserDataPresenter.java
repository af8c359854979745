/*
 * Backs the profile editing screen. It loads the user's current base info, submits edited fields,
 * uploads a single image or video file, and fills text widgets with values. getBaseInfoGet and
 * editUserData exchange JSON request bodies with the setting service. uploadImg sends a multipart
 * file to the login service, keeps a LoadingView up while the request runs, and returns the first
 * image URL through uploadImgBack. The two setText overloads are view helpers with no network
 * side.
 */
package com.renvalia.api.ui.setting.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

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
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.util.IDUtils;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.EditUserModel;
import com.renvalia.api.ui.setting.view.IEditUserDataView;
import com.renvalia.api.ui.setting.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑页面
 */
public class EditUserDataPresenter extends BasePresenter<IEditUserDataView> {

    public EditUserDataPresenter(IEditUserDataView mView) {
        super(mView);
    }


    /**
     * 获取用户基础详细信息
     */
    public void getBaseInfoGet(){
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The user id is read from the IDUtils singleton rather than passed in.
        map.put("user_id", IDUtils.getInstance().getUserId());
        RequestBody body = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).baseInfoGet(body), new BaseObserver<BaseResponseData<EditUserModel>>() {
            @Override
            public void onData(BaseResponseData<EditUserModel> data) {
                try {
                    if (data.getCode() == 200) {
                        EditUserModel userModel = data.getData();
                        mView.userBaseData(userModel);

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
     *
     * @param nick 昵称
     * @param birthday 生日
     * @param avatar 头像地址
     * @param bio 签名
     * @param profession 职业
     * @param stature 身高
     * @param weight 体重
     * @param tags 标签
     * @param city 城市
     * @param remark 备注
     */
    public void editUserData(String nick,String birthday,String avatar,String bio,String profession,String stature,String weight,List<String> tags,
                      String city,String remark
                      ){
        Log.e(">>>",new Gson().toJson(tags));
        HashMap<String, Object> map = RequestParamsMap.getMap();
        map.put("nick", nick);
        map.put("birthday", birthday);
        map.put("avatar", avatar);
        map.put("bio", bio);
        map.put("profession", profession);
        map.put("stature", stature);
        map.put("weight", weight);
        // Every one of the ten fields is put into the map even when null or empty, and tags goes
        // in as a List rather than a string.
        map.put("tags", tags);
        map.put("city", city);
        map.put("remark", remark);

        RequestBody body = RequestBodyUtil.getRequestBody(map);


        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryUserData(body), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    if (data.getCode() == 200) {

                        // Success is always reported as true. Failures never call editData; they
                        // only show a toast.
                        mView.editData(true);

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
                // After the base observer's error handling, a fixed failure toast tells the user
                // to try again later.
                ToastUtils.show("提交失败，网络异常，请稍后重试！！！");

            }
        });

    }


    /**
     * 判断文本框
     */
    public void setText(final String str, final TextView textView){

        // A null or empty value shows the placeholder "未填写" as a hint, so it is never read back as a value.
        if (TextUtils.isEmpty(str)){
            textView.setHint("未填写");
        }else {
            textView.setText(str);
        }
    }

    /**
     * 编辑文本框
     */
    public void setText(final String str, final EditText editText){

        // Unlike the TextView overload, an empty value leaves the EditText untouched, so any
        // existing text or hint stays.
        if (TextUtils.isEmpty(str)){
            return;

        }else {
            editText.setText(str);
            // Moves the cursor to the end of the inserted text. For example, after "abc" the
            // cursor sits at position 3.
            editText.setSelection(str.length());
        }
    }


    /**
     * 上传图片或视频，并返回地址
     *
     * @param imgPath 视频或照片的路径
     */
    public void uploadImg(String imgPath, final LoadingView loadingView) {
        // The loading view is shown only if it is not already visible. onComplete and onError
        // dismiss it again.
        if (!loadingView.isShowing()) {
            loadingView.show();
        }
        File imgFile = new File(imgPath);
        final RequestBody requestFile;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (imgPath.endsWith(".jpeg") || imgPath.endsWith(".jpg") || imgPath.endsWith(".png") || imgPath.endsWith(".webp")) {
            requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        } else if (imgPath.endsWith(".mp4") || imgPath.endsWith(".3gp") || imgPath.endsWith(".rmvb") || imgPath.endsWith(".wmv")) {
            requestFile = RequestBody.create(MediaType.parse("video/*"), imgFile);
        } else {
            requestFile = RequestBody.create(MediaType.parse(""), imgFile);
        }
        // The single file goes into the part list under the form field "file[]" with its own file
        // name.
        parts.add(MultipartBody.Part.createFormData("file[]", imgFile.getName(), requestFile));

        HashMap<String, Object> map = RequestParamsMap.getMap();

        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).uploadAvatar(map, parts), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {
                try {
                    Log.e("tag", " onData -->> " + data.toString());
                    if (data.getCode() == 200) {
                        // The payload is turned back into JSON and parsed as a list of AlbumModel,
                        // because the raw BaseResponseData gives no element type.
                        List<AlbumModel> albumList = new Gson().fromJson(new Gson().toJson(data.getData()), new TypeToken<List<AlbumModel>>() {
                        }.getType());
                        // A null or empty list ends the handler silently, with no toast and no
                        // uploadImgBack call.
                        if (albumList == null) {
                            return;
                        }
                        if (albumList.size() == 0) {
                            return;
                        }
                        AlbumModel albumModel = albumList.get(0);
                        // Only the first entry's image URL is passed back, matching the one file
                        // sent.
                        mView.uploadImgBack(albumModel.getImg_url());

                    } else {
                        ToastUtils.show(data.getMsg());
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
