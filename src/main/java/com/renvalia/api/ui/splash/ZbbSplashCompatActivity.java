/*
 * Splash screen that picks the first destination from saved preferences and reaches it through a
 * Handler. onCreate locks portrait, colours the navigation bar, inflates the layout and binds
 * views, then initView reads account_token, user_privacy, is_complete and force_vip to post one
 * message code from 1 to 5. The handler shows the privacy dialog at once for code 1, or after 2000
 * ms opens login (2), the user data screen (3) or the main screen (4 and 5), finishing the splash
 * each time. onDestroy clears pending messages so a delayed navigation never fires after the
 * activity is gone.
 */
package com.renvalia.api.ui.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvalia.api.R;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.activity.UserDataActivity;
import com.renvalia.api.ui.login.dialog.UserPrivacyDialog;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.utils.StatusBarUtil;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

public class ZbbSplashCompatActivity extends AppCompatActivity {

    @BindView(R.id.logo)
    ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window tweaks sit in a try so any failure here only prints a stack trace and the layout
        // is still set below.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // setNavigationBarColor exists only from Lollipop, hence the version check; the flag
            // lets the window draw the system bar backgrounds so the colour takes effect.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(getResources().getColor(R.color.black));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_zbb_splash);
        // Binding must follow setContentView because it looks up R.id.logo in the inflated views,
        // and initView then uses logo.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this);
        // Loads the launcher icon into the bound logo through the Glide helper's round-image
        // method.
        GlideImageUtil.getInstance().showRoundImageView(this, R.mipmap.ic_launcher, logo, 15);

        // An empty token, null or zero length by TextUtils.isEmpty, means no saved login, so only
        // privacy or login can follow.
        if (TextUtils.isEmpty(ZbbSpUtil.getSaveStringData("account_token"))) {
            // user_privacy is written only when the dialog's next button is pressed, so a first
            // launch sends code 1 with no delay to show the dialog at once.
            if (TextUtils.isEmpty(ZbbSpUtil.getSaveStringData("user_privacy"))) {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = 2;
                mHandler.sendMessageDelayed(message, 2000);
            }

        } else {
            // With a token, a missing is_complete reads as the default 0 and sends code 3; for
            // example a token saved but is_complete never stored opens the user data screen.
            if (ZbbSpUtil.getSaveIntData("is_complete", 0) == 0) {
                Message message = Message.obtain();
                message.what = 3;
                mHandler.sendMessageDelayed(message, 2000);
            } else {
                // Codes 4 and 5 both open ZMainCompatActivity, so force_vip equal to 1 changes
                // only the code sent, not the destination.
                if (ZbbSpUtil.getSaveIntData("force_vip", 0) == 1) {
                    Message message = Message.obtain();
                    message.what = 4;
                    mHandler.sendMessageDelayed(message, 2000);
                } else {
                    Message message = Message.obtain();
                    message.what = 5;
                    mHandler.sendMessageDelayed(message, 2000);
                }
            }
        }
    }

    /**
     * Built without a Looper argument, the handler attaches to the thread constructing the
     * activity, the main thread, so handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Log.e(">>>","msg.what"+msg.what);
            // Cases 2 to 5 start their target and finish the splash so back does not return here;
            // case 1 waits for the dialog's choice instead.
            switch (msg.what) {
                case 1:
                    UserPrivacyDialog.newInstance().setCommonClickListener(new UserPrivacyDialog.UserPrivacyOnClickListener() {
                        @Override
                        public void onQuitClick(View view) {
                            Log.e(">>>","aaaa");
                            ZbbSplashCompatActivity.this.finish();
                        }

                        @Override
                        public void onNextClick(View view) {
                            // Saving the flag before navigating makes later launches without a
                            // token take the delayed code 2 path.
                            ZbbSpUtil.saveStringData("user_privacy", "showed");
                            startActivity(new Intent(ZbbSplashCompatActivity.this, LoginCompatActivity.class));
                            ZbbSplashCompatActivity.this.finish();
                        }
                    }).showDialog(ZbbSplashCompatActivity.this);
                    break;
                case 2:
                    startActivity(new Intent(ZbbSplashCompatActivity.this, LoginCompatActivity.class));
                    Log.e(">>>","aaaa");
                    finish();
                    break;
                case 3:
                    startActivity(new Intent(ZbbSplashCompatActivity.this, UserDataActivity.class));
                    Log.e(">>>","aaaa");
                    finish();
                    break;
                case 4:
                    startActivity(new Intent(ZbbSplashCompatActivity.this, ZMainCompatActivity.class));
                    Log.e(">>>","aaaa");
                    finish();
                    break;
                case 5:
                    startActivity(new Intent(ZbbSplashCompatActivity.this, ZMainCompatActivity.class));
                    Log.e(">>>","aaaa");
                    finish();
                    break;
                // Any other code is ignored and the splash stays on screen.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps cleanup from failing if the field was already cleared; nulling it
        // then drops the handler, which as an anonymous inner class holds a reference to this
        // activity.
        if (mHandler != null) {
            // drop the pending delayed navigation message as well
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
