/*
 * Tests the feedback form against a server. The first test fills the photo grid with two album
 * pictures and one camera picture, then submits text and a contact. It checks the stored feedback
 * and the result screen, which stays open until its close button is tapped. The second test walks
 * the validation toasts in order (empty content, too short, no photo, no contact), then deletes
 * the photo so its upload fails. Photos are added by tapping the grid's last cell with addSlot,
 * choosing a source in the dialog, and feeding picker results back through
 * EditUserDataActivityTest's helpers.
 */
package com.renvalia.api.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.camera.TakePhotoActivity;
import com.renvalia.api.ui.setting.activity.FeedBackActivity;
import com.renvalia.api.ui.setting.activity.FeedBackResultActivity;
import com.renvalia.api.ui.setting.widget.LoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.nextStarted;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithThreePhotosIsStoredAndItsResultStays() throws Exception {
        TestSupport.signIn(TestSupport.newMobile(), 2);
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView photos = screen.findViewById(R.id.rv_feedback_img);

        // album: two pictures
        addSlot(photos);
        // tv_dialog_mid is the album option; pick waits out the picker's open guard first.
        EditUserDataActivityTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mid));
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        List<LocalMedia> media = EditUserDataActivityTest.media(EditUserDataActivityTest.image("fb1.png"));
        // Both media lists go into one result, so a single gallery return adds two photos.
        media.addAll(EditUserDataActivityTest.media(EditUserDataActivityTest.image("fb2.png")));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // camera: a third
        addSlot(photos);
        // tv_dialog_top starts TakePhotoActivity, which is built from the captured intent below.
        EditUserDataActivityTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_top));
        ShadowActivity.IntentForResult takeRequest = shadowOf(screen).getNextStartedActivityForResult();
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, takeRequest.intent).setup().get();
        // TakePhotoActivity starts a picker of its own. That picker's result goes to
        // TakePhotoActivity first, and then TakePhotoActivity's result is forwarded to the
        // feedback screen.
        shadowOf(take).receiveResult(shadowOf(take).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                EditUserDataActivityTest.picked(EditUserDataActivityTest.image("fb3.png")));
        shadowOf(screen).receiveResult(takeRequest.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());

        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("相册上传很慢，希望改进");
        ((EditText) screen.findViewById(R.id.et_feedback_constant)).setText("fb_contact_3");
        click(screen.findViewById(R.id.tv_upload_feedback));
        idleUntil(screen::isFinishing);

        // Feedback is looked up by contact, and fb_contact_3 differs from the second test's
        // fb_contact_4.
        Map<String, Object> stored = TestSupport.storedFeedback("fb_contact_3");
        assertEquals("相册上传很慢，希望改进", stored.get("cont"));
        // Three shoots: the two album pictures plus the camera one.
        assertEquals(3, ((List<?>) stored.get("shoots")).size());
        // After submitting, the next started intent should be the result screen.
        Intent resultIntent = nextStarted();
        assertEquals(FeedBackResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        FeedBackResultActivity result = TestSupport.open(resultIntent);
        assertFalse(result.isFinishing());
        assertTrue(texts(result.getWindow().getDecorView()).contains("已收到您的意见建议"));
        click(result.findViewById(R.id.tv_close_feedback_result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void feedbackFormChecksItsFieldsInOrder() throws IOException {
        TestSupport.signIn(TestSupport.newMobile(), 1);
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View send = screen.findViewById(R.id.tv_upload_feedback);
        click(send);
        assertEquals("输入内容不能为空", lastToast());
        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("太慢");
        click(send);
        // "太慢" has 2 characters, fewer than the 5 required; the next text has 6 and passes this
        // check.
        assertEquals("描述内容不能少于5个字符", lastToast());
        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("加载太慢了吧");
        click(send);
        assertEquals("请至少上传一张图片", lastToast());
        addSlot(screen.findViewById(R.id.rv_feedback_img));
        EditUserDataActivityTest.pick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mid));
        File photo = EditUserDataActivityTest.image("fb4.png");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                EditUserDataActivityTest.picked(photo));
        click(send);
        assertEquals("联系方式不能为空", lastToast());

        // the photo's upload fails (the file is gone): the loading view closes and the form stays
        ((EditText) screen.findViewById(R.id.et_feedback_constant)).setText("fb_contact_4");
        // delete returns true only if the file existed, so the upload that follows finds no file.
        assertTrue(photo.delete());
        click(send);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingView);
        // The loading dialog closing, with the screen still open, shows that the failed upload
        // returns control to the form.
        idleUntil(() -> !loading.isShowing());
        assertFalse(screen.isFinishing());
    }

    @After
    public void dropPooledConnections() {
        TestSupport.dropPooledConnections();
    }

    private static void addSlot(RecyclerView photos) {
        // The idle lets the adapter reflect the last picker result before the items are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int last = photos.getAdapter().getItemCount() - 1;
        // The last adapter position acts as the add cell; findViewHolderForAdapterPosition returns
        // null if that cell is not laid out, and then this line throws.
        click(photos.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.item_photo_iv_source));
    }


    private static void click(View view) {
        // The idle after the tap runs the work the tap posted before the caller checks the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
