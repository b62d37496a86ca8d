/*
 * Builds the shared window of the option and time pickers from a PickerOptions. The constructor
 * stacks the optional header inflated from layoutRes, the optional title and an empty horizontal
 * row, then puts them in a dialog. Subclasses fill the row with addWheel in their own constructors
 * after super() returns. Each wheel takes its style and label from the same options, and
 * subclasses implement returnData to report the selection. show and dismiss only forward to the
 * dialog.
 */
package function.widget.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picker window: the custom header layout, the title if one is set, and a row of wheels; shown
 * at the bottom of the screen at full width, or centred when built as a dialog.
 */
abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout contentView;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;

    BasePickerView(PickerOptions options) {
        this.options = options;
        contentView = new LinearLayout(options.context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            // The header is inflated with contentView as parent only for its layout params and
            // attached by hand, then handed to customListener so the caller can wire up its own
            // views.
            View header = LayoutInflater.from(options.context).inflate(options.layoutRes, contentView, false);
            contentView.addView(header);
            if (options.customListener != null) {
                options.customListener.customLayout(header);
            }
        }
        if (!TextUtils.isEmpty(options.titleText)) {
            TextView title = new TextView(options.context);
            title.setText(options.titleText);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            contentView.addView(title);
        }
        wheelsLayout = new LinearLayout(options.context);
        contentView.addView(wheelsLayout);

        // requestWindowFeature has to come before setContentView, or the platform throws.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (options.dialog) {
            window.setGravity(Gravity.CENTER);
        } else {
            // Outside dialog mode the window sits at the bottom, spans the screen width and is
            // only as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds a wheel sharing the row's width with the others, labelled with label.
     */
    protected WheelView addWheel(String label, WheelView.OnItemSelectedListener listener) {
        WheelView wheel = new WheelView(options.context);
        wheel.setStyle(options.contentTextSize, options.textColorCenter, options.dividerColor);
        wheel.setLabel(label, options.centerLabel);
        wheel.setOnItemSelectedListener(listener);
        // Width 0 with weight 1 splits the row evenly, so three wheels each get a third of it.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected String label(int index) {
        // An index past the end of labels, or no labels at all, gives an empty label; with two
        // labels, wheel 2 gets the empty one.
        return options.labels != null && index < options.labels.length ? options.labels[index] : "";
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the items the wheels show now to the picker's listener.
     */
    public abstract void returnData();
}
