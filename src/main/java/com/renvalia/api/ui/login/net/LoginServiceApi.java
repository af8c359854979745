/*
 * Declares the login, registration, feedback, upload and verification endpoints as a Retrofit
 * interface. Each method issues one POST to its relative path, and the RxJava Observable it
 * returns makes the call only when subscribed. Body calls send a prebuilt RequestBody unchanged,
 * while multipart calls combine a query-parameter map with a list of file parts. Typed results are
 * wrapped in BaseResponseData; the upload calls use it raw, with no data type.
 */
package com.renvalia.api.ui.login.net;

import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.pay.CandyPayModel;
import com.renvalia.api.ui.login.model.LoginModel;
import com.renvalia.api.ui.login.model.PreLoginFragmentModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.RpVerifyModel;
import com.renvalia.api.ui.login.model.SuggestModel;
import com.renvalia.api.ui.login.model.UserInfoCompleteModel;
import com.renvalia.api.ui.login.model.UserLoginModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * In every multipart method the HashMap goes into the URL query string, and each list entry is
 * sent as one body part. Retrofit rejects a null key or value in that map. uploadVideo posts to
 * the same path as uploadAlbum. The two auth uploads already carry ufor=auth in their path, so map
 * entries are appended after it. avatar also sends a token header, which Retrofit leaves out when
 * the value is null.
 */
public interface LoginServiceApi {

    /**
     * Posts the caller's body to login/appLogin and maps the data part to LoginModel; the body's
     * content type and fields are fixed by whoever builds it.
     */
    @POST("login/appLogin")
    Observable<BaseResponseData<LoginModel>> queryLogin(@Body RequestBody body);


    /**
     * Shares LoginModel as its response type with queryLogin and queryLogout, so all three parse
     * their data through the same class.
     */
    @POST("appAccount/app/sendCode")
    Observable<BaseResponseData<LoginModel>> querySendCode(@Body RequestBody body);

    /**
     * The only call whose data maps to UserLoginModel, the token holder that has a getter but no
     * setter.
     */
    @POST("appAccount/app/loginCheck")
    Observable<BaseResponseData<UserLoginModel>> queryUserLogin(@Body RequestBody body);


    /**
     * Takes no parameters, so the POST carries no body content and no per-call header.
     */
    @POST("appAccount/app/loginOut")
    Observable<BaseResponseData<LoginModel>> queryLogout();


    /**
     * The data type is ZbbBaseModel itself rather than a subclass, so only the fields that base
     * type declares are read.
     */
    @POST("api/get-sms")
    Observable<BaseResponseData<ZbbBaseModel>> fetchRegisterCode(
            @Body RequestBody body);

    /**
     * Posts to the check variant of the sms path and reads the result as PreLoginFragmentModel.
     */
    @POST("api/get-sms-check")
    Observable<BaseResponseData<PreLoginFragmentModel>> queryPhoneIsRegister(@Body RequestBody body);

    /**
     * regist and the login call after it both map their data to RegistModel.
     */
    @POST("api/user/register")
    Observable<BaseResponseData<RegistModel>> regist(@Body RequestBody body);


    /**
     * 登录
     */
    @POST("api/user/login")
    Observable<BaseResponseData<RegistModel>> login(@Body RequestBody body);

    /**
     * 建议
     */
    @POST("api/user/suggest")
    Observable<BaseResponseData<SuggestModel>> suggest(@Body RequestBody body);

    /**
     * 反馈
     */
    @POST("api/feedback/feedback")
    Observable<BaseResponseData<CandyPayModel>> feedBack(
            @Body RequestBody body);

    /**
     * 上传反馈相册
     */
    @Multipart
    @POST("api/user/upload/feedback")
    Observable<BaseResponseData> uploadFeedBackAlbum(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 上传动态图片
     */
    @Multipart
    @POST("api/user/upload/upload")
    Observable<BaseResponseData> uploadDynamic(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 上传头像
     */
    @Multipart
    @POST("api/user/upload/avatar")
    Observable<BaseResponseData> uploadAvatar(
                                             @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 上传相册
     */
    @Multipart
    @POST("api/user/upload/album")
    Observable<BaseResponseData> uploadAlbum(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 上传视频
     */
    @Multipart
    @POST("api/user/upload/album")
    Observable<BaseResponseData> uploadVideo(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 完善信息
     */
    @POST("api/user/user-info-complete")
    Observable<BaseResponseData<UserInfoCompleteModel>> userInfoComplete(
            @Body RequestBody body);

    /**
     * 阿里认证
     */
    @POST("api/auth/user-auth-token")
    Observable<BaseResponseData<RpVerifyModel>> alirpVerify(
            @Body RequestBody body);

    /**
     * 女神认证
     */
    @POST("api/auth/goddess-auth")
    Observable<BaseResponseData<RpVerifyModel>> goddessVerify(
            @Body RequestBody body);

    /**
     * 认证token获取
     */
    @POST("api/user/user-authed-token")
    Observable<BaseResponseData<RPTokenModel>> realToken(
            @Body RequestBody body);


    /**
     * 上传阿里身份认证后的相册
     */
    @Multipart
    @POST("api/user/upload/auth?ufor=auth")
    Observable<BaseResponseData> uploadAliAlbum(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);

    /**
     * 上传女神认证头像
     */
    @Multipart
    @POST("api/user/upload/goddess?ufor=auth")
    Observable<BaseResponseData> uploadGoddess(
            @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);


    /**
     * 设置头像
     */
    @Multipart
    @POST("api/user/avatar/avatar")
    Observable<BaseResponseData> avatar(
            @Header("token") String token, @QueryMap HashMap<String, Object> paramMap, @Part List<MultipartBody.Part> parts);
}
