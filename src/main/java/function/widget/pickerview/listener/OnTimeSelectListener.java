package function.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Hears the date and time chosen on a time picker.
 */
public interface OnTimeSelectListener {
    /**
     * Called from returnData with the picker's content view as v.
     */
    void onTimeSelect(Date date, View v);
}
