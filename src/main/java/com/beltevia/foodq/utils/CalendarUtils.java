/*
 * A single static helper opens a DatePickerDialog seeded from a TextView's text and writes the
 * picked date back in the same yyyy-MM-dd pattern, so the text it writes can be read back the next
 * time the picker opens.
 */
package com.beltevia.foodq.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择.
 */
public class CalendarUtils {

    private CalendarUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Opens a date picker on the date the TextView shows (today when it shows none) and writes
     * the picked date into it as yyyy-MM-dd.
     */
    public static void showDatePickDlg(Context context, final TextView textView) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String shown = textView.getText() == null ? "" : textView.getText().toString().trim();
        if (!shown.equals("")) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the
                // next month instead of failing, and text after a leading date is ignored.
                calendar.setTime(format.parse(shown));
            } catch (ParseException e) {
                // not a date: start from today
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() drops the time of day and other fields left over from now, so only the
                // picked day is formatted.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                textView.setText(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
