// Stand-in for the wheel time picker (not served by any registry). show() opens the platform's
// DatePickerDialog or TimePickerDialog (24-hour) for the Type; its OK button, or select(Date),
// delivers the chosen Date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The Calendar holds the opening time, and select updates it, so a reopened picker starts at the
 * last choice. Each show builds a new dialog for the Type. Its listener copies the Calendar and
 * overwrites either the hour and minute (with seconds zeroed) or the date, keeps the other fields,
 * and then calls select.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private String title;
    private OnTimeSelectListener listener;
    private Dialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The time the picker opens at (now by default). */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (type == Type.HOURS_MINS) {
            dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar chosen = (Calendar) calendar.clone();
                    chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    chosen.set(Calendar.MINUTE, minute);
                    chosen.set(Calendar.SECOND, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    select(chosen.getTime());
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        } else {
            dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    Calendar chosen = (Calendar) calendar.clone();
                    chosen.set(year, month, dayOfMonth);
                    select(chosen.getTime());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /** Delivers a chosen time, as the dialog's OK button does, and closes the picker. */
    public void select(Date date) {
        calendar.setTime(date);
        dismiss();
        if (listener != null) {
            listener.onTimeSelect(date);
        }
    }
}
