/*
 * Verifies the SMS code that completes binding a card to the payment session. start carries the
 * card and holder details as extras; initViews copies them into fields, masks the mobile number,
 * starts the resend countdown and raises the keyboard. The code button calls sendSms and restarts
 * the countdown. The next button checks the code format and calls submitAddCard, whose status
 * decides among finishing every screen registered in PaySession, opening the bank-password screen
 * and showing an SMS-error dialog. Masked certificate numbers and holder names are swapped for the
 * session's ToAuthModel values before each request.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.FormValidator;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ResendCountdown;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.QbDialog;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 绑卡短信验证码校验界面
 */
public class MobileCheckActivity extends BaseActivity {

    private String cardNo;
    private String holderName;
    private String mobileNo;
    private String certNo;
    /**
     * Starts as an empty string, but initViews overwrites it from the intent, where a missing
     * extra gives null.
     */
    private String cardExp = "";
    private TextView sendCodeButton;
    private TextView countdownText;
    private TextView mobileText;
    private Button nextButton;
    private ClearEditText codeInput;
    private ResendCountdown countDownTimer;
    /**
     * Application context handed to each ResendCountdown.
     */
    private Context appContext;
    private String bankCode;
    private String bankName;
    private String cvv = "";
    private String cardType;

    /**
     * All nine values travel as string extras under fixed keys that initViews reads back; the
     * holder name uses the key "name".
     */
    public static void start(Activity context, String cardNo, String cardType, String mobileNo, String cardExp, String cvv, String name, String certNo, String bankCode, String bankName) {
        Intent intent = new Intent(context, MobileCheckActivity.class);
        intent.putExtra("mobileNo", mobileNo);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardType", cardType);
        intent.putExtra("cardExp", cardExp);
        intent.putExtra("cvv", cvv);
        intent.putExtra("name", name);
        intent.putExtra("certNo", certNo);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("bankName", bankName);
        context.startActivity(intent);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the SMS, then restarts the ResendCountdown built with 60000 and 1000.
            // initViews has normally created it already, so it is reused.
            if (v.getId() == R.id.btn_code) {
                sendSms();
                if (countDownTimer == null) {
                    countDownTimer = new ResendCountdown(appContext, countdownText, sendCodeButton, 60000, 1000);
                }
                countDownTimer.start();
            } else if (v.getId() == R.id.btn_next) {
                // Only a code that FormValidator accepts is submitted; otherwise a toast asks for
                // a correct code.
                if (FormValidator.isValidCode(codeInput.getText().toString())) { // 校验验证码
                    submitAddCard();
                } else {
                    ToastUtil.showToast(MobileCheckActivity.this, "请输入正确的验证码");
                }
            }
        }
    };

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty code enables next; the format check waits for the click.
            if (codeInput.getText().toString().length() > 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    private void initViews() {
        initTitleBar(getString(R.string.code_identity)).showBackIcon().setBackClickListener(null);
        // Registered so submitAddCard can finish this screen together with the rest of the flow.
        PaySession.getInstance().getActivities().add(this);
        sendCodeButton = (TextView) findViewById(R.id.btn_code);
        countdownText = (TextView) findViewById(R.id.btn_time);
        nextButton = (Button) findViewById(R.id.btn_next);
        mobileText = (TextView) findViewById(R.id.tv_mobile_no);
        codeInput = (ClearEditText) findViewById(R.id.edit_code);
        sendCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(inputWatcher);
        mobileNo = getIntent().getStringExtra("mobileNo");
        cardExp = getIntent().getStringExtra("cardExp");
        cvv = getIntent().getStringExtra("cvv");
        holderName = getIntent().getStringExtra("name");
        certNo = getIntent().getStringExtra("certNo");
        cardNo = getIntent().getStringExtra("cardNo");
        cardType = getIntent().getStringExtra("cardType");
        bankCode = getIntent().getStringExtra("bankCode");
        bankName = getIntent().getStringExtra("bankName");
        // Keeps the first three and last four characters around four stars, so "13812345678"
        // becomes "138****5678". mobileNo must be non-null and at least four characters long, or
        // substring throws.
        mobileText.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(mobileNo.length() - 4, mobileNo.length()));
        // The countdown starts as soon as the screen opens, though no SMS is sent here; only the
        // code button calls sendSms.
        countDownTimer = new ResendCountdown(appContext, countdownText, sendCodeButton, 60000, 1000);
        countDownTimer.start();

        //弹出键盘
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // Shows the soft keyboard 500 ms after focus is requested; the TimerTask runs on the
        // Timer's background thread.
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(codeInput, 0);
            }
        }, 500);

    }

    /**
     * 发送短信
     */
    private void sendSms() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        // Local copies let a masked certNo or holderName be replaced for this request without
        // changing the fields. A value containing "*" is taken from the session's ToAuthModel; a
        // null certNo or holderName throws at these checks.
        String cardNo = this.cardNo;
        String mobileNo = this.mobileNo;
        String cardExp = this.cardExp;
        String certNo = this.certNo;
        String cvv2 = this.cvv;
        String holderName = this.holderName;
        String cardType = this.cardType;
        PaySession session = PaySession.getInstance();
        if (certNo.contains("*")) {
            certNo = session.getToAuthModel().getHolderIdNo();
        }
        if (holderName.contains("*")) {
            holderName = session.getToAuthModel().getHolderName();
        }
        // The certificate type is fixed to "IDCARD", several optional values go as empty strings,
        // and the order and user id come from PaySession.
        JSONObject json = RequestModel.getInstance().getSendmeg(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId(),
                mobileNo, cardType, cvv2, cardNo, cardExp, "IDCARD", certNo, "", holderName, "", "", bankCode);
        CashierApi.getInstance().fetchMerchantMessage(json, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel model) {
                // Status "00000000" needs no action. Any other status, and any failure, only shows
                // a toast, and neither path shows a progress dialog.
                if ("00000000".equals(model.getStatus())) {
                } else {
                    ToastUtil.showToast(MobileCheckActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showToast(MobileCheckActivity.this, errorMessage);
            }
        });
    }

    /**
     * 完成绑卡
     */
    private void submitAddCard() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        // Progress is shown only after the network check passes, and both callbacks hide it.
        showProgress();
        String verfyCode = codeInput.getText().toString();
        // As in sendSms, a certNo or holderName containing "*" is replaced from the session's
        // ToAuthModel for this request only.
        String idNo = certNo.contains("*") ? PaySession.getInstance().getToAuthModel().getHolderIdNo() : certNo;
        String name = holderName.contains("*") ? PaySession.getInstance().getToAuthModel().getHolderName() : holderName;
        // The product type is fixed to "QUICK" and the certificate type to "IDCARD"; the typed
        // code goes last.
        JSONObject json = RequestModel.getInstance().getAddCardPay(PaySession.getInstance().getOrderNo(), PaySession.getInstance().getUserId(), "",
                "QUICK", cardType, bankCode, bankName, "", cardNo, cardExp, "IDCARD", idNo, mobileNo, name, verfyCode);
        CashierApi.getInstance().confirmPasswordPay(json, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel model) {
                hideProgress();
                // Finishes every registered activity that is non-null and not already finishing,
                // this one included, and resets the session step to 0.
                if ("00000000".equals(model.getStatus())) {
                    for (Activity activity : PaySession.getInstance().getActivities()) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                    PaySession.getInstance().setStep(0);
                } else if ("010260043".equals(model.getStatus())) {
                    SetBankPwdActivity.start(MobileCheckActivity.this, "create", certNo, codeInput.getText().toString(),
                            cardType, bankCode, bankName,cardNo,cardExp,mobileNo,holderName);
                } else if ("010260046".equals(model.getStatus())) {
                    SetBankPwdActivity.start(MobileCheckActivity.this, "", certNo, codeInput.getText().toString(),
                            cardType, bankCode, bankName,cardNo,cardExp,mobileNo,holderName);
                } else if ("06016021".equals(model.getStatus()) || "06016019".equals(model.getStatus())) {
                    QbDialog.showSingleButtonDialog(MobileCheckActivity.this, getString(R.string.sms_code_error), null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (int i = 0; i < PaySession.getInstance().getActivities().size(); i++) {
                                        if (PaySession.getInstance().getActivities().get(i) != null && !((Activity) PaySession.getInstance().getActivities().get(i)).isFinishing()) {
                                            ((Activity) PaySession.getInstance().getActivities().get(i)).finish();
                                        }
                                    }
                                    PaySession.getInstance().setStep(3);
                                }
                            });
                } else {
                    ToastUtil.showToast(MobileCheckActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(MobileCheckActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        // Must be set before initViews, which builds the first ResendCountdown with it.
        appContext = getApplicationContext();
        initViews();
    }
}
