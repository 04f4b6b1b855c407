package com.rentato.qianbaobusiness.ui.cashier.databill.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 单列滚轮选择, 确定后回调选中的文字
 */
public class WheelPickerDialog extends Dialog {
    private final NumberPicker mPicker;
    private final List<String> mItems;
    private OnDatePickListener mListener;

    public interface OnDatePickListener {
        void onClick(String yearOrMonthOrDay);
    }

    public WheelPickerDialog(Context context, List<String> items) {
        super(context);
        mItems = items;
        mPicker = new NumberPicker(context);
        mPicker.setDisplayedValues(items.toArray(new String[0]));
        mPicker.setMinValue(0);
        mPicker.setMaxValue(items.size() - 1);
        mPicker.setWrapSelectorWheel(false);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        root.addView(mPicker);
        setContentView(root);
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
                    mListener.onClick(mItems.get(mPicker.getValue()));
                }
            }
        });
        return tv;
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
