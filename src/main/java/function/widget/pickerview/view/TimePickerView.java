package function.widget.pickerview.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time picker: one wheel for each of year, month, day, hour, minute and second that the
 * type switches on, each offering only the values inside the range date; returnData reports the
 * date the wheels show.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar startDate;
    private final Calendar endDate;
    private final int[] values = new int[FIELDS.length];
    private final int[] minimums = new int[FIELDS.length];
    private final WheelView[] wheels = new WheelView[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        // Calendar months count from 0, so these defaults are 1 Jan 1900 00:00:00 and 31 Dec 2100
        // 23:59:59.
        startDate = options.startDate != null ? options.startDate : dateOf(1900, 0, 1, 0, 0, 0);
        endDate = options.endDate != null ? options.endDate : dateOf(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int k = 0; k < FIELDS.length; k++) {
            // Fields whose wheel is off still take their value from date, and they are clamped
            // like the others.
            values[k] = date.get(FIELDS[k]);
            if (options.type[k]) {
                final int field = k;
                wheels[k] = addWheel(label(k), index -> {
                    // A wheel index is an offset from the field's current minimum, e.g. day
                    // minimum 15 and index 3 give day 18.
                    values[field] = minimums[field] + index;
                    updateWheels();
                });
            }
        }
        updateWheels();
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /**
     * Works out each field's range from the fields above it (a field is bounded by the range
     * date only while every field above it sits on that date) and keeps every value inside.
     */
    private void updateWheels() {
        // The calendar starts cleared and gains each field in turn, so a field's actual maximum
        // depends only on the fields above it, e.g. February 2024 gives 29 days.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        boolean onStart = true;
        boolean onEnd = true;
        for (int k = 0; k < FIELDS.length; k++) {
            int field = FIELDS[k];
            // Year has no natural range, so the range dates alone bound it.
            int min = k == 0 ? startDate.get(field) : calendar.getActualMinimum(field);
            int max = k == 0 ? endDate.get(field) : calendar.getActualMaximum(field);
            if (onStart) {
                min = Math.max(min, startDate.get(field));
            }
            if (onEnd) {
                max = Math.min(max, endDate.get(field));
            }
            // Clamping also pulls day 31 back to 30 after a switch to a 30-day month.
            values[k] = Math.max(min, Math.min(max, values[k]));
            minimums[k] = min;
            calendar.set(field, values[k]);
            // Once a value leaves the boundary date, every field below gets its full range, e.g.
            // with start 15 Mar 2020 the days of April 2020 run 1 to 30.
            onStart &= values[k] == startDate.get(field);
            onEnd &= values[k] == endDate.get(field);
            if (wheels[k] != null) {
                List<String> items = new ArrayList<>();
                for (int value = min; value <= max; value++) {
                    // Months are stored 0 to 11 but shown 1 to 12.
                    items.add(String.valueOf(field == Calendar.MONTH ? value + 1 : value));
                }
                wheels[k].setItems(items, values[k] - min);
            }
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            // dateOf clears the calendar first, so milliseconds are zero.
            Calendar calendar = dateOf(values[0], values[1], values[2], values[3], values[4], values[5]);
            options.timeSelectListener.onTimeSelect(calendar.getTime(), contentView);
        }
    }
}
