/*
 * Drives the report flow from another user's profile under Robolectric: the viewer opens the
 * profile's menu, starts the report form, picks a reason, types a message, attaches photos and
 * submits. The first test then checks the report stored on the server and the result screen; the
 * second walks the form's checks in order (reason, message, photo) and ends with an upload that
 * fails. Helpers click a view and drain the main looper, write photo files into a per-test
 * temporary folder, and feed files to the form by answering its picker request. enableClicks runs
 * before every test and dropPooledConnections after every test.
 */
package com.renvalia.api.ui.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.setting.activity.FeedBackResultActivity;
import com.renvalia.api.ui.setting.widget.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.open;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user from the profile, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * JUnit's TemporaryFolder gives each test a fresh folder that is deleted afterwards, so fixed
     * names such as shot.jpg never clash between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void enableBoundClicks() {
        TestSupport.enableClicks();
    }

    @After
    public void dropPooledConnections() {
        TestSupport.dropPooledConnections();
    }

    /**
     * Idling the main looper after the click lets work posted by the handler, such as toasts and
     * started activities, run before the caller asserts on it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportFromTheProfileUploadsSendsAndShowsTheResult() throws Exception {
        // The target signs in first and the viewer second, so the viewer's session is the one the
        // profile and report screens act under.
        RegistModel target = signIn(newMobile(), 2);
        signIn(newMobile(), 1);
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        profile.putExtra("userInfo", new UserInfo(String.valueOf(target.getUser().getUser_id()), "t", null));
        UserInfoActivity p = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        // The title-bar icon opens a menu dialog; its report entry starts ReportActivity, which
        // nextStarted returns and open builds.
        p.findViewById(R.id.iv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        ReportActivity r = open(nextStarted());

        click(r, R.id.rb3);
        ((EditText) r.findViewById(R.id.report_message)).setText("发广告骚扰");
        attach(r, photo("shot.jpg"), photo("shot2.jpg"));
        click(r, R.id.tv_upload_feedback);

        // The form finishes only after the upload and submit calls return, so waiting on
        // isFinishing keeps the stored-report check from racing the server.
        idleUntil(r::isFinishing);
        // Both photos reach the stored report.
        assertEquals(2, ((List<?>) TestSupport.storedFeedback(String.valueOf(target.getUser().getUser_id())).get("shoots")).size());
        Intent result = nextStarted();
        assertEquals(FeedBackResultActivity.class.getName(), result.getComponent().getClassName());
        FeedBackResultActivity done = open(result);
        // A full second of looper time shows the result screen does not close itself on a timer;
        // only the close button finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(done.isFinishing());
        assertTrue(texts(done.getWindow().getDecorView()).contains("您已成功举报该用户"));
        click(done, R.id.tv_close_feedback_result);
        assertTrue(done.isFinishing());
    }

    @Test
    public void reportFormNeedsAReasonTextAndAPhoto() throws Exception {
        signIn(newMobile(), 1);
        // The form is opened directly with a user id and name, so no target account is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("userInfo", new UserInfo("72802322", "苏晴", null));
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Each submit shows one toast for the first missing part, in order: reason, message text,
        // photo.
        click(r, R.id.tv_upload_feedback);
        assertEquals("请至少选择一项违规方式", lastToast());
        click(r, R.id.rb1);
        click(r, R.id.tv_upload_feedback);
        assertEquals("请输入举报的内容", lastToast());
        ((EditText) r.findViewById(R.id.report_message)).setText("   ");
        click(r, R.id.tv_upload_feedback);
        assertEquals("请输入举报的内容", lastToast());
        ((EditText) r.findViewById(R.id.report_message)).setText("骚扰");
        // The counter shows typed length over the 200 limit: two characters give "2/200".
        assertEquals("2/200", ((TextView) r.findViewById(R.id.tv_number)).getText().toString());
        click(r, R.id.tv_upload_feedback);
        assertEquals("请至少选择一张图片", lastToast());
        // A photo whose file is gone by the time of sending: its upload fails, the spinner closes, the form stays.
        File gone = photo("gone.jpg");
        attach(r, gone);
        // Deleting the file after it is attached but before submit makes the upload fail when the
        // file is read.
        assertTrue(gone.delete());
        click(r, R.id.tv_upload_feedback);
        // Submitting shows a LoadingView; once it hides, the form must still be open, so a failed
        // upload leaves the user's input in place.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingView);
        idleUntil(() -> !loading.isShowing());
        assertFalse(r.isFinishing());
    }

    private File photo(String name) throws Exception {
        File jpg = tmp.newFile(name);
        // A few bytes are written so the attached file is not empty.
        Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        return jpg;
    }

    /** Picks the files through the form's add tile, as the picker hands them back (past its 800 ms double-open guard). */
    private static void attach(ReportActivity r, File... files) throws InterruptedException {
        RecyclerView photos = r.findViewById(R.id.rv_feedback_img);
        // The add tile is child 0 of the photo list, so the list must have bound at least one
        // child before it can be tapped.
        idleUntil(() -> photos.getChildCount() > 0);
        Thread.sleep(850);
        photos.getChildAt(0).findViewById(R.id.item_photo_iv_source).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(r).getNextStartedActivityForResult();
        // Other activities may have been started for a result first; they are skipped until the
        // one with request code 188.
        while (picker.requestCode != 188) {
            picker = shadowOf(r).getNextStartedActivityForResult();
        }
        // Each file becomes a LocalMedia whose original and compressed paths are the same file, so
        // whichever path the form uploads exists.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            media.setCompressPath(f.getPath());
            picked.add(media);
        }
        // receiveResult hands the packed list to the form's onActivityResult as the picker's OK
        // result would.
        shadowOf(r).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
