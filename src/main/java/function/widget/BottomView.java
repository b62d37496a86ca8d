/*
 * Wraps a layout, inflated once at construction, in a dialog anchored to the bottom at full width.
 * Each showBottomView call builds a fresh Dialog with the current settings. show and
 * dismissBottomView act only on the most recent dialog and do nothing before the first
 * showBottomView.
 */
package function.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog pinned to the bottom of the screen at full width, showing one inflated layout, with the
 * given theme and window animation.
 */
public class BottomView {
    private final Context context;
    private final int theme;
    private final View convertView;
    private int animationStyle;
    private Dialog dialog;

    public BottomView(Context context, int theme, int layoutId) {
        this.context = context;
        this.theme = theme;
        // Inflated with no parent, so the root's layout params from XML are not applied. getView
        // lets callers find and wire child views before the dialog is shown.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Read only in showBottomView, so it must be set before that call; 0 keeps the theme's window
     * animation.
     */
    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return convertView;
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(convertView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full width and wraps the content
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissBottomView() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
