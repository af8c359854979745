/*
 * Drives a verification-code retry label: while counting it keeps the TextView unclickable and
 * shows the seconds left, and at the end it restores the retry text and clickability.
 */
package com.renvalia.api.ui.login.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCountDownTimer extends CountDownTimer {

    private TextView tv;

    public VerifyCountDownTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows 59.
        tv.setText("请于" + millisUntilFinished / 1000 + "秒后重试");

    }

    @Override
    public void onFinish() {
        tv.setText("重新获取");
        tv.setClickable(true);
    }
}
