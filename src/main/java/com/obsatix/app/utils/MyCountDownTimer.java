/*
 * Counts down on a resend-code TextView, showing the remaining seconds and blocking clicks until
 * the timer ends, then restoring the prompt and clickability.
 */
package com.obsatix.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {

	private TextView textView;

	public MyCountDownTimer(TextView tvResend, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		textView = tvResend;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division drops the remainder, e.g. 59999 ms shows 59 seconds.
		textView.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		textView.setText("重新获取验证码");
		textView.setClickable(true);
	}
}
