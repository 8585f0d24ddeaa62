/*
 * A date picker dialog that opens on today's date and reports the picked date to the host context.
 * It can limit the selectable range to bounds passed as Joda DateTime arguments. The bounds are
 * applied in onActivityCreated, after onCreateDialog has built the platform DatePickerDialog. The
 * chosen date comes back through onDateSet, where the month is converted to 1-based.
 */
package com.alvivel.android.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    private OnDateSelectedListener listener;

    public DatePickerFragment() {
        // Required empty public constructor
    }

    /**
     * Both bounds must be given for either to apply; a null in either one leaves the picker
     * unbounded.
     */
    public static DatePickerFragment newInstance(DateTime minDate, DateTime maxDate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("min_date", minDate);
        bundle.putSerializable("max_date", maxDate);
        datePickerFragment.setArguments(bundle);

        return datePickerFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) getDialog();
        if (dialog == null) {
            return;
        }

        if (getArguments() == null) {
            return;
        }
        DatePicker datePicker = dialog.getDatePicker();

        DateTime minDate = (DateTime) getArguments().getSerializable("min_date");
        DateTime maxDate = (DateTime) getArguments().getSerializable("max_date");
        if (null == minDate || null == maxDate) {
            return;
        }
        // A reversed range fails here, before any bound reaches the picker.
        if (minDate.isAfter(maxDate)) {
            throw new IllegalArgumentException(
                    "U can't set the start time is after the end time");
        }
        // Calendar.getInstance keeps the current time of day and time zone, and only the date
        // fields are replaced. Joda months run from 1 to 12 and Calendar months from 0 to 11, so
        // March (3) becomes 2.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, minDate.getYear());
        calendar.set(Calendar.MONTH, minDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DATE, minDate.getDayOfMonth());
        datePicker.setMinDate(calendar.getTimeInMillis());

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, maxDate.getYear());
        calendar.set(Calendar.MONTH, maxDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DATE, maxDate.getDayOfMonth());
        datePicker.setMaxDate(calendar.getTimeInMillis());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements OnDateSelectedListener is registered; otherwise onDateSet
        // drops the selection.
        if (context instanceof OnDateSelectedListener) {
            listener = (OnDateSelectedListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (listener != null) {
            // The picker reports a 0-based month, so January arrives as 0 and is passed on as 1.
            listener.onDateSelected(year, month + 1, day);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
