// Stand-in for the pickerview module (com.pickerview), not served by any registry: only the members this app calls.
package com.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Picks a date from year, month and day columns, the years limited by setRange. */
public class TimePopupWindow extends PickerPopup {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year, month, day;
    private int startYear = 1900, endYear = 2100;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored in this stub, which always builds year, month and day columns;
     * the pickerview class lays its columns out by the type it is given.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        // The columns here are the platform's NumberPicker widgets, not the library's own wheel
        // views, so their look and scrolling follow Android's picker.
        year = addColumn();
        month = addColumn();
        day = addColumn();
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        range(month, 1, 12);
        setTime(new Date());
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        range(year, startYear, endYear);
        updateDays();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        range(year, Math.min(startYear, c.get(Calendar.YEAR)), Math.max(endYear, c.get(Calendar.YEAR)));
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the popup with the date (today when null) selected. */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        range(day, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onSubmit() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (listener != null) listener.onTimeSelect(c.getTime());
    }
}
