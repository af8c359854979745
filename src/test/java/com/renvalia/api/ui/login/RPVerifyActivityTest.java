/*
 * Walks the real-person verification screen. Uploading without a photo must toast a prompt. The
 * test then feeds a temporary image file to the picker's result listener and keeps pressing upload
 * until no toast appears. After the face check and the server's check the screen must finish, post
 * an EventMessage with code 3001 and leave the account marked real_is 1 on the server.
 */
package com.renvalia.api.ui.login;

import android.os.Looper;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.login.activity.RPVerifyActivity;
import com.renvalia.api.ui.login.model.RegistModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: real-person verification with a picked photo, the face SDK and the server's check. */
@RunWith(RobolectricTestRunner.class)
public class RPVerifyActivityTest {

    /**
     * Codes of EventMessages received while the test object is registered with EventBus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        events.add(message.getCode());
    }

    @Test
    public void photoUploadAndFaceCheckVerifyTheUserAndPost3001() throws Exception {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);
        RPVerifyActivity screen = Robolectric.buildActivity(RPVerifyActivity.class).setup().get();
        screen.findViewById(R.id.tv_upload_pic).performClick();
        assertEquals("请先上传照片！", lastToast());

        // A temporary file with a few fixed bytes serves as the compressed path of the picked
        // media.
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the picker's double-tap guard
        screen.findViewById(R.id.iv_user_update_img).performClick();
        // Hands the file to the picker's static result listener, as a user pick would, right after
        // the avatar click.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        EventBus.getDefault().register(this);
        try {
            // Each try clears the toasts and presses upload; the loop ends when a press raises no
            // toast, meaning the screen accepted the picked photo.
            idleUntil(() -> {
                ShadowToast.reset();
                screen.findViewById(R.id.tv_upload_pic).performClick();
                return lastToast() == null;
            });
            // The screen finishes only after the verification flow completes, so the event and
            // server checks below run after it.
            idleUntil(screen::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(events.contains(3001));
        // The server's real-auth record for this account must now report real_is 1.
        assertEquals(1, ((Number) ((Map<?, ?>) post("api/auth/real-auth-get", new HashMap<>(), me.getToken())).get("real_is")).intValue());
    }
}
