/*
 * Builds the password dialog's content: a title bar with a back button, a password display area
 * and a ten-key numeric pad handed to a PasswordPad. The pad receives the digit keys, the eye
 * toggle, the confirm and delete keys, and six password cells. When it reports a complete password
 * through KeyboardCallback, the password goes to the listener's onPasswordChanged. Back and
 * display-area clicks also go to the listener, and clearPassword and resetKeyboard call the pad.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.keyview.PasswordPad;

public class PasswordDialogView {
    private TextView passwordContent;
    private PasswordPad<String> keyboard;
    private ImageView backButton;
    private ImageView eyeToggle;

    private Activity activity;
    private OnPasswordDialogListener listener;
    private View rootView;

    public PasswordDialogView(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.dialog_layout_password, null);
        // Set before initViews, which reads the title string through the activity; initKeyboard
        // runs after both.
        this.activity = activity;
        initViews(rootView);
        initKeyboard(rootView);
    }

    private void initViews(View view) {
        passwordContent = (TextView) view.findViewById(R.id.tv_password_content);
        View titleLayout = rootView.findViewById(R.id.il_title);
        backButton = (ImageView) titleLayout.findViewById(R.id.img_back);
        backButton.setImageResource(R.drawable.ic_back_cash);
        TextView title = (TextView) titleLayout.findViewById(R.id.tv_dialog_title);
        title.setText(activity.getString(R.string.please_input_password));

        backButton.setOnClickListener(clickListener);
        passwordContent.setOnClickListener(clickListener);
    }

    /**
     * Field initializer, so it already exists when initViews runs inside the constructor.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }

            // Two separate checks; the ids differ, so at most one callback fires for a click.
            if (v.getId() == R.id.img_back) {
                listener.onBackClick(v);
            }

            if(v.getId() == R.id.tv_password_content) {
                listener.onContentClick(v);
            }
        }
    };



    private void initKeyboard(View view)
    {

        eyeToggle = (ImageView)view.findViewById(R.id.open_close_eyes);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.view_Group);
        // Each array index equals the key's digit. In rows 0 to 2 the slot is i*3+j+1, so row 1,
        // column 2 gives 1*3+2+1 = 6.
        TextView[] btns = new TextView[10];
        ViewGroup numPad = (ViewGroup) viewGroup.findViewById(R.id.num_pad);
        for (int i = 0; i < 3; i++) {
            ViewGroup layout = (ViewGroup) numPad.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                btns[i * 3 + j + 1] = (TextView) layout.getChildAt(j);
            }
        }
        // In the fourth row, child 1 is the zero key and child 2 is delete; child 0 is not used.
        ViewGroup lastLayout = (ViewGroup) numPad.getChildAt(3);
        btns[0] = (TextView) lastLayout.getChildAt(1);
        TextView confirmButton = (TextView) viewGroup.findViewById(R.id.password_confirm);
        View deleteButton = lastLayout.getChildAt(2);
        TextView[] password = new TextView[6];
        ViewGroup passwordGroup = (ViewGroup) viewGroup.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < 6; i++) {
            // Only even-numbered children are taken, so the six cells are children 0, 2, 4, 6, 8
            // and 10.
            password[i] = (TextView) passwordGroup.getChildAt(i * 2);
        }

        keyboard = new PasswordPad<>(btns, eyeToggle, confirmButton, deleteButton, password, new KeyboardCallback(), true);
        // Wires the keys on the pad right after it is built.
        keyboard.setupKeys();
    }

    class KeyboardCallback implements PasswordPad.Callback {

        @Override
        public void onPasswordComplete(String password) {
            if (listener == null) {
                return;
            }

            // Passed on only when a listener is set.
            listener.onPasswordChanged(password);
        }

        @Override
        public boolean isClearable() {
            return false;
        }
    }

    public View getView()
    {
        return rootView;
    }

    public void setListener(OnPasswordDialogListener listener)
    {
        this.listener = listener;
    }

    public void clearPassword() {
        // Both clear methods only call the pad.
        keyboard.clearAll();
    }

    public void resetKeyboard() {
        keyboard.clearDisplay();
    }

    public interface OnPasswordDialogListener {
        void onBackClick(View view);
        void onPasswordChanged(String password);
        void onContentClick(View view);
    }
}
