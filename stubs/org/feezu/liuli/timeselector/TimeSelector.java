/* Stand-in for TimeSelector's org.feezu.liuli.timeselector.TimeSelector (not served by any registry): a small
   working replacement written from the app's calls, which all choose the YMD mode. It asks for a date with the
   platform's DatePickerDialog, kept between the start and end times given as "yyyy-MM-dd HH:mm", and hands it
   to the ResultHandler as "yyyy-MM-dd 00:00". */
package org.feezu.liuli.timeselector;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {

    public enum MODE {
        YMD
    }

    public interface ResultHandler {

        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start = parse(startDate, 1900);
        end = parse(endDate, 2100);
        selected = Calendar.getInstance();
        clamp();
    }

    private static Calendar parse(String text, int fallbackYear) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(text));
        } catch (ParseException e) {
            calendar.clear();
            calendar.set(fallbackYear, Calendar.JANUARY, 1);
        }
        return calendar;
    }

    /** Accepted; YMD is the only mode. */
    public void setMode(MODE mode) {
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth, 0, 0);
            clamp();
            handler.handle(new SimpleDateFormat(FORMAT, Locale.US).format(selected.getTime()));
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }
}
