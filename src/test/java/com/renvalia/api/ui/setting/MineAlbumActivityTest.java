/*
 * Robolectric tests that drive the album screen's photo and video tabs through its real views and
 * then check the outcome against the server. The photo test adds one image from the picker and one
 * through the camera screen, reorders them in edit mode, and deletes both. The video test rejects
 * an oversized file, then adds, plays and deletes a small one. album() and avatar() read the
 * server's state, so each assertion checks what the server stored and not only what the adapter
 * shows. Each tap starts asynchronous work, so every step waits with idleUntil before the next one
 * begins.
 */
package com.renvalia.api.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.camera.TakePhotoActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.activity.VideoPlayActivity;
import com.renvalia.api.ui.setting.activity.MineAlbumActivity;
import com.renvalia.api.ui.setting.fragemnt.MinePhotoFragment;
import com.renvalia.api.ui.setting.fragemnt.MineVideoFragment;
import com.renvalia.api.ui.setting.helper.PhotoItemTouchHelper;
import com.renvalia.api.ui.setting.adapter.MinePhotoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineAlbumActivityTest {

    @Test
    public void photosAreAddedReorderedIntoTheAvatarAndDeletedToTheLast() throws IOException {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        MineAlbumActivity album = Robolectric.buildActivity(MineAlbumActivity.class).setup().get();
        // The photo tab is looked up by type among the activity's attached fragments, and the grid
        // is taken from its view.
        Fragment photos = fragment(album, MinePhotoFragment.class);
        RecyclerView grid = photos.getView().findViewById(R.id.rv_mine_photo);

        // The upload button opens a chooser dialog. dialogButton idles the looper so the dialog is
        // showing, then picks the gallery option. The picker's result is then delivered straight
        // to the static PictureSelectionConfig.listener.
        photos.getView().findViewById(R.id.iv_upload_img).performClick();
        dialogButton(R.id.tv_select_photo);
        PictureSelectionConfig.listener.onResult(EditUserDataActivityTest.media(EditUserDataActivityTest.image("first.png")));
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        // urls is read once. The wait then keeps fetching the avatar until it equals the first
        // album entry, because the first photo must also become the avatar.
        List<String> urls = album(me);
        idleUntil(() -> urls.get(0).equals(avatar(me)));

        photos.getView().findViewById(R.id.iv_upload_img).performClick();
        dialogButton(R.id.tv_take_photo);
        // The camera route runs through two levels of result. The album starts TakePhotoActivity
        // for a result, and that screen is built from the same intent. Its own camera request is
        // answered with RESULT_OK and a picked image. Its result code and intent are then handed
        // back to the album under the original request intent, so the album sees a normal camera
        // result.
        ShadowActivity.IntentForResult takeRequest = shadowOf(album).getNextStartedActivityForResult();
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, takeRequest.intent).setup().get();
        shadowOf(take).receiveResult(shadowOf(take).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                EditUserDataActivityTest.picked(EditUserDataActivityTest.image("second.png")));
        shadowOf(album).receiveResult(takeRequest.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        // With two items, swapping positions 1 and 0 reverses the list. For example, [a, b]
        // becomes [b, a], so the expected order is the server order reversed.
        List<String> reordered = album(me);
        Collections.reverse(reordered);
        album.findViewById(R.id.tv_title_right).performClick();          // 编辑
        // The idle lets the adapter rebind into edit mode before the view holders are used.
        shadowOf(Looper.getMainLooper()).idle();
        // The drag is simulated by calling onMove from position 1 to position 0 on a new
        // PhotoItemTouchHelper over the grid's adapter, so no touch gesture is needed.
        new PhotoItemTouchHelper((MinePhotoAdapter) grid.getAdapter()).onMove(grid,
                grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(0));
        album.findViewById(R.id.tv_title_right).performClick();          // 完成
        // The new order is saved when editing is finished. The new first photo must also become
        // the avatar, which is b in the [b, a] example.
        idleUntil(() -> album(me).equals(reordered) && reordered.get(0).equals(avatar(me)));

        // Edit mode is entered again, and both rows are checked. Positions 0 and 1 exist because
        // the grid holds exactly two items at this point.
        album.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            ((CheckBox) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_check_photo)).setChecked(true);
        }
        photos.getView().findViewById(R.id.tv_photo_remove).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 0);
        // The empty grid must match an empty album on the server.
        assertEquals(0, album(me).size());
    }

    @Test
    public void videosAreCheckedForSizeAddedPlayedAndDeleted() throws IOException {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        MineAlbumActivity album = Robolectric.buildActivity(MineAlbumActivity.class).setup().get();
        ((ViewPager) album.findViewById(R.id.vp_album)).setCurrentItem(1);
        Fragment videos = fragment(album, MineVideoFragment.class);
        RecyclerView grid = videos.getView().findViewById(R.id.rv_mine_photo);

        // setLength makes a file of 16 × 1024 × 1024 = 16,777,216 bytes without writing any
        // content. That is larger than 15 MB whether the limit means 15,000,000 or 15,728,640
        // bytes.
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(16L * 1024 * 1024);
        }
        EditUserDataActivityTest.pick(videos.getView().findViewById(R.id.iv_upload_video));
        PictureSelectionConfig.listener.onResult(EditUserDataActivityTest.media(big));
        // The oversized file is refused with a toast, and nothing reaches the server album.
        assertEquals("请上传小于15M的视频", lastToast());
        assertEquals(0, album(me).size());

        // A twelve-byte file, far under the size limit, which the screen accepts.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (RandomAccessFile f = new RandomAccessFile(clip, "rw")) {
            f.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        EditUserDataActivityTest.pick(videos.getView().findViewById(R.id.iv_upload_video));
        PictureSelectionConfig.listener.onResult(EditUserDataActivityTest.media(clip));
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);

        // Tapping the row must start VideoPlayActivity, with the server's stored video URL in the
        // "url" extra.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(album(me).get(0), play.getStringExtra("url"));

        // Enters edit mode, idles so the check boxes are bound, then selects the single row and
        // removes it.
        album.findViewById(R.id.tv_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check_photo)).setChecked(true);
        videos.getView().findViewById(R.id.tv_video_remove).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, album(me).size());
    }

    /**
     * Returns the first attached fragment of the given type. If none is attached, it throws
     * AssertionError with the type's simple name, which fails the test.
     */
    private static Fragment fragment(MineAlbumActivity album, Class<?> type) {
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static void dialogButton(int id) {
        // Idling first lets the dialog opened by the previous click show, so getLatestDialog
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        EditUserDataActivityTest.pick(ShadowDialog.getLatestDialog().findViewById(id));
    }


    /** My album on the server, in its order: image url, or video url for videos. */
    @SuppressWarnings("unchecked")
    private static List<String> album(RegistModel me) {
        // The request body is empty, and the token identifies whose album is read.
        Map<String, Object> data = (Map<String, Object>) TestSupport.post("api/user/album-get", new HashMap<>(), me.getToken());
        List<String> out = new ArrayList<>();
        for (Object o : (List<Object>) data.get("album")) {
            Map<String, Object> item = (Map<String, Object>) o;
            // is_video is read as a Number because parsed JSON numbers may be non-integer types.
            // For example, 1.0 gives intValue 1 and selects video_url; any other value selects
            // img_url. String.valueOf turns a missing URL into "null".
            out.add(String.valueOf(((Number) item.get("is_video")).intValue() == 1 ? item.get("video_url") : item.get("img_url")));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static String avatar(RegistModel me) {
        Map<String, Object> data = (Map<String, Object>) TestSupport.post("api/user/simple-info-get", new HashMap<>(), me.getToken());
        // Reads user_info.avatar from the simple-info answer as a string.
        return String.valueOf(((Map<String, Object>) data.get("user_info")).get("avatar"));
    }
}
