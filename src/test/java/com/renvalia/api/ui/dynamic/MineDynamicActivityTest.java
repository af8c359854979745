/*
 * Exercises the "my moments" list end to end. The test uploads two files through a direct
 * multipart call, publishes a photo moment and a video moment, and opens the list. It then toggles
 * the photo's like count from 0 to 1 and back, and checks that tapping each picture tile starts
 * the photo or the video screen. Finally it deletes the photo moment through its menu and confirm
 * dialog. row() finds a bound row by its text and tile() takes the first picture in that row.
 */
package com.renvalia.api.ui.dynamic;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.ui.dynamic.activity.MineDynamicActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.activity.MyPhotoActivity;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineDynamicActivityTest {

    @Test
    public void myMomentsAreListedLikedViewedPlayedAndDeleted() throws IOException {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 2);
        // The arrays are only short file contents sent with the stated MIME type; the last
        // argument becomes is_video, 0 for the photo and 1 for the video.
        publish(me, "我的照片动态", upload(me, "p.png", "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 0}), 0);
        publish(me, "我的视频动态", upload(me, "v.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}), 1);

        MineDynamicActivity screen = Robolectric.buildActivity(MineDynamicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Both moments must be listed before any row is looked up.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The count view toggles the like; each click waits for the server round trip, first to
        // "1" and then back to "0".
        row(list, "我的照片动态").findViewById(R.id.count).performClick();
        idleUntil(() -> "1".equals(((TextView) row(list, "我的照片动态").findViewById(R.id.count)).getText().toString()));
        row(list, "我的照片动态").findViewById(R.id.count).performClick();
        idleUntil(() -> "0".equals(((TextView) row(list, "我的照片动态").findViewById(R.id.count)).getText().toString()));

        // The photo tile must start MyPhotoActivity and the video tile VideoPlayActivity.
        tile(row(list, "我的照片动态")).performClick();
        assertEquals(MyPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        tile(row(list, "我的视频动态")).performClick();
        assertEquals(VideoPlayActivity.class.getName(), nextStarted().getComponent().getClassName());

        row(list, "我的照片动态").findViewById(R.id.spots).performClick();
        // Runs the posted menu work so the confirm dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm).performClick();
        // After confirming, the list must shrink to one row, and its first child must be the video
        // moment.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("我的视频动态", ((TextView) list.getChildAt(0).findViewById(R.id.post_description)).getText().toString());
    }

    /**
     * Scans only the attached child views, not adapter positions, so the row must be laid out; if
     * no child shows the text it fails with an AssertionError carrying that text.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Takes the first child of the row's nested pictures list; a row with no bound picture would
     * throw a NullPointerException.
     */
    private static View tile(View row) {
        RecyclerView pictures = row.findViewById(R.id.pictures);
        return pictures.getChildAt(0).findViewById(R.id.picture);
    }

    /**
     * Publishes with a one-element album list holding {"id": resourceId}, the id returned by
     * upload().
     */
    private static void publish(RegistModel me, String cont, Object resourceId, int video) {
        Map<String, Object> body = new HashMap<>();
        body.put("cont", cont);
        body.put("album", Collections.singletonList(Collections.singletonMap("id", resourceId)));
        body.put("is_video", video);
        TestSupport.post("api/discover/discover-publish", body, me.getToken());
    }

    @SuppressWarnings("unchecked")
    private static Object upload(RegistModel me, String name, String type, byte[] bytes) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(type), bytes)).build();
        Request request = new Request.Builder().url(TestSupport.server().url() + "api/user/upload/upload")
                .header("Authorization", "Bearer " + me.getToken()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            BaseResponseData<?> reply = new Gson().fromJson(response.body().string(), BaseResponseData.class);
            return ((Map<String, Object>) ((List<Object>) reply.getData()).get(0)).get("id");
        }
    }
}
