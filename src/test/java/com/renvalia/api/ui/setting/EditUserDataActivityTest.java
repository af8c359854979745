/*
 * Exercises the profile editor against a server. The first test edits the nick, avatar, height and
 * weight, profession, city and a purpose tag, saves, and then confirms the values both through the
 * API and by opening a fresh editor. The second checks the nick screen's blank-input toast, that
 * saving before base info arrives leaves the editor open, and that an empty purpose result still
 * lets the form save. Each child screen is driven the same way: capture the started-for-result
 * intent, build that activity from it, and hand its result code and intent back with
 * receiveResult. The static helpers image, media, picked, pick and click are also used by
 * FeedBackActivityTest.
 */
package com.renvalia.api.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.TestSupport;
import com.renvalia.api.ui.login.activity.PalActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.setting.activity.EditNickActivity;
import com.renvalia.api.ui.setting.activity.EditUserDataActivity;
import com.renvalia.api.utils.ZbbSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserDataActivityTest {

    @Test
    public void editedProfileIsSavedAndShownOnTheNextLoad() throws IOException {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 1);   // no avatar, birthday or tags yet
        EditUserDataActivity edit = Robolectric.buildActivity(EditUserDataActivity.class).setup().get();
        TextView nick = edit.findViewById(R.id.et_user_nick);
        // The nick field is filled asynchronously from the loaded profile, so waiting for it makes
        // the edits below start from loaded data.
        idleUntil(() -> nick.getText().toString().equals(me.getUser().getNick()));

        click(edit.findViewById(R.id.ll_user_nick));
        ShadowActivity.IntentForResult nickRequest = shadowOf(edit).getNextStartedActivityForResult();
        EditNickActivity nickScreen = Robolectric.buildActivity(EditNickActivity.class, nickRequest.intent).setup().get();
        ((EditText) nickScreen.findViewById(R.id.et_login_user_name)).setText("新的昵称");
        click(nickScreen.findViewById(R.id.tv_confirm));
        // The nick screen's result is handed back as if it had just finished; the gallery and
        // PalActivity below are handled the same way.
        shadowOf(edit).receiveResult(nickRequest.intent, shadowOf(nickScreen).getResultCode(), shadowOf(nickScreen).getResultIntent());

        click(edit.findViewById(R.id.iv_mine_head));
        // pick waits past the picker's 800 ms guard before tapping the photo option in the dialog
        // that the head tap showed.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        // picked() wraps the 8x8 PNG as a PictureSelector result, so the editor receives it as the
        // chosen avatar.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, picked(image("avatar.png")));

        click(edit.findViewById(R.id.rl_user_data));
        // As the subtractions show, the pickers hold offsets from 140 and 35: 175 - 140 = 35 and
        // 52 - 35 = 17, which the reload must show as "175cm - 52kg".
        Dialog weight = ShadowDialog.getLatestDialog();
        ((NumberPicker) weight.findViewById(R.id.np_height)).setValue(175 - 140);
        ((NumberPicker) weight.findViewById(R.id.np_weight)).setValue(52 - 35);
        click(weight.findViewById(R.id.tv_weight_confirm));

        click(edit.findViewById(R.id.ll_profession));
        // Two list dialogs follow each other here, and the same happens for city. Only the second
        // dialog's first entry is kept as the expected text.
        chooseFirst();
        String job = chooseFirst();
        click(edit.findViewById(R.id.rl_user_city));
        chooseFirst();
        String city = chooseFirst();

        click(edit.findViewById(R.id.rl_user_ship));
        ShadowActivity.IntentForResult palRequest = shadowOf(edit).getNextStartedActivityForResult();
        PalActivity pal = Robolectric.buildActivity(PalActivity.class, palRequest.intent).setup().get();
        // The rb2 label is read from the layout before tapping, so the expected tag matches
        // whatever text that button shows.
        String tag = ((TextView) pal.findViewById(R.id.rb2)).getText().toString();
        click(pal.findViewById(R.id.rb2));
        click(pal.findViewById(R.id.tv_title_right));
        shadowOf(edit).receiveResult(palRequest.intent, shadowOf(pal).getResultCode(), shadowOf(pal).getResultIntent());

        // Saving ends with the editor finishing, so isFinishing marks that the save has completed.
        click(edit.findViewById(R.id.tv_title_right));
        idleUntil(edit::isFinishing);

        Map<String, Object> profile = profile(me);
        assertEquals("新的昵称", profile.get("nick"));
        // The avatar is stored as an http address rather than the local file path.
        assertTrue(String.valueOf(profile.get("avatar")).startsWith("http"));
        assertEquals("", profile.get("birthday"));      // the empty birthday stays empty
        // A freshly built editor loads from the server, so these texts show that the values were
        // persisted and not merely held in memory.
        EditUserDataActivity again = Robolectric.buildActivity(EditUserDataActivity.class).setup().get();
        idleUntil(() -> texts(again.getWindow().getDecorView()).contains("新的昵称"));
        assertTrue(texts(again.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                job, city, tag, "175cm - 52kg")));
    }

    @Test
    public void nicknamePurposesAndEarlySaveRules() {
        RegistModel me = TestSupport.signIn(TestSupport.newMobile(), 2);
        EditNickActivity nickScreen = Robolectric.buildActivity(EditNickActivity.class).setup().get();
        ((EditText) nickScreen.findViewById(R.id.et_login_user_name)).setText("   ");
        click(nickScreen.findViewById(R.id.tv_confirm));
        assertEquals("请输入你的昵称", lastToast());
        assertFalse(nickScreen.isFinishing());

        // save before the base info arrives (here: never arrives) does nothing
        ZbbSpUtil.saveStringData("account_token", "refused");
        // With the refused token the base info never loads, so the save tap has nothing to submit
        // and the editor stays open.
        EditUserDataActivity early = Robolectric.buildActivity(EditUserDataActivity.class).setup().get();
        click(early.findViewById(R.id.tv_title_right));
        assertFalse(early.isFinishing());

        // no purpose chosen keeps the form and the saved purposes
        ZbbSpUtil.saveStringData("account_token", me.getToken());
        EditUserDataActivity edit = Robolectric.buildActivity(EditUserDataActivity.class).setup().get();
        idleUntil(() -> ((TextView) edit.findViewById(R.id.et_user_nick)).length() > 0);
        click(edit.findViewById(R.id.rl_user_ship));
        // Result code 1 with an empty "pal" extra stands for returning with no purpose chosen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("pal", ""));
        click(edit.findViewById(R.id.tv_title_right));
        idleUntil(edit::isFinishing);
        // Only the purpose step was touched, so the stored nick is still the one given at sign-in.
        assertEquals(me.getUser().getNick(), profile(me).get("nick"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(RegistModel me) {
        Map<String, Object> out = new HashMap<>();
        Map<String, Object> info = (Map<String, Object>) TestSupport.post("api/user/base-info-get", new HashMap<>(), me.getToken());
        for (Object column : (Iterable<Object>) info.get("base")) {
            Map<String, Object> c = (Map<String, Object>) column;
            out.put((String) c.get("column"), c.get("value"));
        }
        return out;
    }

    /** Taps the first entry of the list dialog on top and returns its text. */
    private static String chooseFirst() {
        // The idle lets the dialog opened by the previous tap appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // String.valueOf turns the adapter item into its display text, or into "null" if the item
        // is null.
        String text = String.valueOf(list.getAdapter().getItem(0));
        // A fresh view is built for position 0 so the click goes through the list's normal
        // item-click path.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    static File image(String name) throws IOException {
        // The file goes into the app cache directory, and a file with the same name is
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static List<LocalMedia> media(File file) {
        // The plain, real and compressed paths all point at the same file and the media is marked
        // compressed, so whichever path a receiver reads finds the image.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        // The list is a mutable ArrayList so that callers can addAll, as FeedBackActivityTest does
        // to send two photos in one result.
        return new ArrayList<>(Collections.singletonList(media));
    }

    static Intent picked(File file) {
        return PictureSelector.putIntentResult(media(file));
    }

    /** Taps a view that opens the picker: PictureSelector ignores an open within 800 ms of the last one. */
    static void pick(View view) {
        try {
            // Sleeping 850 ms leaves a 50 ms margin over the picker's 800 ms guard.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(view);
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes one tap per main-looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
