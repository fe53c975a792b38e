/*
 * A CountDownTimer that forwards each tick and the finish callback to an optional TickListener.
 * With no listener set, both callbacks do nothing.
 */
package com.ixremex.app.homepage.widget;

import android.os.CountDownTimer;

public class ListeningCountDownTimer extends CountDownTimer {
    private boolean finished = false;

    public interface TickListener {
        public void onTick2(long millisUntilFinished);
        public void onFinish2();
    }

    public ListeningCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {
        if (listener != null) listener.onTick2(l);
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish2();
    }

    private TickListener listener;

    /**
     * The listener can be set or replaced after the timer starts, because each callback reads the
     * field at the moment it runs.
     */
    public void setListener(TickListener listener){
        this.listener = listener;
    }
}
