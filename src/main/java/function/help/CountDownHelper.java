package function.help;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the view is disabled and shows the prefix and
 * the seconds left; at the end it shows the default text again, is enabled and the listener is told.
 */
public class CountDownHelper {

    public interface OnFinishListener {
        void finish();
    }

    private final TextView view;
    private final String defaultText;
    private final String tickPrefix;
    private final CountDownTimer timer;
    private OnFinishListener onFinishListener;

    /**
     * @param totalSeconds 倒计时总秒数
     * @param stepSeconds  每次刷新的间隔秒数
     */
    public CountDownHelper(TextView view, String defaultText, String tickPrefix, int totalSeconds, int stepSeconds) {
        this.view = view;
        this.defaultText = defaultText;
        this.tickPrefix = tickPrefix;
        // The extra few milliseconds let the last tick still show 1 before onFinish.
        timer = new CountDownTimer(totalSeconds * 1000L + 50, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 59 990 ms left shows as 59.
                CountDownHelper.this.view.setText(CountDownHelper.this.tickPrefix + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                CountDownHelper.this.view.setEnabled(true);
                CountDownHelper.this.view.setText(CountDownHelper.this.defaultText);
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        // Disabled while counting, so repeated taps cannot start another countdown; only onFinish
        // enables it again.
        view.setEnabled(false);
        timer.start();
    }
}
