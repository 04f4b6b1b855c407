package com.rentato.mobilecashier.view.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 按分组格式显示的输入框（如卡号4位一组，组间以空格分隔）
 */
public class XEditText extends EditText {
    private int[] pattern;
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        int max = pattern.length - 1;
        for (int group : pattern) {
            max += group;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        format(getText());
    }

    private void format(Editable s) {
        if (formatting || pattern == null) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < pattern.length && pos < raw.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            int end = Math.min(raw.length(), pos + pattern[i]);
            sb.append(raw, pos, end);
            pos = end;
        }
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            setSelection(s.length());
            formatting = false;
        }
    }
}
