/*
 * Dialog that counts down from five seconds once shown, then calls the listener. A main-thread
 * Handler reposts the tick each second. show restarts the count and dismiss stops it, so a
 * listener only hears of a countdown that ran to its end.
 */
package com.dalririo.zcmj.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Counts down a few seconds before the next reward video, then tells the listener.
 */
public class CountDownDialog extends Dialog {
    private static final int SECONDS = 5;

    public interface CountDownListener {
        void onCountDownFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView textView;
    private CountDownListener countDownListener;
    private int secondsLeft;

    /**
     * Example: from 5, the ticks show 5, 4, 3, 2, 1 one second apart. The sixth run finds 0 and
     * calls the listener about five seconds after show. It does not dismiss the dialog.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft == 0) {
                if (countDownListener != null) {
                    countDownListener.onCountDownFinished();
                }
                return;
            }
            textView.setText(secondsLeft + "秒后观看下一个视频");
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownDialog(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setContentView(textView);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    @Override
    public void show() {
        super.show();
        // Clears a tick still pending from an earlier show, so two chains never count at once.
        handler.removeCallbacks(tick);
        secondsLeft = SECONDS;
        // The first tick runs at once, so the dialog opens showing 5 rather than empty text.
        tick.run();
    }

    @Override
    public void dismiss() {
        // Stops the chain; a dialog dismissed early never calls the listener.
        handler.removeCallbacks(tick);
        super.dismiss();
    }
}
