/*
 * Plain mutable settings shared by the picker views: listeners, header layout and title, wheel
 * styling, label texts and the time range, read when a picker is constructed. Any field left unset
 * keeps the default shown here.
 */
package function.widget.pickerview.view;

import android.content.Context;
import android.graphics.Color;

import function.widget.pickerview.listener.CustomListener;
import function.widget.pickerview.listener.OnOptionsSelectListener;
import function.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What the picker builders collect for the picker they build.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public String titleText;
    public int dividerColor = Color.parseColor("#D5D5D5");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int contentTextSize = 18;
    public String[] labels;
    public boolean centerLabel = true;
    public boolean dialog;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * One flag per wheel in the order year, month, day, hour, minute, second; by default only the
     * date wheels are shown.
     */
    public boolean[] type = {true, true, true, false, false, false};
}
