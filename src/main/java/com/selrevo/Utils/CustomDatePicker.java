/*
 * Shows a bottom dialog of number wheels for picking a time between a start and an end, and
 * reports the choice in the "yyyy-MM-dd HH:mm" form. The constructor reads start and end, and the
 * setters decide whether hour and minute wheels appear and whether wheels wrap. show builds the
 * dialog and passes the time through clamp both when it fills the wheels and when it reports the
 * choice. Changing the year or month rebuilds the day wheel.
 */
package com.selrevo.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.selrevo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器: picks a time between a start and an end ("yyyy-MM-dd HH:mm") with wheels for year,
 * month, day and, when showSpecificTime(true), hour and minute. The chosen time goes to the
 * ResultHandler in the same format, kept within start and end.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    private boolean specificTime;
    /**
     * Wrapping of the wheels, applied by setUp to each wheel it fills.
     */
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // A start that can't be read stays the current time; an end that can't be read becomes the
        // current time plus 100 years.
        parseInto(startDate, startTime);
        if (!parseInto(endDate, endTime)) {
            endTime.add(Calendar.YEAR, 100);
        }
    }

    /**
     * 显示时和分
     */
    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * Opens the picker at the given time (start when it can't be read).
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        // A null or unreadable time opens at start, and clamp then pulls any time outside
        // start..end to the nearer bound.
        if (!parseInto(time, selected)) {
            selected.setTimeInMillis(startTime.getTimeInMillis());
        }
        clamp(selected);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_date_picker, null);
        final NumberPicker year = view.findViewById(R.id.year_pv);
        final NumberPicker month = view.findViewById(R.id.month_pv);
        final NumberPicker day = view.findViewById(R.id.day_pv);
        final NumberPicker hour = view.findViewById(R.id.hour_pv);
        final NumberPicker minute = view.findViewById(R.id.minute_pv);

        // Only the year wheel is limited to the years of start and end; the other wheels use full
        // ranges, so a date outside the bounds can still be dialed and is clamped when it is
        // chosen.
        setUp(year, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setUp(month, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day wheel starts with the length of the selected month, e.g. 29 for February 2024.
        setUp(day, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setUp(hour, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setUp(minute, 0, 59, selected.get(Calendar.MINUTE));
        hour.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.hour_text).setVisibility(specificTime ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.minute_text).setVisibility(specificTime ? View.VISIBLE : View.GONE);

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Day 1 keeps the month's length from depending on the current day; switching from
                // 31 March to February 2023 gives 28 days and moves the day to 28.
                c.set(year.getValue(), month.getValue() - 1, 1);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                int value = Math.min(day.getValue(), max);
                setUp(day, 1, max, value);
            }
        };
        year.setOnValueChangedListener(monthChanged);
        month.setOnValueChangedListener(monthChanged);

        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year.getValue(), month.getValue() - 1, day.getValue(),
                        specificTime ? hour.getValue() : 0, specificTime ? minute.getValue() : 0);
                clamp(chosen);
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setUp(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Keeps the value inside the new range, e.g. a day of 31 on a wheel of 1..30 becomes 30.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
    }

    private void clamp(Calendar time) {
        // Start and end are inclusive, so a time equal to either stays as it is.
        if (time.before(startTime)) {
            time.setTimeInMillis(startTime.getTimeInMillis());
        } else if (time.after(endTime)) {
            time.setTimeInMillis(endTime.getTimeInMillis());
        }
    }

    private static boolean parseInto(String text, Calendar calendar) {
        if (text == null) {
            return false;
        }
        try {
            // Text that doesn't match the format returns false and leaves the calendar unchanged.
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
