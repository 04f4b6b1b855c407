/*
 * Handles a six-digit password typed on ten on-screen digit keys, with a confirm button, a delete
 * key, six password cells and six indicator views. Digit keys and confirm share onClick and are
 * told apart by the Integer tag that init assigns: 0 to 9 for digits and 10 for confirm. The typed
 * digits are kept in one StringBuilder. Each change redraws the cells and indicators, and
 * refreshState enables confirm at six digits (when the optional check box allows it) and, if
 * autoSubmit is set, submits at once. init must be called after the constructor and before input,
 * because it checks array sizes and attaches every listener.
 */
package com.rentato.mobilecashier.view.widgets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class PasswordInputController<T> implements View.OnClickListener,
        View.OnKeyListener {

    /**
     * Also the confirm button's tag and a switch case label, which works because a final int set
     * from a literal is a compile-time constant.
     */
    private final int buttonCount = 10;
    private final int passwordLength = 6;
    private TextView[] numberButtons;
    private TextView[] indicators;
    private TextView[] passwordViews;
    private CheckBox checkBox;
    private Button confirmButton;
    private View deleteButton;
    /**
     * Maps each button index to the digit it shows; init keeps it in natural order.
     */
    private int[] numberOrder;
    private StringBuilder password;
    private OnPasswordListener<T> listener;
    private boolean autoSubmit;
    private Runnable longPressRunnable;
    private boolean enabled = true;

    public PasswordInputController(TextView[] numberButtons,
                                   Button confirmButton,
                                   TextView[] indicators,
                                   View deleteButton,
                                   TextView[] passwordViews,
                                   OnPasswordListener<T> listener, boolean autoSubmit) {
        // A null argument leaves its field null; init then fails when it reads numberButtons or
        // passwordViews.
        if (numberButtons != null) {
            this.numberButtons = numberButtons;
        }
        if (confirmButton != null) {
            this.confirmButton = confirmButton;
        }
        if (deleteButton != null) {
            this.deleteButton = deleteButton;
        }
        if (passwordViews != null) {
            this.passwordViews = passwordViews;
        }
        this.autoSubmit = autoSubmit;
        // Not checked by init, yet indices 0 to 5 are used, so it needs at least six views.
        this.indicators = indicators;
        this.numberOrder = new int[buttonCount];
        for (int i = 0; i < buttonCount; i++) {
            numberOrder[i] = i;
        }
        password = new StringBuilder();
        this.listener = listener;
    }

    /**
     * Below six digits confirm is disabled; at six it is enabled unless a check box is set and
     * unticked. It returns the enabled field in both branches.
     */
    private boolean updateConfirmButton() {
        if (password.length() < passwordLength) {
            confirmButton.setEnabled(false);
        } else {
            if (checkBox == null || checkBox.isChecked()) {
                confirmButton.setEnabled(true);
            }
            return enabled;
        }
        return enabled;
    }

    private void submitPassword() {
        String pwd = password.toString();
        // Re-enables clicks on all keys before handing the password to the listener.
        setButtonsClickable(true);
        updateConfirmButton();
        // The buffer is not cleared here, so it still holds the submitted digits afterward.
        listener.onSubmit(pwd);
    }

    /**
     * Example with "123": the length drops to 2, cell 2 is cleared, indicator 2 turns orange and
     * indicator 3 grey. With an empty buffer nothing is removed, but cell 0 and indicators 0 and 1
     * are still updated.
     */
    private void deleteDigit() {
        if (password.length() > 0)
            password.deleteCharAt(password.length() - 1);
        passwordViews[password.length()].setText("");
        indicators[password.length()].setBackgroundColor(Color
                .parseColor("#FF8700"));
        // At length 5 there is no indicator 6 to reset.
        if (password.length() != 5) {
            indicators[password.length() + 1].setBackgroundColor(Color
                    .parseColor("#666666"));
        }
        passwordViews[password.length()]
                .setTextColor(Color.parseColor("#FF333333"));
        refreshState();
    }

    private void refreshState() {
        int len = password.length();
        // Same confirm rule as updateConfirmButton: on at six or more digits, subject to the check
        // box, and off below six.
        if (len >= passwordLength || len < 0) {
            if (checkBox == null || checkBox.isChecked()) {
                confirmButton.setEnabled(true);
            }
        } else {
            confirmButton.setEnabled(false);
        }

        // In autoSubmit mode the sixth digit submits at once, without pressing confirm.
        if (autoSubmit && len == passwordLength) {
            submitPassword();
        }
    }

    public void init() {
        // Example: a nine-key array throws here before any listener is attached.
        if (numberButtons.length != buttonCount ) {
            throw new IllegalArgumentException("the length of numberButtons do not match the require");
        }
        if (passwordViews.length != passwordLength) {
            throw new IllegalArgumentException("the length of password do not match the require");
        }
        // 数字键保持自然顺序，此交换不改变顺序
        for (int i = 1; i < numberButtons.length; i++) {
            // With the identity array x equals i, so both writes store i; for example i=4 gives
            // x=4 and numberOrder[4]=4.
            int x = numberOrder[i];
            numberOrder[i] = numberOrder[x];
            numberOrder[x] = x;
        }
        for (int i = 0; i < numberButtons.length; i++) {
            // The tag is the digit that onClick reads back; the label shows the same digit.
            numberButtons[i].setTag(numberOrder[i]);
            numberButtons[i].setText(numberOrder[i] + "");
            numberButtons[i].setOnClickListener(this);
        }

        // Delete removes a digit as soon as the finger goes down, not on click. Returning false
        // lets the view keep handling the touch, so the long-click listener below can still fire.
        deleteButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    deleteDigit();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (longPressRunnable != null)
                        v.removeCallbacks(longPressRunnable);
                    longPressRunnable = null;
                }
                return false;
            }
        });

        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Holding delete disables confirm and clears the whole entry through reset.
                confirmButton.setEnabled(false);
                reset();
                return true;
            }
        });

        // Tag 10 sends confirm clicks to the buttonCount case in onClick.
        confirmButton.setTag(buttonCount);
        confirmButton.setOnClickListener(this);
        // Recolours any cells already filled before init; with an empty buffer the loop does
        // nothing.
        for (int i = 0; i < password.length(); i++) {
            passwordViews[i].setTextColor(Color.parseColor("#FF333333"));
        }
        refreshState();
        setButtonsClickable(true);
        // Orange marks cell 0 as the next cell to fill.
        indicators[0].setBackgroundColor(Color.parseColor("#FF8700"));
    }

    /**
     * Passing null removes the gate, so six digits alone are enough to enable confirm.
     */
    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
        if (checkBox == null) {
            return;
        }
        this.checkBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton view,
                                                 boolean check) {
                        String pwd = password.toString();
                        // An empty entry keeps confirm off. Otherwise ticking enables it and
                        // unticking disables it, whatever the digit count: with "12", ticking
                        // enables confirm.
                        if (TextUtils.isEmpty(pwd)) {
                            confirmButton.setEnabled(false);
                            return;
                        }
                        if (check) {
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                });
    }

    public void setButtonsClickable(boolean flag) {
        for (int i = 0; i < numberButtons.length; i++) {
            numberButtons[i].setClickable(flag);
        }
        confirmButton.setClickable(flag);
        deleteButton.setClickable(flag);
    }

    /**
     * Clears the cell text only; the buffer and indicators are left as they are. onClick uses this
     * before redrawing every cell from the buffer.
     */
    public void clearPasswordViews() {
        for (TextView pwdView : passwordViews) {
            if (pwdView != null) {
                pwdView.setText("");
                pwdView.setTextColor(Color.parseColor("#FF333333"));
            }
        }
        confirmButton.setEnabled(false);

    }

    /**
     * Empties the buffer and the cells and turns every indicator grey, then colours indicator 0
     * with #e0615a; it does not call refreshState.
     */
    public void reset() {
        confirmButton.setEnabled(false);
        for (int i = 0; i < passwordViews.length; i++) {
            passwordViews[i].setText("");
            passwordViews[i].setTextColor(Color.parseColor("#FF333333"));
            indicators[i].setBackgroundColor(Color.parseColor("#666666"));
        }
        indicators[0].setBackgroundColor(Color.parseColor("#e0615a"));
        password.delete(0, password.length());
    }

    public void handleBack() {
        // The listener decides whether Back clears the entry; when it does, refreshState turns
        // confirm off because the buffer is empty.
        boolean flow = listener.canClear();
        if (flow) {
            clearPasswordViews();
            password.delete(0, password.length());
            refreshState();
        }
    }


    @Override
    public void onClick(View v) {
        // Only views given an Integer tag in init are registered here, so the cast always sees 0
        // to 10.
        int num = (Integer) v.getTag();
        switch (num) {
            default:
                // A seventh digit is ignored; refreshState still runs.
                if (password.length() < passwordLength) {
                    password.append(String.valueOf(num));
                    // Redraws from scratch. Example "12": i=0 writes "1", sets indicator 0 grey
                    // and 1 orange; i=1 writes "2", sets 1 grey and 2 orange. The orange indicator
                    // ends at the index equal to the length, and at six none is orange.
                    clearPasswordViews();
                    int length = password.length();
                    for (int i = 0; i < length; i++) {
                        passwordViews[i].append(password.substring(i, i + 1));
                        indicators[i].setBackgroundColor(Color
                                .parseColor("#666666"));
                        if (i != 5) {
                            indicators[i + 1].setBackgroundColor(Color
                                    .parseColor("#FF8700"));
                        }
                    }
                }
                refreshState();
                break;
            case buttonCount:
                // Pressing confirm with nothing typed disables confirm itself; otherwise whatever
                // the buffer holds is submitted.
                if (password.length() == 0) {
                    v.setEnabled(false);
                    refreshState();
                } else {
                    submitPassword();
                }
                break;
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only when Back is released and consumes that event; the key-down returns false.
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return false;
    }

    /**
     * onSubmit receives the typed digits; canClear tells handleBack whether to clear them.
     */
    public static interface OnPasswordListener<T> {
        public void onSubmit(String password);

        public boolean canClear();
    }

}
