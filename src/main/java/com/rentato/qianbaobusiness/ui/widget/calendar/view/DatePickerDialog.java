package com.rentato.qianbaobusiness.ui.widget.calendar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日滚轮选择; 初始日期 yyyyMMdd, 确定后回调两位数的月和日
 */
public class DatePickerDialog extends Dialog {
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private OnDatePickListener mListener;

    public interface OnDatePickListener {
        void onClick(String year, String month, String day);
    }

    public DatePickerDialog(Context context, String date, String tag) {
        super(context);
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        mYear = picker(thisYear - 10, thisYear, Integer.parseInt(date.substring(0, 4)));
        mMonth = picker(1, 12, Integer.parseInt(date.substring(4, 6)));
        mDay = picker(1, 31, Integer.parseInt(date.substring(6, 8)));
        NumberPicker.OnValueChangeListener fix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDays();
            }
        };
        mYear.setOnValueChangedListener(fix);
        mMonth.setOnValueChangedListener(fix);
        fixDays();

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(mYear);
        wheels.addView(mMonth);
        wheels.addView(mDay);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(wheels);
        setContentView(root);
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return p;
    }

    private TextView button(String text, final boolean confirm) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        tv.setGravity(confirm ? Gravity.END : Gravity.START);
        tv.setTextColor(confirm ? Color.parseColor("#FF5A5A") : Color.parseColor("#999999"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirm && mListener != null) {
                    mListener.onClick(String.valueOf(mYear.getValue()),
                            String.format(Locale.CHINA, "%02d", mMonth.getValue()),
                            String.format(Locale.CHINA, "%02d", mDay.getValue()));
                }
            }
        });
        return tv;
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 1: 从底部弹出并铺满宽度; 其他: 居中
     */
    public void setDialogMode(int mode) {
        if (mode == 1) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDatePickListener(OnDatePickListener listener) {
        mListener = listener;
    }
}
