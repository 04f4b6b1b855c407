/*
 * Runs the SMS-code step of identity verification. It reads the password type, mobile number and
 * ID number from the launching intent, shows a hint with the number highlighted and starts a
 * 60-second resend countdown. Digits come from a 12-cell on-screen keypad that pushes onto a stack
 * of at most six entries and writes the stack's concatenation into the code field; a watcher
 * enables the next button once the field holds six characters. Submitting sends the code with
 * session-derived ids to the cashier API, and status 00000000 opens the set-or-change-password
 * screen with the same type, ID number and code. Tapping the resend area restarts the countdown
 * and asks for a new code through the ID-verify call.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.QbDialog;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Adds itself to the session's activity list during initViews, so the error-dialog path in
 * verifyMsgCode can finish it together with the other screens in that list.
 */
public class IdentifyAuthenticationAuthCodeActivity extends BaseActivity {
    private TitleBar titleBar;
    Handler handler;

    private String passwordType;
    private String mobileNo;
    private String idNo;
    /**
     * Holds the code last submitted; verifyMsgCode overwrites it with the trimmed field text
     * before sending and passes it on to the next screen.
     */
    private String authCode;

    private SmsCountDownTimer countDownTimer;
    private TextView phoneNumberText;
    private EditText authCodeInput;

    private LinearLayout obtainCodeLayout;
    private TextView countSecondText;
    private TextView getAgainText;
    private TextView smsErrText;
    private Button nextButton;
    private GridView keypadGrid;
    private ImageView clearButton;

    /**
     * Scratch copy of digitStack's size, refreshed by each keypad method before use rather than
     * kept in step on its own.
     */
    private int digitCount;
    /**
     * Keypad digits in entry order; the code field is rewritten from this stack after each keypad
     * tap, so while input comes from the keypad the field mirrors the stack.
     */
    private Stack<String> digitStack = new Stack<>();
    /**
     * Last concatenation of digitStack handed back to the keypad listeners; it stays null until
     * the first digit is appended.
     */
    private String inputCode;
    private PaySession appManager;
    private String userId;
    private String token;

    /**
     * A null context returns without launching anything. The three extra keys must match those
     * read back in readIntentExtras; a missing extra arrives there as null.
     */
    public static void start(Context context, String passwordType, String mobileNo, String idNo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IdentifyAuthenticationAuthCodeActivity.class);
        intent.putExtra("passwordType", passwordType);
        intent.putExtra("mobileNo", mobileNo);
        intent.putExtra("idNo", idNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_authentication_auth_code);
        readIntentExtras();
        appManager = PaySession.getInstance();
        // userId is filled from the session's order number and token from the session's user id;
        // both go into every request built in verifyMsgCode and resendSmsCode.
        userId = appManager.getOrderNo();
        token = appManager.getUserId();
        handler = new Handler();
        // initViews must run before startCountdown, because startCountdown recolors getAgainText,
        // which only initViews looks up; swapping the two would dereference a null field.
        initViews();
        startCountdown();
    }

    /**
     * Paints the whole title in R.color.titile, then spans character index 5 alone, the first "2"
     * of the fixed title, with R.color.tx_bule.
     */
    private void showSmsTitle(TextView text) {
        text.setTextColor(getResources().getColor(R.color.titile));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.tx_bule));
        SpannableString foregroundColorSpanStr = new SpannableString(
                "短信验证(2/2)");
        foregroundColorSpanStr.setSpan(foregroundColorSpan, 5, 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setText(foregroundColorSpanStr);
    }

    /**
     * The prefix before the number is six characters long, so the span from 6 to 6 plus the
     * number's length covers exactly the number: an 11-digit number is colored over indices 6 to
     * 17. A null mobileNumber would concatenate as text but throw at length().
     */
    private void showPhoneHint(TextView txTel, String mobileNumber) {
        txTel.setTextColor(getResources().getColor(R.color.titile));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.tx_bule));
        SpannableString foregroundColorSpanStr = new SpannableString(
                "请输入手机号" + mobileNumber + "收到的短信验证码");
        foregroundColorSpanStr.setSpan(foregroundColorSpan, 6,
                mobileNumber.length() + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txTel.setText(foregroundColorSpanStr);
    }

    /**
     * Rereads the field with trim() instead of reusing submitAuthCode's space-stripped value,
     * builds the request from the session ids, the ID number and the type, and shows progress
     * until either callback hides it.
     */
    private void verifyMsgCode(final String passwordType) {
        authCode = authCodeInput.getText().toString().trim();
        JSONObject object = RequestModel.getInstance().getMsgVerify(userId, token, authCode, idNo, passwordType);
        showProgress();
        CashierApi.getInstance().verifyShortMessage(object, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel resutlModel) {
                hideProgress();

                resutlModel.toString();
                // Only status 00000000 moves on; it forwards passwordType, idNo and the sent code
                // to SetOrChangePassWordActivity without finishing this screen.
                if (resutlModel.getStatus().equals("00000000")) {
                    SetOrChangePassWordActivity.start(IdentifyAuthenticationAuthCodeActivity.this, passwordType, idNo, authCode);
                } else if ("06016021".equals(resutlModel.getStatus())||"06016019".equals(resutlModel.getStatus())) {
                    QbDialog.showSingleButtonDialog(IdentifyAuthenticationAuthCodeActivity.this,getString(R.string.sms_code_error),null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < PaySession.getInstance().getActivities().size(); i++) {
                                if (PaySession.getInstance().getActivities().get(i) != null &&
                                        !PaySession.getInstance().getActivities().get(i).isFinishing()) {
                                    PaySession.getInstance().getActivities().get(i).finish();
                                }
                            }
                            PaySession.getInstance().setStep(3);
                        }
                    });
                } else {
                    // Any other status shows the server's message as a short toast, and the user
                    // can correct the code and submit again.
                    Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this,
                            resutlModel.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }

                Logger.e("IdentifyAuthenticationAuthCodeActivity", resutlModel.getStatus()+ resutlModel.getResult());
            }
            @Override
            public void onFailure(String text) {
                // On a transport failure only the progress is hidden and the error logged; the
                // user sees no message.
                hideProgress();
                Logger.e("IdentifyAuthenticationAuthCodeActivity", "onError" + text);
            }
        });
    }

    /**
     * Asks for a new SMS by repeating the ID-verify call with the same session ids, ID number and
     * password type. A status other than 00000000 shows the returned message; the countdown the
     * caller already restarted keeps running either way.
     */
    private void resendSmsCode(final String passwordType) {
        JSONObject idVerify = RequestModel.getInstance().getIdVerify(userId, token, idNo, passwordType);
        showProgress();
        CashierApi.getInstance().verifyId(idVerify, new CashierApi.Callback<IdVerifyModel>() {
            @Override
            public void onSuccess(IdVerifyModel idVerifyModel) {
                hideProgress();
                if (!idVerifyModel.getStatus().equals("00000000")) {
                    if (idVerifyModel.getStatus().equals("010260039")) {
                    }
                    Toast.makeText(IdentifyAuthenticationAuthCodeActivity.this,
                            idVerifyModel.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
                Logger.e("IdentifyAuthenticationAuthCodeActivity", idVerifyModel.getStatus()+ idVerifyModel.getResult());

            }
            @Override
            public void onFailure(String text) {
                hideProgress();
                Logger.e("IdentifyAuthenticationAuthCodeActivity", "onError" + text);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        passwordType = intent.getStringExtra("passwordType");
        mobileNo = intent.getStringExtra("mobileNo");
        idNo = intent.getStringExtra("idNo");
    }

    /**
     * Counts 60 seconds in 1-second ticks; the resend area is made unclickable on each tick and
     * clickable again in onFinish.
     */
    private void startCountdown() {
        getAgainText.setTextColor(getResources().getColor(R.color.font_grey));
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    private void initViews() {
        // Any type other than create, null included, shows the introduction block and the
        // find-pay-code title; create gets the identity-code title only.
        if(!"create".equals(passwordType)) {
            LinearLayout llintroduce = (LinearLayout) findViewById(R.id.ly_introduce);
            llintroduce.setVisibility(View.VISIBLE);
            showSmsTitle((TextView) findViewById(R.id.tv_introduce));
            titleBar = initTitleBar(getResources().getString(R.string.find_pay_code));
        } else {
            titleBar = initTitleBar(getResources().getString(R.string.code_identity));
        }
        // Registering here, before any request can be sent, lets the dialog's finish loop in
        // verifyMsgCode close this screen as well.
        PaySession.getInstance().getActivities().add(this);
        titleBar.setBackIcon(R.drawable.ic_title_back,0).setBackClickListener(null);
        phoneNumberText = (TextView) findViewById(R.id.phone_number);
        showPhoneHint(phoneNumberText, mobileNo);
        authCodeInput = (EditText) findViewById(R.id.auth_code);
        clearButton = (ImageView) findViewById(R.id.img_clear);
        authCodeInput.addTextChangedListener(authCodeWatcher);
        // Requests the soft keyboard for the code field once, 500 ms after setup; the task runs on
        // a java.util.Timer thread, not the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        authCodeInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(authCodeInput, 0);
            }
        }, 500);

        smsErrText = (TextView) findViewById(R.id.tv_sms_err);
        obtainCodeLayout = (LinearLayout) findViewById(R.id.obtain_code);
        countSecondText = (TextView) findViewById(R.id.count_second);
        // The seconds label starts hidden; the first onTick shows it.
        countSecondText.setVisibility(View.GONE);
        getAgainText = (TextView) findViewById(R.id.get_again);
        obtainCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start() restarts the full 60-second count. The layout is only clickable between
                // onFinish and the next tick, so a resend normally follows a finished count.
                countDownTimer.start();
                getAgainText.setTextColor(getResources().getColor(R.color.font_grey));
                resendSmsCode(passwordType);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field first fires the watcher, which disables the next button;
                // clearInput then empties the stack so the next keypad digit starts a fresh code.
                authCodeInput.setText("");
                clearInput();
            }
        });
        nextButton = (Button) findViewById(R.id.btn_next);
        // Stays disabled until authCodeWatcher sees at least six characters in the field.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAuthCode();
            }
        });
        keypadGrid = (GridView) findViewById(R.id.MyPwdInput_list);
        keypadGrid.setAdapter(new PasswordKeypadAdapter());
        setKeypadListeners();
    }

    private void submitAuthCode() {
        // Spaces are stripped before checking. An empty value shows the empty-code note, fewer
        // than six characters shows the short-code note, exactly six submits, and a longer value
        // triggers none of these.
        String mSmsCode = authCodeInput.getText().toString().replaceAll(" ", "");
        //输入框内容是否为空
        if (TextUtils.isEmpty(mSmsCode)) {
            smsErrText.setVisibility(View.VISIBLE);
            smsErrText.setText(getResources().getText(R.string.sms_err_note_null));
        } else {
            //判断验证码是否6位
            if (mSmsCode.length() < 6) {
                smsErrText.setVisibility(View.VISIBLE);
                smsErrText.setText(getResources().getText(R.string.sms_err_note));
            } else if (mSmsCode.length() == 6) {
                authCode = mSmsCode;
                //验证短信
                verifyMsgCode(passwordType);
            }
        }
    }

    /**
     * Hides the error note on every edit, with INVISIBLE keeping its layout space, and enables the
     * next button at six or more characters, whether the text came from the keypad, the clear
     * button or typing.
     */
    TextWatcher authCodeWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //隐藏错误提示
            smsErrText.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean shouldEnableButton = false;
            if (s.length() >= 6) {
                shouldEnableButton = true;
            }
            nextButton.setEnabled(shouldEnableButton);
        }
    };

    /**
     * Drives the resend label: each tick blocks the resend area and shows the remaining seconds,
     * and the finish call recolors the label with R.color.tx_bule and makes the area clickable
     * again.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getAgainText.setText("重新获取");
            getAgainText.setPadding(0, 0,0,0);
            getAgainText.setTextColor(getResources().getColor(R.color.tx_bule));
            countSecondText.setVisibility(View.GONE);
            obtainCodeLayout.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
                obtainCodeLayout.setClickable(false);
                countSecondText.setVisibility(View.VISIBLE);
                // Integer division truncates, so 42,700 ms left shows "42s".
                countSecondText.setText(millisUntilFinished / 1000 + "s");
                countSecondText.setPadding(10, 0, 0, 0);
                getAgainText.setText("重新获取");
                getAgainText.setPadding(0, 0, 20, 0);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.tx_bule));
                ForegroundColorSpan foregroundColorSpanStr = new ForegroundColorSpan(
                        getResources().getColor(R.color.font_grey));

                // The span runs from 0 to length minus 1, so only the digits are recolored and the
                // trailing "s" keeps the base color: for "42s", indices 0 to 2 cover "42".
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(countSecondText.getText().toString());
                spanBuilder.setSpan(foregroundColorSpan, 0, countSecondText.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                countSecondText.setText(spanBuilder);
        }
    }

    /**
     * 清除全部输入
     */
    private void clearInput() {
        // Pops size() times, leaving the stack empty. inputCode is not reset here; it keeps the
        // old code until the next append or delete rebuilds it.
        if (!digitStack.isEmpty()) {
            digitCount = digitStack.size();
            for (int i = 0; i < digitCount; i++) {
                digitStack.pop();
            }
        }
    }

    /**
     * Once six digits are stored, it ignores the new one and returns the previous inputCode
     * unchanged, so keypad input never passes six digits. Otherwise it pushes the digit and
     * rebuilds the whole string from the stack: after 1, 2, 3 it returns "123".
     */
    public String appendDigit(String digit) {
        digitCount = digitStack.size();

        if (digitCount < 6) {
            digitStack.add(digit);
            digitCount = digitStack.size();
            StringBuffer sb = new StringBuffer();
            for (String digits : digitStack) {
                sb.append(digits);
            }
            inputCode = sb.toString();

            if (digitCount == 6) {
                // postInvalidate schedules a redraw of the keypad when the sixth digit lands.
                keypadGrid.postInvalidate();
            }
        }

        return inputCode;
    }

    /**
     * Maps grid positions to keys: 0 to 8 enter digits 1 to 9, 10 enters 0, 11 deletes one digit,
     * and 9 is the blank cell that does nothing. Each handled tap replaces the field with the
     * string the stack methods return.
     */
    public void setKeypadListeners() {

        keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 11) {
                    authCodeInput.setText(deleteLastDigit());
                } else if (position == 10) {
                    authCodeInput.setText(appendDigit("0"));
                } else if (position == 9) {
                } else {
                    authCodeInput.setText(appendDigit((position + 1) + ""));
                }
            }
        });
        keypadGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Reassigned in every branch before it is returned, so no value carries over between
            // presses.
            boolean consumed = false;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on the delete cell empties both the digit stack and the field. A
                // long press on a digit cell enters it once. Both return true, so no click follows.
                if (position == 11) {
                    consumed = true;
                    clearInput();
                    authCodeInput.setText("");
                } else if (position == 10) {
                    consumed = true;
                    authCodeInput.setText(appendDigit("0"));
                } else if (position == 9) {
                    consumed = false;
                } else {
                    consumed = true;
                    authCodeInput.setText(appendDigit((position + 1) + ""));
                }

                return consumed;
            }
        });
    }

    /**
     * Pops one digit and rebuilds the string from what remains, so "1234" becomes "123"; on an
     * empty stack it returns "", which clears the field.
     */
    public String deleteLastDigit() {
        if (!digitStack.isEmpty()) {
            digitStack.pop();
            digitCount = digitStack.size();

            if (digitCount < 7) {
                keypadGrid.invalidate();
            }

            StringBuffer sb = new StringBuffer();
            for (String digits : digitStack) {
                sb.append(digits);
            }
            inputCode = sb.toString();
        } else {
            inputCode = "";
        }

        return inputCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views of a destroyed screen.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Twelve cells laid out as the keypad: positions 0 to 8 show 1 to 9, 9 hides both the text and
     * the delete icon, 10 shows 0, and 11 shows only the delete icon. This order must match the
     * position checks in setKeypadListeners.
     */
    class PasswordKeypadAdapter extends BaseAdapter {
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
            // Inflates a new cell on every call and ignores convertView.
            LayoutInflater inflater = LayoutInflater.from(IdentifyAuthenticationAuthCodeActivity.this);
            convertView = inflater.inflate(R.layout.myinputviewlist_item, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.myInputPwdListItem_tv);
            if (position == 9) {
                textView.setVisibility(View.GONE);
                textView.setTextSize(24);
                textView.setTextColor(getResources().getColor(R.color.input_num_black));
                textView.getPaint().setFakeBoldText(true);
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
            } else if (position == 10) {
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setTextSize(24);
                textView.setTextColor(getResources().getColor(R.color.input_num_black));
                textView.getPaint().setFakeBoldText(true);
                textView.setText(0 + "");
            } else if (position == 11) {
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            } else {
                textView.setText("" + (position + 1));
                convertView.findViewById(R.id.myInputPwdListItem_delete).setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setTextSize(24);
                textView.setTextColor(getResources().getColor(R.color.input_num_black));
                textView.getPaint().setFakeBoldText(true);
            }
            return convertView;
        }
    }

}
