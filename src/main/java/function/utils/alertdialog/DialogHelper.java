package function.utils.alertdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs around the app's own dialog views.
 */
public class DialogHelper {

    /**
     * An AlertDialog showing only the view, on a transparent window background.
     */
    public static AlertDialog getViewDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // Transparent so the view's own background and corners are the only visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Sets the dialog window's width in pixels (height wraps its content); called after show().
     */
    public static void setDialogWindowAttr(AlertDialog dialog, Context context, int width) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is in pixels, not dp; convert with DimensUtils.dip2px first.
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
