/*
 * Lazily makes one LoadingDialog per handler and posts show, update and hide through
 * runOnUiThread, so those calls can come from any thread. onDestory dismisses and drops the
 * dialog, and a later show builds a new one.
 */
package function.widget;

import android.app.Activity;
import android.content.DialogInterface;

import function.widget.load.LoadingDialog;

/**
 * Owns the one LoadingDialog of an activity and shows, updates and hides it on the UI thread.
 */
public class LoadingHandler {
    private final Activity activity;
    private LoadingDialog loadingDialog;

    public LoadingHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used both by the posted tasks and by setCancelable and setOnKeyListener; those two run on
     * the calling thread and are not posted.
     */
    private LoadingDialog dialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, null, false);
        }
        return loadingDialog;
    }

    public void showLoading() {
        activity.runOnUiThread(() -> dialog().showLoading());
    }

    public void showLoading(boolean cancelable) {
        activity.runOnUiThread(() -> {
            dialog().setCancelable(cancelable);
            dialog().showLoading();
        });
    }

    public void showLoading(String msg, boolean cancelable) {
        activity.runOnUiThread(() -> {
            dialog().setCancelable(cancelable);
            dialog().showLoading(msg);
        });
    }

    /**
     * Does nothing if no dialog has been made yet; it never creates one.
     */
    public void updateLoading(String msg) {
        activity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.setMessage(msg);
            }
        });
    }

    public void hideLoading() {
        activity.runOnUiThread(() -> {
            // Skips a dialog that was never made or is not showing, so extra hide calls have no
            // effect.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Runs on the calling thread and creates the dialog if needed; the setting carries over to
     * later shows.
     */
    public void setCancelable(boolean cancelable) {
        dialog().setCancelable(cancelable);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        dialog().setOnKeyListener(keyListener);
    }

    public void onDestory() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
