/*
 * Fills one PickerOptions object through chained setters, each storing a value and returning the
 * builder, and build passes that object to a new OptionsPickerView. The constructor fixes the
 * context and the select listener; every other setting keeps the value PickerOptions starts with
 * unless its setter is called.
 */
package function.widget.pickerview.builder;

import android.content.Context;

import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnOptionsSelectListener;
import function.widget.pickerview.view.OptionsPickerView;
import function.widget.pickerview.view.PickerOptions;

/**
 * Collects the settings of an OptionsPickerView and builds it.
 */
public class OptionsPickerBuilder {
    /**
     * The same object goes to every view this builder builds, so calling build twice gives both
     * views one shared options object.
     */
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        options.layoutRes = layoutRes;
        options.customListener = customListener;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Text size of the wheel items, in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        options.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        // Always three entries, one per wheel; a null argument leaves that slot null.
        options.labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        options.dialog = dialog;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
