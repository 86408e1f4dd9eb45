/* Stand-in for Android-PickerView 4.x's com.bigkoo.pickerview.view.TimePickerView (not served by any registry):
   a small working replacement written from the app's calls. One wheel per field chosen by setType (year, month,
   day, hour, minute, second), each kept inside the range date: a field is bounded by the range's start or end
   while the larger fields sit on that bound, and the day wheel follows the month's length. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final int[] values = new int[FIELDS.length];
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, PickerOptions options) {
        super(context, options);
        this.listener = listener;
        start = options.startDate;
        end = options.endDate;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = options.date.get(FIELDS[i]);
        }
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = null;
            if (options.type[i]) {
                NumberPicker wheel = addWheel(row);
                int field = i;
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    values[field] = newVal - shift(field);
                    normalize();
                });
                wheels[i] = wheel;
            }
        }
        normalize();
    }

    /** The month wheel shows 1-12 for Calendar's 0-11. */
    private static int shift(int field) {
        return field == 1 ? 1 : 0;
    }

    /** Clamps every field into its range and sets each wheel's bounds and value. */
    private void normalize() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int low;
            int high;
            if (i == 0) {
                low = start.get(Calendar.YEAR);
                high = end.get(Calendar.YEAR);
            } else if (i == 2) {
                Calendar month = yearStart(values[0]);
                month.set(Calendar.MONTH, values[1]);
                low = 1;
                high = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                low = 0;
                high = i == 1 ? 11 : i == 3 ? 23 : 59;
            }
            if (atStart) {
                low = Math.max(low, start.get(FIELDS[i]));
            }
            if (atEnd) {
                high = Math.min(high, end.get(FIELDS[i]));
            }
            high = Math.max(low, high);
            values[i] = Math.max(low, Math.min(high, values[i]));
            atStart &= values[i] == start.get(FIELDS[i]);
            atEnd &= values[i] == end.get(FIELDS[i]);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int min = low + shift(i);
                int max = high + shift(i);
                if (min > wheel.getMaxValue()) {
                    wheel.setMaxValue(max);
                    wheel.setMinValue(min);
                } else {
                    wheel.setMinValue(min);
                    wheel.setMaxValue(max);
                }
                wheel.setValue(values[i] + shift(i));
                wheel.setWrapSelectorWheel(false);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), v);
        }
    }
}
