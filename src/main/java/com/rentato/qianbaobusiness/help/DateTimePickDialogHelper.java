package com.rentato.qianbaobusiness.help;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择, 结果格式 yyyy-MM-dd
 */
public class DateTimePickDialogHelper {
    private Context mContext;
    private TimePickListener mListener;

    public interface TimePickListener {
        void date(String time);
    }

    public DateTimePickDialogHelper(Context context) {
        mContext = context;
    }

    public DateTimePickDialogHelper addDatePickListern(TimePickListener listener) {
        mListener = listener;
        return this;
    }

    public void show(Calendar calendar) {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mListener.date(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
