// Shared by the ad SDK stand-ins (com.bytedance.sdk.openadsdk, com.kwad.sdk.api, com.qq.e): there is no ad network here.
// An ad "loads" on a later turn of the main looper, when its slot id is set, and "shows" as a plain dialog naming the
// platform and slot, with a 关闭 button; a banner is a plain text view naming them.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandInAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {
    }

    /** Runs the callback on a later turn of the main looper, as an SDK answers a load. */
    public static void later(Runnable callback) {
        MAIN.post(callback);
    }

    /** True when a slot id is given: a load without one fails, as with a real SDK. */
    public static boolean hasSlot(String slotId) {
        return slotId != null && !slotId.trim().isEmpty();
    }

    /** Shows the ad as a dialog over the activity (then runs onShow); 关闭 (or back) closes it (then runs onClose). */
    public static Dialog show(Activity activity, String text, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText(text);
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(view -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        onShow.run();
        return dialog;
    }

    /** A banner's view: a line of text naming the ad. */
    public static TextView bannerView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
