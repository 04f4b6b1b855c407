/*
 * Drives a six-box PIN entry built from caller-supplied views: ten digit buttons, a confirm
 * button, a delete view, an optional eye icon and six boxes. After construction, setupKeys must be
 * called. It checks the array sizes, shuffles which digit each button carries and wires the
 * listeners. Each digit click appends to a shared StringBuilder and redraws the boxes from it as
 * digits or dots, depending on showPlain. checkAutoSubmit then hands the string to the Listener
 * once six digits are held. Delete, long-press clear and the back-key reset all act on that same
 * buffer.
 */
package com.rentato.mobilecashier.view.widgets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 自定义密码输入框的逻辑
 *
 * @param <T> 传入类型
 */
public class PasswordView<T> implements View.OnClickListener, View.OnKeyListener {

    /**
     * Also used as the confirm button's tag, a value outside the digit tags 0–9, so onClick can
     * tell the two apart.
     */
    private final int buttonCount = 10;// 按钮数目
    private final int passwordLength = 6; //密码长度
    private final boolean autoSubmit; //是否自动提交
    /**
     * Receives the finished password and decides whether resetIfAllowed may clear.
     */
    private final Listener<T> listener;
    /**
     * 密码输入框上方的数字按钮，共10个，从左到又，从上到下
     */
    private TextView[] numberButtons;
    private View deleteView;
    /**
     * 密码输入框，共6个，从左到右，从上到下
     */
    private TextView[] passwordBoxes;
    private ImageView eyeIcon;
    private boolean showPlain = false; //是否能查看明文
    /**
     * 存储按钮值的顺序
     */
    private int[] digitOrder;
    /**
     * Digits entered so far, never more than passwordLength; the boxes are redrawn from it on each
     * digit click and eye toggle.
     */
    private StringBuilder buffer;
    private boolean enabled = true;

    /**
     * @param pads          密码输入框上方的数字按钮，共10个，从左到又，从上到下
     * @param confirmButton 确定按钮
     * @param deleteButton  删除按钮
     * @param passwordBoxes 密码输入框，共6个，从左到右，从上到下
     * @param listener      密码回调
     * @param autoSubmit    是否自动提交
     */
    public PasswordView(TextView[] pads, ImageView imageView, TextView confirmButton,
                        View deleteButton, TextView[] passwordBoxes, Listener<T> listener, boolean autoSubmit) {

        this.numberButtons = pads;
        this.eyeIcon = imageView;
        if (this.eyeIcon != null) {
            this.eyeIcon.setImageResource(R.drawable.biyanjing);
        }
        this.deleteView = deleteButton;
        if (confirmButton != null) {
            // Tagging with buttonCount (10) routes a click on this button to the confirm branch of
            // onClick instead of the digit branch.
            confirmButton.setTag(Integer.valueOf(buttonCount));
            confirmButton.setOnClickListener(this);
        }
        this.passwordBoxes = passwordBoxes;
        this.autoSubmit = autoSubmit;
        this.digitOrder = new int[buttonCount];

        //初始化数字按钮顺序
        for (int i = 0; i < buttonCount; i++) {
            digitOrder[i] = i;
        }

        buffer = new StringBuilder();
        this.listener = listener;
    }


    // 随机生成 min 到 max 之间的某个数
    private int randomInt(int min, int max) {
        // Math.random() is in [0,1), so the product covers [0, max-min+1) and truncation yields
        // min..max inclusive; for min 3 and max 9, a random 0.99 gives 0.99*7+3 = 9.93, which
        // becomes 9.
        return (int) (Math.random() * (max - min + 1) + min);
    }


    //查看按钮的图标
    private void setEyeIcon(boolean showShow) {
        if (eyeIcon != null) {
            eyeIcon.setImageResource(showShow ? R.drawable.zhengyan : R.drawable.biyanjing);
        }

    }

    private boolean isEnabled() {
        buffer.length();
        return enabled;
    }

    /**
     * 提交密码回调
     */

    private void submit() {
        String password = buffer.toString();

        setButtonsClickable(true);
        isEnabled();

        listener.onPasswordComplete(password);
    }

    /**
     * 删除一位
     */
    private void deleteLast() {
        // An empty buffer is left as is, so the steps below then act on box 0.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        // After removal the length equals the index of the vacated box; going from 3 digits to 2
        // clears box 2, gives it the focus background and resets box 3 to normal.
        passwordBoxes[buffer.length()].setText("");
        //返回上一个输入框
        passwordBoxes[buffer.length()].setBackgroundResource(R.drawable.edit_pwd_fouce);
        // At length 5 there is no box 6, so this guard keeps the index inside the six-element
        // array.
        if (buffer.length() != 5) {
            passwordBoxes[buffer.length() + 1].setBackgroundResource(R.drawable.edit_pwd_normal);
        }
        passwordBoxes[buffer.length()].setTextColor(Color.parseColor("#FF333333"));
        checkAutoSubmit();

    }

    /**
     * 密码键盘自动提交
     */
    private void checkAutoSubmit() {
        int length = buffer.length();
        if (autoSubmit && length == passwordLength) {
            submit();
        }
    }

    /**
     * 设置按钮数字顺序
     */
    public void setupKeys() {
        // Both arrays must match the fixed sizes because the loops below and onClick index them
        // directly.
        if (numberButtons.length != buttonCount)
            throw new IllegalArgumentException("the length of numberButtons do not match the require");
        if (passwordBoxes.length != passwordLength)
            throw new IllegalArgumentException("the length of password do not match the require");

        for (int i = 0; i < numberButtons.length; i++) {
            // Forward Fisher–Yates shuffle: slot i swaps with a random slot from i to 9. Later
            // steps only touch higher slots, so slot i is final once its step ends and the button
            // can be labelled right away.
            int swap = randomInt(i, buttonCount - 1);  //生成 i - 9 的随机数
            int tmp = digitOrder[swap];               //随机

            //与 i 及其之后随机位置的数字交换
            digitOrder[swap] = digitOrder[i];
            digitOrder[i] = tmp;

            // The tag carries the digit value that onClick reads back; the text only shows it.
            numberButtons[i].setTag(Integer.valueOf(digitOrder[i]));
            numberButtons[i].setText("" + digitOrder[i]);
            numberButtons[i].setOnClickListener(this);

        }

        deleteView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View view, MotionEvent event) {

                int action = event.getAction();
                // Each press removes one digit; returning false lets the view go on with its own
                // handling, so the long-click listener below can still fire.
                if (action == MotionEvent.ACTION_DOWN) {

                    deleteLast();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (repeatRunnable != null)
                        view.removeCallbacks(repeatRunnable);
                    repeatRunnable = null;
                }
                return false;
            }
        });

        deleteView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Holding the delete view wipes the buffer and every box.
                clearAll();
                return true;
            }
        });
        // These steps reflect digits already in the buffer; with autoSubmit on and a full buffer,
        // checkAutoSubmit submits at once.
        for (int i = 0; i < buffer.length(); i++) {

            passwordBoxes[i].setTextColor(Color.parseColor("#FF333333"));
        }
        checkAutoSubmit();
        // INIT
        setButtonsClickable(true);
        // Box 0 gets the focus background as the starting state.
        passwordBoxes[0].setBackgroundResource(R.drawable.edit_pwd_fouce);

        if (null != eyeIcon) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Boxes are emptied first because the loops below append text rather than set
                    // it.
                    clearDisplay();
                    showPlain = !showPlain;
                    setEyeIcon(showPlain);
                    //显示明文
                    if (showPlain) {
                        //查询框里已有的内容显示出来
                        for (int i = 0; i < buffer.length(); i++) {
                            passwordBoxes[i].append(buffer.substring(i, i + 1));
                        }

                    } else {
                        //显示黑点
                        for (int i = 0; i < buffer.length(); i++) {
                            passwordBoxes[i].append("●");
                        }

                    }
                    isEnabled();
                }
            });
        }

    }

    private Runnable repeatRunnable;


    /**
     * 变更按钮events
     */
    public void setButtonsClickable(boolean enable) {
        for (int i = 0; i < numberButtons.length; i++) {
            numberButtons[i].setClickable(enable);
        }

        deleteView.setClickable(enable);
    }

    /**
     * 清空显示的密码
     */
    public void clearDisplay() {
        // Only text and color are reset; backgrounds and the buffer stay as they are.
        for (TextView v : passwordBoxes) {

            if (v != null) {
                v.setText("");
                v.setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

    /**
     * 清空所有
     */
    public void clearAll() {
        for (TextView v : passwordBoxes) {
            if (v != null) {
                v.setText("");
                v.setBackgroundResource(R.drawable.edit_pwd_normal);
                v.setTextColor(Color.parseColor("#FF333333"));
            }
        }
        // Box 0 regains focus after every box was set to normal.
        passwordBoxes[0].setBackgroundResource(R.drawable.edit_pwd_fouce);

        // clear data
        buffer.delete(0, buffer.length());  //清空密码内容
    }

    /**
     * 重置
     * 只有isClearable为true才清空
     */
    public void resetIfAllowed() {

        // Clearing proceeds only when the listener allows it, and box backgrounds are not reset
        // here.
        if (listener.isClearable()) {
            clearDisplay();
            buffer.delete(0, buffer.length());
            checkAutoSubmit();

        }
    }

    /**
     * 完成状态的样式
     */
    public void setFinishedStyle() {
        for (TextView v : passwordBoxes) {

            if (v != null) {
                v.setBackgroundResource(R.drawable.edit_pwd_finish);
            }
        }

    }

    /**
     * 绑定事件到见按钮
     *
     * @param view 点击view
     */
    @Override
    public void onClick(View view) {

        // Unboxes the Integer tag set in the constructor or setupKeys: digit buttons carry 0–9 and
        // the confirm button carries 10.
        int value = (int) view.getTag();

        if (value == buttonCount) {            //提交

            // Confirm with nothing entered disables the pressed button; checkAutoSubmit cannot
            // fire at length 0.
            if (buffer.length() == 0) {
                view.setEnabled(false);

                checkAutoSubmit();
            } else {
                submit();
            }
        } else {

            // Digits past the sixth are ignored.
            if (buffer.length() < passwordLength) {

                buffer.append(String.valueOf(value));

                clearDisplay();              //清楚显示
                if (showPlain) {

                    //覆盖到框里

                    for (int i = 0; i < buffer.length(); i++) {
                        // Every filled box is redrawn with a normal background and the next box
                        // gets focus. For buffer "37", box 0 shows 3, box 1 ends normal and box 2
                        // is focused. The i != 5 guard stops at the last box.
                        passwordBoxes[i].append(buffer.substring(i, i + 1));
                        passwordBoxes[i].setBackgroundResource(R.drawable.edit_pwd_normal);
                        if (i != 5) {
                            passwordBoxes[i + 1].setBackgroundResource(R.drawable.edit_pwd_fouce);
                        }

                    }

                } else {
                    for (int i = 0; i < buffer.length(); i++) {
                        // Same pass as above, but with a dot per digit.
                        passwordBoxes[i].append("●");
                        passwordBoxes[i].setBackgroundResource(R.drawable.edit_pwd_normal);
                        if (i != 5) {
                            passwordBoxes[i + 1].setBackgroundResource(R.drawable.edit_pwd_fouce);
                        }

                    }
                }

            }
            checkAutoSubmit();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of the back key is consumed; every other key event passes on.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            resetIfAllowed();
            return true;
        }
        return false;
    }

    /**
     * onPasswordComplete gets the entered digits; isClearable decides whether resetIfAllowed
     * clears.
     */
    public interface Listener<T> {
        void onPasswordComplete(String value);

        boolean isClearable();
    }


}
