/*
 * Shows a resend countdown on a TextView, ticking once a second. While it counts, the view is
 * unclickable and shows the seconds left plus a suffix; at the end it shows the idle text and is
 * clickable again. If setRemainingSeconds gave a value, onTick counts that value down instead of
 * the timer's own time.
 */
package com.ixremex.app.user.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {

    private String countdownSuffix = "秒后重发";
    private String idleText = "重新获取验证码";
    private TextView textView;
    private Long remainingSeconds;

    public CodeCountDownTimer(long totalSeconds, TextView textView) {
        // Seconds become milliseconds, e.g. 60 gives 60000 ms with a tick every 1000 ms.
        super(totalSeconds * 1000, 1000);
        this.textView = textView;
    }

    public void setRemainingSeconds(Long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (remainingSeconds != null) {

            remainingSeconds -= 1;
            if (remainingSeconds >= 1) {
                textView.setClickable(false);
                textView.setText((remainingSeconds) + countdownSuffix);
            } else {
                remainingSeconds = null;
                textView.setText(idleText);
                textView.setClickable(true);
                // cancel() stops the timer without calling onFinish, so the reset is done just
                // above.
                cancel();
            }
        } else {

            textView.setClickable(false);
            textView.setText(millisUntilFinished / 1000 + countdownSuffix);
        }
    }

    @Override
    public void onFinish() {
        remainingSeconds = null;
        textView.setText(idleText);
        textView.setClickable(true);
    }
}
