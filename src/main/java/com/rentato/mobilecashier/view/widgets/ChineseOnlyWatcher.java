/*
 * A TextWatcher that, after each edit, deletes every character outside the range U+4E00 to U+9FA5,
 * trims the result and writes it back into the same Editable. Only afterTextChanged does any work.
 */
package com.rentato.mobilecashier.view.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 只允许输入中文的输入框
 */
public class ChineseOnlyWatcher implements TextWatcher {

    /**
     * A negated class that matches any single character outside the range, so replaceAll removes
     * it. Example: "张a三1" becomes "张三".
     */
    private String chineseRegex = "[^\u4E00-\u9FA5]";
    private String regex;
    private EditText editText = null;

    /**
     * 不允许输入其他文字
     *
     * @param editText 需要检查的输入框
     */
    public ChineseOnlyWatcher(EditText editText) {
        this.editText = editText;
        this.regex = chineseRegex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String contentString = s.toString();
        // An empty input stays empty, and input with no matching characters becomes empty.
        String regularedString = stripMatches(regex, contentString);
        // 去除监听
        editText.removeTextChangedListener(this);
        // 将过滤之后的内容重新填入输入框
        s.replace(0, s.length(), regularedString.trim());
        // Re-attached so later user edits are filtered too.
        editText.addTextChangedListener(this);
    }

    /**
     * 过滤字符串中的目标字符
     *
     * @param regex  目标字符正则
     * @param string 需要检查的字符串
     * @return 过滤之后的字符串
     */
    private String stripMatches(String regex, String string) {
        return string.replaceAll(regex, "");
    }
}
