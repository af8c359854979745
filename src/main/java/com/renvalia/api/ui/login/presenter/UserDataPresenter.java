/*
 * Backs the profile-completion step of registration. suggest sends the current avatar, nick and
 * sex and shows the returned SuggestModel. uploadImg posts an avatar file and stores the returned
 * album list in imgData, and toUpload reads that list to choose the avatar, so an upload counts
 * only if it finishes before toUpload runs. After a successful registration, the returned
 * RegistModel is kept in data and saved to preferences. For sex 1 a ConfirmSexDialog opens first,
 * leading to verification or to the warning dialog; other values go straight to the warning
 * dialog, whose confirm passes data to the view.
 */
package com.renvalia.api.ui.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.activity.RPVerifyActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.login.dialog.ConfirmSexDialog;
import com.renvalia.api.ui.login.dialog.UseWarmingDialog;
import com.renvalia.api.ui.login.model.AlbumModel;
import com.renvalia.api.ui.login.model.PhotoBean;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.SuggestModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.IUserDataView;
import com.renvalia.api.ui.setting.widget.LoadingView;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserDataPresenter extends BasePresenter<IUserDataView> {
    /**
     * Album list from the last successful avatar upload. toUpload reads it to choose the avatar.
     */
    private List<AlbumModel> imgData;
    private boolean showWarming;
    /**
     * Registration result kept for the warning dialog's confirm callback. It stays null until
     * toUpload succeeds.
     */
    private RegistModel data;

    public UserDataPresenter(IUserDataView view) {
        super(view);
    }

    public void suggest(Context context, String avatar, String nick, int sex) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        map.put("avatar", avatar);
        map.put("nick", nick);
        map.put("sex", sex);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).suggest(requestBody),
                new BaseObserver<BaseResponseData<SuggestModel>>() {
                    @Override
                    public void onData(BaseResponseData<SuggestModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                SuggestModel suggestModel = data.getData();
                                Log.e(">>>",suggestModel.toString());
                                mView.showSuggest(suggestModel);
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
     * 上传相册文件
     */
    public void uploadImg(final String path, ImageView view, LoadingView loadingView) {
        // The loading view is shown before the request. It is closed in onComplete or onError.
        loadingView.show();
        final File imgFile = new File(path);
        // Every file is sent as image/jpeg under the part name file, whatever its extension.
        String fileType = "image/jpeg";
        ArrayList<MultipartBody.Part> fileParts = new ArrayList<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType),
                imgFile);
        fileParts.add(MultipartBody.Part.createFormData("file", imgFile.getName(), fileBody));
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The token saved under img_token is sent twice: as a separate argument to avatar and
        // inside the parameter map.
        map.put("token", ZbbSpUtil.getSaveStringData("img_token"));
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).avatar(ZbbSpUtil.getSaveStringData("img_token"), map, fileParts),
                new BaseObserver<BaseResponseData>() {
                    @Override
                    public void onData(BaseResponseData data) {
                        try {
                            Log.e("tag", " onData -->> " + data.toString());
                            if (data.getCode() == 200) {
                                // The payload is re-serialized and parsed with a TypeToken to get
                                // a typed list.
                                imgData = new Gson().fromJson(new Gson().toJson(data.getData()), new TypeToken<List<AlbumModel>>() {
                                }.getType());
                                // A null or empty list returns without notifying the view, so
                                // uploadImgBack is not called in that case.
                                if (imgData == null) {
                                    return;
                                }
                                if (imgData.size() == 0) {
                                    return;
                                }
                                AlbumModel albumModel = imgData.get(0);
                                // Only the first entry's img_url reaches the view. The preview
                                // shows the local file cropped to a circle.
                                mView.uploadImgBack(albumModel.getImg_url());
                                GlideImageUtil.getInstance().showCircleImageView(view.getContext(), path, view);
                            } else {
                                // A non-200 code reports an empty URL to the view.
                                mView.uploadImgBack("");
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

    /**
     * 提交注册
     */
    public void toUpload(Context context, String mobile, String password, String code, String occupation, String interest, String nick, int sex, int stature, int weight, String birth, String location, String invite, String photo) {
        List<PhotoBean> lists = new ArrayList<>();
        // photo is used only when it is a web URL, such as a suggested avatar starting with http.
        // A local path or null gives "".
        String avatar = photo != null && photo.startsWith("http") ? photo : "";
        // Each pass overwrites avatar, so it ends as the last entry's img_url. Without an upload
        // it is the chosen suggested avatar, or "".
        if (imgData != null) {
            for (int i = 0; i < imgData.size(); i++) {

                avatar = imgData.get(i).getImg_url();
                lists.add(new PhotoBean(imgData.get(i).getId()));
            }
        }

        HashMap<String, Object> map = RequestParamsMap.getMap();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("mcode", code);
        map.put("profession", occupation);

        map.put("avatar", avatar);
        map.put("nick", nick);
        map.put("sex", sex);
        map.put("city", location);
        map.put("weight", weight);
        map.put("tags", interest);
        map.put("stature", stature);
        map.put("birthday", birth);
        // invite is put in as given, even when it is null or empty.
        map.put("invite", invite);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).regist(requestBody),
                new BaseObserver<BaseResponseData<RegistModel>>() {
                    @Override
                    public void onData(BaseResponseData<RegistModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                UserDataPresenter.this.data = data.getData();
                                // Account credentials are stored only when a non-empty token comes
                                // back. is_complete and the full model are saved either way.
                                if (UserDataPresenter.this.data.getToken() != null && !"".equals(UserDataPresenter.this.data.getToken())) {
                                    ZbbSpUtil.saveStringData("zbb_phone_num", mobile);
                                    ZbbSpUtil.saveStringData("account_token", UserDataPresenter.this.data.getToken());//账户token
                                    ZbbSpUtil.saveStringData("rong_token", UserDataPresenter.this.data.getUser().getRong_token());//IM token
                                    ZbbSpUtil.saveLongData("zbb_account_id", UserDataPresenter.this.data.getUser().getUser_id());
                                }
                                ZbbSpUtil.saveIntData("is_complete", 1);
                                ZbbSpUtil.saveRegistUserInfoData("REGISTUSERINFO", data.getData());

                                // sex 1 gets a confirmation dialog that can't be closed by tapping
                                // outside it. Confirming opens verification, and cancelling falls
                                // through to the same warning dialog that other values get.
                                if (sex == 1) {
                                    ConfirmSexDialog.newInstance()
                                            .setCanQuitClickOut(false)
                                            .setCommonListener(view -> {
                                                toVerify(context);
                                            })
                                            .setCancelListener(view -> showWarmingDialog(context, sex))
                                            .showDialog(context);
                                } else {
                                    showWarmingDialog(context, sex);
                                }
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
     * Opens RPVerifyActivity for a result with UserDataActivity.REQEST_CODE_VERIFY. The cast
     * requires context to be an Activity.
     */
    private void toVerify(Context context) {
        Intent intent = new Intent(context, RPVerifyActivity.class);
        ((Activity) context).startActivityForResult(intent, UserDataActivity.REQEST_CODE_VERIFY);
    }

    /**
     * Confirming the dialog hands the stored registration result to agreeResult. If toUpload has
     * not yet succeeded, that value is null.
     */
    public void showWarmingDialog(Context context, int sex) {
        UseWarmingDialog.newInstance()
                .setCommonListener(view -> mView.agreeResult(data))
                .showDialog(context);
    }
}
