/*
 * Collects an ID card number for the identity step of a payment-password flow, then asks the
 * server to verify it. Input arrives from the soft keyboard or from a 12-key on-screen keypad.
 * Keypad presses go through inputStack, which rebuilds the full string and writes it into
 * cardIdInput. The text watcher enables the next button at 18 characters. The click checks that
 * the text is not empty and matches the 15- or 18-character pattern before requestIdVerify sends
 * it with orderNo, userId and passwordType. KeypadAdapter's cell layout and setupKeypad's
 * position-to-key mapping must stay in step.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 身份证验证
 */
public class IdentityAuthenticationIdCodeActivity extends BaseActivity {

    /**
     * Keypad entries in order, one key per element, capped at 18 by appendDigit. Keypad presses
     * write the stack's rebuilt contents back into the field, not the field's own text.
     */
    private Stack<String> inputStack = new Stack<>();
    private int inputLength;
    /**
     * Last string built from inputStack; it is returned unchanged when a press changes nothing,
     * such as appending to a full stack.
     */
    private String inputText;
    Handler handler;
    private TitleBar titleBar;
    private Button nextButton;
    private ClearEditText cardIdInput;
    private GridView keypadGrid;
    private PaySession appSession;
    /**
     * Read from the launch intent. "create" selects the plain identify title; any other value,
     * including null, shows the introduction and the find-pay-code title. It is also forwarded to
     * the auth-code screen.
     */
    private String passwordType;
    private String idCode;
    private String orderNo;
    private String userId;
    private TextView errorText;


    /**
     * A null context is ignored instead of starting anything; the type reaches passwordType
     * through readIntent.
     */
    public static void start(Context context, String type) {
        if (context == null) return;
        Intent intent = new Intent(context, IdentityAuthenticationIdCodeActivity.class);
        intent.putExtra("passwordType", type);
        context.startActivity(intent);
    }

    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            text = charSequence;
        }

        // Any edit hides a validation error shown earlier.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            errorText.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts the raw text, spaces included: 18 or more characters enables next, fewer
            // disables it.
            if (editable.length() >= 18) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    /**
     * Gives the whole view the title colour, then a span from index 6 to 7 recolours one
     * character. In "身份证验证(1/2)", indices 0-4 are the five leading characters and 5 is the
     * bracket, so only the "1" turns blue.
     */
    private void applyTitleStyle(TextView title) {
        title.setTextColor(getResources().getColor(R.color.titile));
        ForegroundColorSpan blue = new ForegroundColorSpan(getResources().getColor(R.color.tx_bule));
        SpannableString sp = new SpannableString("身份证验证(1/2)");
        sp.setSpan(blue, 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        title.setText(sp);
    }

    /**
     * Checks format only: exactly 15 digits, or 17 digits followed by a digit or uppercase X. For
     * example "12345678901234567X" matches the second alternative, while a lowercase x or 16
     * digits fails. A null idNo makes Pattern.matches throw.
     */
    public static boolean isValidIdCard(String idNo) {
        String regularExpression = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        return Pattern.matches(regularExpression, idNo);
    }

    /**
     * Strips spaces, builds the request through RequestModel and shows progress until a callback
     * arrives. When the status equals "00000000" it opens the auth-code screen with passwordType,
     * the response's holder mobile and the stripped number; any other status toasts the server
     * message. A failure only hides progress and logs.
     */
    private void requestIdVerify(String type) {
        idCode = cardIdInput.getText().toString().replaceAll(" ", "");
        JSONObject param = RequestModel.getInstance().getIdVerify(orderNo, userId, idCode, type);
        showProgress();
        CashierApi.getInstance().verifyId(param, new CashierApi.Callback<IdVerifyModel>() {
            @Override
            public void onSuccess(IdVerifyModel model) {
                hideProgress();
                if (model.getStatus().equals("00000000")) {
                    String mobileNo = model.getHolderMobile();
                    IdentifyAuthenticationAuthCodeActivity.start(IdentityAuthenticationIdCodeActivity.this, passwordType, mobileNo, idCode);
                } else {
                    Toast.makeText(IdentityAuthenticationIdCodeActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Logger.e("IdentityAuthenticationIdCodeActivity", model.getStatus() + model.getResult());
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                Logger.e("IdentityAuthenticationIdCodeActivity", "onError" + errorMessage);
            }
        });
    }

    /**
     * Pushes key only while fewer than 18 entries exist, then rebuilds inputText from the bottom
     * of the stack up. Example: 17 entries spelling "12345678901234567" plus X give
     * "12345678901234567X", and the grid is redrawn. With 18 entries already, nothing is pushed
     * and the previous inputText is returned.
     */
    private String appendDigit(String key) {
        inputLength = inputStack.size();
        if (inputLength < 18) {
            inputStack.add(key);
            inputLength = inputStack.size();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < inputLength; i++) {
                stringBuffer.append(inputStack.elementAt(i));
            }
            inputText = stringBuffer.toString();
            if (inputLength == 18) {
                keypadGrid.postInvalidate();
            }
        }
        return inputText;
    }

    /**
     * Must run before initViews, which branches on passwordType.
     */
    private void readIntent() {
        passwordType = getIntent().getStringExtra("passwordType");
    }

    private void initViews() {
        // Registered in the session list so the card-binding screen can finish it along with the
        // rest of the flow.
        PaySession.getInstance().getActivities().add(this);
        if (!"create".equals(passwordType)) {
            LinearLayout layoutIntroduce = (LinearLayout) findViewById(R.id.ly_introduce);
            layoutIntroduce.setVisibility(View.VISIBLE);
            TextView textIntroduce = (TextView) findViewById(R.id.tv_introduce);
            applyTitleStyle(textIntroduce);
            titleBar = initTitleBar(getResources().getString(R.string.find_pay_code));
            titleBar.setBackIcon(R.drawable.ic_title_back, 0).setBackClickListener(null);
        } else {
            titleBar = initTitleBar(getResources().getString(R.string.identify));
            titleBar.setBackIcon(R.drawable.ic_title_back, 0).setBackClickListener(null);
        }

        cardIdInput = (ClearEditText) findViewById(R.id.test_et_input);
        cardIdInput.addTextChangedListener(textWatcher);
        // Requests the soft keyboard 500 ms after setup; the TimerTask runs on the Timer's
        // background thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        cardIdInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(cardIdInput, 0);
            }
        }, 500);

        errorText = (TextView) findViewById(R.id.tv_id_err);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        keypadGrid = (GridView) findViewById(R.id.MyPwdInput_list);
        keypadGrid.setAdapter(new KeypadAdapter());
        setupKeypad();
    }

    /**
     * Pops every entry. inputText keeps its old value, and the caller empties the field itself.
     */
    private void clearInput() {
        if (!inputStack.isEmpty()) {
            inputLength = inputStack.size();
            for (int i = 0; i < inputLength; i++) inputStack.pop();
        }
    }

    /**
     * Pops the top entry, rebuilds inputText from the rest and redraws the grid, so "123" becomes
     * "12". With an empty stack nothing is popped and the last built inputText is returned as is.
     */
    private String deleteDigit() {
        if (!inputStack.isEmpty()) {
            inputStack.pop();
            inputLength = inputStack.size();
            if (inputLength < 18) {
                keypadGrid.invalidate();
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < inputLength; i++) {
                stringBuffer.append(inputStack.elementAt(i));
            }
            inputText = stringBuffer.toString();
        }
        return inputText;
    }

    /**
     * Validates the space-stripped text in order: empty text shows the null hint, a pattern
     * mismatch shows the error note, and only a match sends the request.
     */
    private void onNextClicked() {
        String code = cardIdInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(code)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getText(R.string.id_code_null_hint));
        } else {
            if (isValidIdCard(code)) {
                requestIdVerify(passwordType);
            } else {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getText(R.string.id_err_note));
            }

        }
    }

    /**
     * Maps grid positions to keys: 0-8 give "1" to "9", 9 gives "X", 10 gives "0", and 11 deletes.
     * Each press replaces the whole field text with the stack's string, so characters typed
     * another way are overwritten.
     */
    public void setupKeypad() {
        keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 11) {
                    cardIdInput.setText(deleteDigit());
                } else {
                    String text = position == 10 ? '0' + "" : position == 9 ? 'X' + "" : (position + 1) + "";
                    cardIdInput.setText(appendDigit(text));
                }
            }
        });

        keypadGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            boolean result = false;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on delete clears every entry and returns true, consuming the event.
                // Other keys append and also return true, so the click does not add a second entry.
                if (position == 11) {
                    result = true;
                    clearInput();
                    cardIdInput.setText("");
                } else {
                    result = true;
                    String text = position == 10 ? '0' + "" : position == 9 ? 'X' + "" : (position + 1) + "";
                    cardIdInput.setText(appendDigit(text));
                }
                return result;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_authentication_id_code);
        readIntent();
        // orderNo and userId are read from the session once here, before initViews, and reused by
        // every verification request.
        appSession = PaySession.getInstance();
        orderNo = appSession.getOrderNo();
        userId = appSession.getUserId();
        handler = new Handler();
        initViews();

    }

    /**
     * Draws twelve keys matching setupKeypad: positions 0-8 show 1-9, 9 shows X, 10 shows 0, and
     * 11 shows only the delete icon. getView inflates a fresh cell on each call without reusing
     * convertView. getItem and getItemId return null and 0 because clicks are resolved by position
     * alone.
     */
    class KeypadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(IdentityAuthenticationIdCodeActivity.this)
                    .inflate(R.layout.myinputviewlist_item, parent, false);
            TextView v = (TextView) convertView.findViewById(R.id.myInputPwdListItem_tv);
            if (position == 9) {
                v.setVisibility(View.VISIBLE);
                v.setText("X");
                v.setTextSize(24);
                v.setTextColor(getResources().getColor(R.color.input_num_black));
                TextPaint tp = v.getPaint();
                tp.setFakeBoldText(true);
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
            } else if (position == 10) {
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
                v.setTextSize(24);
                v.setTextColor(getResources().getColor(R.color.input_num_black));
                TextPaint tp = v.getPaint();
                tp.setFakeBoldText(true);
                v.setText("0");
            } else if (position == 11) {
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
            } else {
                v.setText("" + (position + 1));
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
                v.setTextSize(24);
                v.setTextColor(getResources().getColor(R.color.input_num_black));
                TextPaint tp = v.getPaint();
                tp.setFakeBoldText(true);
            }
            return convertView;
        }
    }
}
