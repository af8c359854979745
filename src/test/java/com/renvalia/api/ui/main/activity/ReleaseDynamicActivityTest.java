/*
 * Checks moment publishing and media viewing. ReleaseDynamicActivity is opened with a city and
 * coordinate and given picker results, either through a real activity result or by calling
 * onResult directly; its post is then read back from the API and from the main screen's discover
 * list. The last test fetches a served video URL, plays it in VideoPlayActivity, and opens
 * MyPhotoActivity through VideoUtils.scaleImage at a given index. Each test signs in a new account
 * first.
 */
package com.renvalia.api.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.utils.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.renvalia.api.TestSupport.*;
import static com.renvalia.api.ui.main.ZMainCompatActivityTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicActivityTest {

    /**
     * Both paths point at the same file and it is marked compressed, so the screen gets this file
     * whichever of the two paths it reads.
     */
    private static LocalMedia media(File file) {
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setCompressPath(file.getPath());
        m.setCompressed(true);
        return m;
    }

    private static ReleaseDynamicActivity openRelease() {
        // The coordinate is one string, latitude then longitude.
        Intent intent = new Intent().putExtra("currentCity", "上海市").putExtra("coordinate", "31.2304,121.4737");
        return Robolectric.buildActivity(ReleaseDynamicActivity.class, intent).setup().get();
    }

    @Test
    public void publishAMomentWithAPictureThatThenShowsInTheDiscoverList() throws Exception {
        RegistModel me = signIn(newMobile(), 2);
        ReleaseDynamicActivity release = openRelease();
        tap(release.findViewById(R.id.iv_img));
        // The add-picture tap starts the picker for a result; that same intent is passed back
        // below so the result matches its request.
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8 by 8 PNG, so the file holds valid image bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media(png)))));
        RecyclerView grid = release.findViewById(R.id.rv_feedback_img);
        // One picture gives a count of 2, so the grid keeps one cell besides the picture.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        // The user id makes the text unique to this account, so the lookups below cannot match
        // another post.
        String text = "发布测试" + me.getUser().getUser_id();
        ((EditText) release.findViewById(R.id.report_message)).setText(text);
        release.findViewById(R.id.tv_title_right).performClick();
        // The screen finishes once publishing succeeds.
        idleUntil(release::isFinishing);
        Map<String, Object> body = new HashMap<>();
        // The account's own moments, asked for with an empty body; item 0 must be the new post.
        Map<?, ?> mine = (Map<?, ?>) post("api/discover/user-discover", body, me.getToken());
        Map<?, ?> item = (Map<?, ?>) ((List<?>) ((Map<?, ?>) mine.get("discover_list")).get("items")).get(0);
        assertEquals(text, item.get("cont"));
        assertEquals(1, ((List<?>) item.get("album")).size());

        ZMainCompatActivity main = Robolectric.buildActivity(ZMainCompatActivity.class).setup().get();
        // The discover list sits inside the home user-list pager, and the new post must show up
        // there.
        RecyclerView discover = main.findViewById(R.id.vp_home_user_list).findViewById(R.id.rv_home_item);
        idleUntil(() -> discover.getAdapter().getItemCount() > 0 && texts(discover).contains(text));
    }

    @Test
    public void publishToasts() throws Exception {
        signIn(newMobile(), 2);
        ReleaseDynamicActivity release = openRelease();
        // Publishing with no text is refused with the enter-content toast.
        release.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入发表内容", lastToast());

        File big = File.createTempFile("big", ".mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes a 16 MiB file without writing data, just over the 15M video limit
            // that the toast names.
            f.setLength(16L * 1024 * 1024);
        }
        // Called directly, skipping the picker; the rejected video leaves the grid with no items.
        release.onResult(Collections.singletonList(media(big)));
        assertEquals("请上传小于15M的视频", lastToast());
        assertEquals(0, ((RecyclerView) release.findViewById(R.id.rv_feedback_img)).getAdapter().getItemCount());
    }

    @Test
    public void playAServedVideoAndViewPicturesFromAnIndex() throws Exception {
        RegistModel me = signIn(newMobile(), 2);
        Map<String, Object> body = new HashMap<>();
        body.put("q", "西湖");
        // Searches for a seeded moment and takes its first video's img_url as the video address.
        Map<?, ?> found = (Map<?, ?>) post("api/discover/discover-search-do", body, me.getToken());
        Map<?, ?> moment = (Map<?, ?>) ((List<?>) ((Map<?, ?>) found.get("discover_list")).get("items")).get(0);
        String url = (String) ((Map<?, ?>) ((List<?>) moment.get("video")).get(0)).get("img_url");
        // The served URL must answer 200 with a non-empty body before the player is tried.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().bytes().length > 0);
        }
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        JCVideoPlayerStandard video = player.findViewById(R.id.videoView);
        // The player's url field must hold exactly the extra passed in.
        assertEquals(url, video.url);
        video.backButton.performClick();
        assertTrue(player.isFinishing());

        // Index 1 is zero-based, so the viewer opens on the second of three pictures, and its
        // title counts from 1.
        VideoUtils.scaleImage(player, Arrays.asList("http://a/1.png", "http://a/2.png", "http://a/3.png"), 1);
        MyPhotoActivity viewer = open(nextStarted());
        TextView title = viewer.findViewById(R.id.tv_title_text);
        assertEquals("2/3", title.getText().toString());
        // Each tap on the photo moves to the next picture, and from the last it wraps back to the
        // first.
        viewer.findViewById(R.id.iv_photo).performClick();
        assertEquals("3/3", title.getText().toString());
        viewer.findViewById(R.id.iv_photo).performClick();
        assertEquals("1/3", title.getText().toString());
    }
}
