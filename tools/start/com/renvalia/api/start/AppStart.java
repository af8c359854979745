/*
 * Drives the app in one Robolectric test: start() builds each activity from the last started
 * intent, lets it settle and records it, then logs in or tours the bottom tabs where the screen
 * calls for it. If no activity is pending, it clicks the agree button of a showing dialog. show
 * prints the texts that collect gathers and saves a numbered image, find picks the views to click,
 * and settle follows every click.
 */
package com.renvalia.api.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.main.ZMainCompatActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: runs the launcher activity of the manifest under Robolectric against the
 * server replacement, follows the screens it opens (accepting a dialog's agree button, logging in as a
 * seeded user, visiting the main screen's pages and tapping a moment's 私聊), prints each screen's
 * activity and visible texts and saves a PNG of each to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File out = new File("target/start");
    /**
     * Pre-incremented in show, so images are numbered from 1 in capture order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The port is 18423 unless the renvalia.server.port system property sets another.
        BackendServer.start(Integer.parseInt(System.getProperty("renvalia.server.port", "18423")));
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // With no launcher intent, next is null and no screen is visited.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; next != null && screens < 8; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // logIn replaces this value with what its submit opens, while showTabs leaves it, so
            // activities started by tab clicks stay queued.
            next = shadowOf(app).getNextStartedActivity();
            if (activity instanceof LoginCompatActivity) {
                next = logIn(activity);
            } else if (activity instanceof ZMainCompatActivity) {
                showTabs(activity);
            }
            // Intents with no component cannot be built by class name, so they are popped and
            // skipped.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Dialogs are handled only when nothing is pending; isShowing rules out a closed
            // dialog that getLatestDialog still returns.
            if (next == null && dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                View agree = find(dialog.getWindow().getDecorView(), "同意");
                // With no clickable 同意 view, next stays null and the walk ends after this screen.
                if (agree != null) {
                    agree.performClick();
                    settle();
                    next = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    /** Logs in as a seeded user (1002, password 123456) the way a person does, and returns the screen it opens. */
    private Intent logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        // Settling after next and after submit lets the work they start finish and post back
        // before the following lookup.
        login.findViewById(R.id.tv_login_next).performClick();
        settle();
        login.findViewById(R.id.tv_login_switch).performClick();
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        show("LoginCompatActivity password", login.getWindow().getDecorView());
        login.findViewById(R.id.tv_login_submit).performClick();
        settle();
        return shadowOf(login.getApplication()).getNextStartedActivity();
    }

    /** Shows each page of the main screen's bottom bar. */
    private void showTabs(Activity main) throws Exception {
        int[] tabs = {R.id.tv_main_bottom_find, R.id.tv_main_bottom_chat, R.id.tv_main_bottom_view_mine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            show("ZMainCompatActivity " + ((TextView) main.findViewById(tab)).getText(), main.getWindow().getDecorView());
            // Only the find tab is searched for 私聊, and a dialog the tap opens is recorded and
            // dismissed so it cannot cover later tabs.
            View chat = tab == R.id.tv_main_bottom_find ? find(main.getWindow().getDecorView(), "私聊") : null;
            if (chat != null) {
                chat.performClick();
                settle();
                Dialog prompt = ShadowDialog.getLatestDialog();
                if (prompt != null && prompt.isShowing()) {
                    show("ZMainCompatActivity 私聊 dialog", prompt.getWindow().getDecorView());
                    prompt.dismiss();
                }
            }
        }
    }

    private void settle() {
        // Thirty rounds of 100 ms looper time and a 20 ms real sleep each: main-thread messages
        // due within about 3 s run, while other threads get at least 0.6 s.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + name + ": " + texts);
        // A root that has not been laid out has zero size, which Bitmap.createBitmap rejects, so
        // such screens are printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, with shot at 2 the name "LoginCompatActivity password" becomes
            // 3-LoginCompatActivity-password.png.
            File png = new File(out, (++shot) + "-" + name.replace(' ', '-') + ".png");
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  saved " + png.getPath());
        }
    }

    private static void collect(View v, List<String> texts) {
        // A view that is not VISIBLE hides its subtree, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and text views with no on-screen area, such as ones scrolled or clipped
        // away, are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The first clickable view that shows the text or is described by it (the moments' 私聊 icon). */
    private static View find(View v, String text) {
        // instanceof and equals bind before ||, so any view may match by its content description.
        // Either way it must be clickable, and the children of a non-clickable match are still
        // searched.
        if ((v instanceof TextView && ((TextView) v).getText().toString().equals(text) || text.contentEquals(
                v.getContentDescription() == null ? "" : v.getContentDescription())) && v.isClickable()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
