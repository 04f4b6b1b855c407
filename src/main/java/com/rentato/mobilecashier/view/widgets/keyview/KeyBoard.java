/*
 * Base LinearLayout for on-screen keypads. The constructor sizes keyViews as getRowCounts() ×
 * getColumnCounts() and calls buildLayout then buildKeys, which subclasses override to create keys
 * with createKey and label them. Each created key sends clicks and touches back here. onTouch
 * recolors the key while it is pressed. onClick switches on the view id to edit inputBuffer, and
 * notifyInput then reports the new value to the Listener. The confirm key instead passes
 * displayValue to Listener.onValue.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
public class KeyBoard extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    // 默认布局
    protected final int rowSpan = 1;

    protected final int columnSpan = 1;

    // 默认颜色
    // 按钮颜色
    protected final int keyColor = Color.rgb(243, 243, 243);
    // 按下颜色
    protected final int keyPressedColor = Color.rgb(201, 201, 201);
    // 删除键颜色
    protected final int deleteColor = Color.rgb(229, 104, 104);
    // x键颜色
    protected final int functionKeyColor = Color.rgb(201, 205, 208);
    // 确定键颜色
    protected final int confirmColor = Color.rgb(247, 143, 18);
    // 按下颜色
    protected final int confirmPressedColor = Color.rgb(241, 132, 0);
    // 按键字体颜色
    protected final int textColor = Color.BLACK;
    // 按下后字件颜色
    protected final int pressedTextColor = Color.WHITE;
    // 行间线的颜色
    protected final int lineColor = Color.GRAY;
    // 列间线的颜色
    protected final int dividerColor = Color.GRAY;
    // 键盘的按钮列表
    protected View[] keyViews = null;
    // 输入的字符串
    protected StringBuilder inputBuffer = new StringBuilder();
    // 输入结果的结果
    protected String fullValue = "";
    // 显示字符串的结果
    protected String displayValue = "";
    /**
     * Optional; each call through it checks for null first.
     */
    protected Listener listener;
    // 最大长度
    private int maxLength = Integer.MAX_VALUE;

    public KeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initKeyBoard calls the overridable build methods from this constructor, so they run
        // before any subclass field initializers.
        initKeyBoard();
    }

    /**
     * The four special ids only swap the background color; any other key also turns its text white
     * while pressed.
     */
    private void setKeyPressed(TextView v, boolean isPressed) {
        int bgColor;
        switch (v.getId()) {
            case 16773121:
                bgColor = isPressed ? confirmPressedColor : confirmColor;
                break;
            case 16773122:
                bgColor = isPressed ? keyPressedColor : keyColor;
                break;
            case 16773124:
                bgColor = isPressed ? functionKeyColor : deleteColor;
                break;
            case 16773125:
                bgColor = isPressed ? confirmPressedColor : keyColor;
                break;
            default:
                v.setBackgroundColor(isPressed ? keyPressedColor : keyColor);
                v.setTextColor(isPressed ? pressedTextColor : textColor);
                return;
        }
        v.setBackgroundColor(bgColor);
    }

    /**
     * 初始化键盘
     */
    private void initKeyBoard() {

        // Allocated before buildLayout because subclasses store each key at row * columns +
        // column.
        keyViews = new View[getRowCounts() * getColumnCounts()];

        setOrientation(LinearLayout.VERTICAL);
        // Layout runs first so keyViews is filled before buildKeys walks it.
        buildLayout();
        buildKeys();
    }

    /**
     * 创建键
     *
     * @param id 键的id
     * @return 键的view对象
     */
    protected TextView createKey(int id) {
        TextView key = new TextView(getContext());

        key.setId(id);
        key.setGravity(Gravity.CENTER);

        // MATCH_PARENT width with weight 1 splits a row's width equally among its keys, and the
        // 4-pixel margins leave gaps between them.
        LayoutParams p = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // weight大的每行中会越宽 行高
        p.weight = 1;

        p.setMargins(4, 4, 4, 4);
        key.setLayoutParams(p);

        // Size is in scaled pixels.
        key.setTextSize(25);
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
        key.getPaint().setFakeBoldText(true);
        // Both listeners point back to this keyboard, which is how key presses reach onClick and
        // onTouch.
        key.setOnClickListener(this);
        key.setOnTouchListener(this);

        return key;
    }

    /**
     * 构建按钮
     */
    protected void buildKeys() {
    }

    /**
     * 构建键盘布局
     */
    protected void buildLayout() {
    }

    /**
     * Returns a 1-pixel-tall strip spanning the width, colored lineColor.
     */
    protected View getVLine() {
        View line = new View(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = 1;
        line.setBackgroundColor(lineColor);
        line.setLayoutParams(params);
        return line;
    }

    /**
     * Returns a 1-pixel-wide strip spanning the height, colored dividerColor.
     */
    protected View getHLine() {
        View line = new View(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.width = 1;
        line.setBackgroundColor(dividerColor);
        line.setLayoutParams(params);
        return line;
    }

    protected void setConfirmTextView(TextView confirmTextView) {
        confirmTextView.setTextColor(Color.WHITE);
        confirmTextView.setBackgroundColor(confirmColor);
        confirmTextView.setText("确定");
    }

    protected void setDeleteTextView(TextView deleteTextView) {
        deleteTextView.setTextColor(Color.BLACK);

        deleteTextView.setBackgroundColor(keyColor);
        deleteTextView.setText("删除");
    }

    protected void setXTextView(TextView xTextView) {
        xTextView.setTextColor(Color.BLACK);
        xTextView.setBackgroundColor(keyColor);
        xTextView.setText("X");
    }

    protected void setDotTextView(TextView dotTextView) {
        dotTextView.setTextColor(Color.BLACK);
        dotTextView.setBackgroundColor(keyColor);
        dotTextView.setText("●");
    }

    protected void setKeyText(TextView key, String text) {

        key.setText(text);
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
    }

    protected void clearInput() {
        inputBuffer.setLength(0);
    }

    /**
     * Both values hold the same buffer text; the Listener receives them after every click except
     * confirm.
     */
    protected void notifyInput() {
        if (inputBuffer != null) {
            fullValue = inputBuffer.toString();
            displayValue = this.inputBuffer.toString();

            if (listener != null) {
                listener.onInput(fullValue, displayValue);
            }
        }
    }

    /**
     * Sends the value from the last notifyInput, which matches the buffer because every other
     * click notifies.
     */
    protected void confirm() {
        if (listener != null) {
            listener.onValue(displayValue);
        }
    }

    /**
     * An empty buffer reports onDeleteWhenEmpty instead of changing anything.
     */
    protected void deleteLast() {

        if (inputBuffer.length() > 0) {
            inputBuffer = inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        } else {

            if (listener != null) {
                listener.onDeleteWhenEmpty();
            }
        }
    }

    protected void appendInput(String digit) {
        // maxLength defaults to Integer.MAX_VALUE, so there is no limit until setMaxlength is
        // called.
        if (inputBuffer.length() == maxLength) {
            return;
        }
        inputBuffer.append(digit);

    }

    protected void appendDigit(String digit) {
        digit.equals("0");
        if (inputBuffer.length() == maxLength) {
            return;
        }

        inputBuffer.append(digit);
    }

    /**
     * At most one point is kept, and empty input gets a leading zero: "" becomes "0.", "12"
     * becomes "12.", and "12.5" is unchanged.
     */
    protected void appendDecimalPoint() {
        String s = inputBuffer.toString();

        if (s.length() == 0) {
            inputBuffer.append("0.");
        } else if (!s.contains(".")) {
            inputBuffer.append(".");
        }
    }

    /**
     * Default 3-column, 4-row grid; subclasses override these to change the size of keyViews and
     * the layout loops.
     */
    protected int getColumnCounts() {
        return 3;
    }

    protected int getRowCounts() {

        return 4;
    }

    @Override
    public void onClick(View v) {

        // Confirm returns early, so only edits reach notifyInput, and digit and X keys append
        // their own label text. With "12" in the buffer, delete leaves "1" and the Listener gets
        // onInput("1", "1").
        switch (v.getId()) {
            case 16773121:      // 确定
                confirm();
                return;
            case 16773122:      // 删除
                deleteLast();
                break;
            case 16773123:      // 小数点
                appendDecimalPoint();
                break;
            case 16773124:      // 清空
                clearInput();
                break;
            case 16773125:      // X键
                appendInput(((TextView) v).getText().toString());
                break;
            default:
                appendDigit(((TextView) v).getText().toString());
                break;
        }

        notifyInput();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        // Any action other than UP and OUTSIDE, including DOWN and MOVE, counts as pressed.
        boolean isPressed = (action != MotionEvent.ACTION_OUTSIDE)
                && (action != MotionEvent.ACTION_UP);

        setKeyPressed((TextView) v, isPressed);

        // Returning false keeps the normal click handling, so onClick still runs on release.
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;

    }

    /**
     * Applies to appendInput and appendDigit, which stop once the length equals this value.
     */
    public void setMaxlength(int maxLength) {
        this.maxLength = maxLength;
    }


    /**
     * onInput follows each edit, onDeleteWhenEmpty follows a delete on empty input, and onValue
     * follows a confirm.
     */
    public interface Listener {

        void onInput(String fullValue, String displayValue);

        void onDeleteWhenEmpty();

        void onValue(Object value);
    }


}
