/*
 * Two Robolectric tests. One saves a WeChat id without disturbing the rest of the profile. The
 * other follows real-person verification through to the goddess application. The first test seeds
 * a profile on the server, saves a JSON snapshot of it, submits the id through MyWeChatActivity,
 * and compares the snapshot again. The second test applies while unverified, passes face
 * verification through RPVerifyActivity, and then reaches the goddess screen from the main
 * screen's "my" page. It fills the album by direct multipart uploads. click() taps a view and
 * idles the main looper, so posted work has run before each assertion.
 */
package com.renvalia.api.ui.setting;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.ui.login.activity.GoddessVerifyPhotoActivity;
import com.renvalia.api.ui.login.activity.RPVerifyActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.ui.setting.activity.GoddessVerifyActivity;
import com.renvalia.api.ui.setting.activity.MyWeChatActivity;
import com.renvalia.api.ui.setting.activity.RealVerifyActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWeChatAndVerifyTest {

    @Test
    @SuppressWarnings("unchecked")
    public void weChatIdIsSavedAndTheRestOfTheProfileKept() {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        Map<String, Object> profile = new HashMap<>();
        profile.put("birthday", "1996-06-06");
        profile.put("stature", 168);
        profile.put("weight", 50);
        profile.put("profession", "设计师");
        profile.put("tags", Arrays.asList("长期关系"));
        TestSupport.post("api/user/base-info-set", profile, me.getToken());
        // The snapshot is compared as a Gson string. Both reads must therefore serialize to the
        // same text, key order included.
        String before = new Gson().toJson(TestSupport.post("api/user/base-info-get", new HashMap<>(), me.getToken()));

        MyWeChatActivity screen = Robolectric.buildActivity(MyWeChatActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.et_login_user_name);
        // Input of spaces alone must be refused with the prompt, so blank input counts as empty.
        field.setText("   ");
        click(screen.findViewById(R.id.tv_confirm));
        assertEquals("请输入你的微信号", lastToast());
        // Waits until USER_PROFILE_MODEL is non-empty in stored preferences before a real id is
        // submitted.
        idleUntil(() -> !ZbbSpUtil.getSaveStringData("USER_PROFILE_MODEL").isEmpty());
        // Including the user id makes the WeChat id unique to this account.
        field.setText("wx_saved_" + me.getUser().getUser_id());
        click(screen.findViewById(R.id.tv_confirm));
        idleUntil(screen::isFinishing);

        Map<String, Object> simple = (Map<String, Object>) TestSupport.post("api/user/simple-info-get", new HashMap<>(), me.getToken());
        assertEquals("wx_saved_" + me.getUser().getUser_id(), ((Map<String, Object>) simple.get("contact")).get("wechat"));
        // The base profile must be byte-for-byte the same JSON as before the WeChat id was saved.
        assertEquals(before, new Gson().toJson(TestSupport.post("api/user/base-info-get", new HashMap<>(), me.getToken())));
    }

    @Test
    public void faceVerificationThenGoddessApplication() throws IOException {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        // not yet verified: applying leads to the photo step
        GoddessVerifyActivity early = Robolectric.buildActivity(GoddessVerifyActivity.class).setup().get();
        // Waits until the screen shows its loaded content, so the apply tap is handled with the
        // user's state known.
        idleUntil(() -> texts(early.getWindow().getDecorView()).contains("专属女神标识"));
        click(early.findViewById(R.id.tv_goddess_apply));
        // Without real-person verification, applying shows a prompt and starts
        // GoddessVerifyPhotoActivity.
        idleUntil(() -> "请先完成真人认证".equals(lastToast()));
        assertEquals(GoddessVerifyPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());

        RealVerifyActivity real = Robolectric.buildActivity(RealVerifyActivity.class).setup().get();
        TextView done = real.findViewById(R.id.done);
        // The done button starts RPVerifyActivity. TestSupport.open builds that screen from the
        // started intent.
        click(done);
        RPVerifyActivity face = TestSupport.open(nextStarted());
        EditUserDataActivityTest.pick(face.findViewById(R.id.iv_user_update_img));
        PictureSelectionConfig.listener.onResult(EditUserDataActivityTest.media(EditUserDataActivityTest.image("face.png")));
        idleUntil(() -> {       // 开始认证 once the photo's upload has answered
            // Each poll clears earlier toasts and taps start. The loop ends only when the tap
            // shows no toast at all; any toast means the tap was refused and is retried on the
            // next poll.
            ShadowToast.reset();
            click(face.findViewById(R.id.tv_upload_pic));
            return lastToast() == null;
        });
        idleUntil(face::isFinishing);
        // Back on RealVerifyActivity, the done label and hint must show the verified state.
        idleUntil(() -> "已认证！".equals(done.getText().toString()));
        assertEquals("您已通过真人认证和颜值认证", ((TextView) real.findViewById(R.id.tv_hint1)).getText().toString());

        // a verified woman's 认证 button on my page opens the goddess screen
        ZMainCompatActivity main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
        // Waits until the "my" page has loaded its 认证中心 entry before tapping verification.
        idleUntil(() -> texts(main.findViewById(R.id.tv_mine_name).getRootView()).contains("认证中心"));
        click(main.findViewById(R.id.tv_mine_authentication));
        Intent goddessIntent = nextStarted();
        // Started intents without a component are skipped until the explicit one for the goddess
        // screen arrives.
        while (goddessIntent.getComponent() == null) {
            goddessIntent = nextStarted();
        }
        GoddessVerifyActivity goddess = TestSupport.open(goddessIntent);
        TextView apply = goddess.findViewById(R.id.tv_goddess_apply);
        idleUntil(() -> "申请女神认证".equals(apply.getText().toString()));
        click(apply);
        // Fewer than three album photos are refused. The three photos are then uploaded straight
        // to the server instead of through the UI.
        idleUntil(() -> "相册至少需要3张照片".equals(lastToast()));
        for (int i = 0; i < 3; i++) {
            uploadAlbum(me, EditUserDataActivityTest.image("g" + i + ".png"));
        }
        click(apply);
        idleUntil(() -> "已认证".equals(apply.getText().toString()));
        assertEquals("女神认证成功", lastToast());
        // Once verified, the apply button is disabled.
        assertFalse(apply.isEnabled());
    }


    /**
     * Posts the file as a multipart "file" part with a bearer token. The test fails unless the
     * JSON answer's code is 200. try-with-resources closes the response.
     */
    private static void uploadAlbum(RegistModel me, File file) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)).build();
        Request request = new Request.Builder().url(TestSupport.server().url() + "api/user/upload/album")
                .header("Authorization", "Bearer " + me.getToken()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, new Gson().fromJson(response.body().string(), BaseResponseData.class).getCode());
        }
    }

    private static void click(View view) {
        // Idling after the tap runs the handlers it posted, so the caller can assert at once.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
