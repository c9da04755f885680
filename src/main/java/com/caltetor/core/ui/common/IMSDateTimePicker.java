/*
 * Wraps the platform date and time dialogs around one Calendar. Each pick writes into that
 * Calendar and then calls the listener with its time. setListener must be called before either
 * open method, since every path ends in the listener.
 */
package com.caltetor.core.ui.common;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.caltetor.data.translation.TranslationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date, or a date and time, starting from the given moment (now when none is given) and
 * hands it to the listener. A read-only picker only shows that moment for the user to confirm.
 */
public class IMSDateTimePicker {
    public interface OnDateSetListener {
        void onDateSet(Date date);
    }

    private final Context context;
    /**
     * The caller's Calendar itself, not a copy, so each pick also changes the caller's object.
     */
    private final Calendar calendar;
    private OnDateSetListener listener;
    private boolean readOnly;

    public IMSDateTimePicker(Context context, Calendar initial) {
        this.context = context;
        // Without an initial value the picker starts at the current moment.
        this.calendar = initial == null ? Calendar.getInstance() : initial;
    }

    public IMSDateTimePicker setListener(OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public static String formatDate(Date date) {
        // A fresh formatter each call, and Locale.US keeps the digits ASCII whatever the device
        // language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public void openDatePicker() {
        if (readOnly) {
            confirm(formatDate(calendar.getTime()));
            return;
        }
        new DatePickerDialog(context, (view, year, month, day) -> {
            // Only year, month (zero-based, as the dialog gives it) and day change; the time of
            // day stays as it was.
            calendar.set(year, month, day);
            listener.onDateSet(calendar.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void openDateTimePicker() {
        if (readOnly) {
            confirm(formatDateTime(calendar.getTime()));
            return;
        }
        // The time dialog opens only after a date is picked, seeded with the Calendar's current
        // hour and minute in a 24-hour view.
        new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(context, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed, so the result falls on a whole minute.
                // openDatePicker leaves them unchanged.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onDateSet(calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The read-only path: OK hands on the unchanged moment, and Cancel closes without calling the
     * listener.
     */
    private void confirm(String shown) {
        new AlertDialog.Builder(context)
                .setMessage(shown)
                .setPositiveButton(TranslationUtils.translate("OK"), (dialog, which) -> listener.onDateSet(calendar.getTime()))
                .setNegativeButton(TranslationUtils.translate("Cancel"), null)
                .show();
    }
}
