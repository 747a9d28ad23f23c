/*
 * A CountDownTimer that writes the time left into one TextView as minutes and seconds on each
 * tick, and ends on 00:00.
 */
package com.ixvoro.moheng.Util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the time left as mm:ss in the given TextView.
 */
public class EndCountTimer extends CountDownTimer {
    private TextView textView;

    public EndCountTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are truncated: 90500 ms gives 90 s, shown as 01:30. Minutes are not capped
        // at 59, so 3600 s shows 60:00.
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00");
    }
}
