/*
 * Second step of card registration. It shows the masked mobile and runs a 60-second resend
 * countdown. It collects a six-digit SMS code on an on-screen number pad and sends that code, with
 * the registration details, to the confirm call. The card number and the RegisterModel from the
 * first step arrive in the Intent; the customer, user and channel numbers come from
 * CashierSession. A confirm with status 00000000 opens RegisterSuccessActivity, sets result 3 and
 * closes this screen. The resend link repeats the register request and restarts the countdown only
 * when that request succeeds with a non-null result.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.RegisterConfirmModel;
import com.rentato.mobilecashier.model.RegisterModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordInputController;

import org.json.JSONObject;

public class RegisterCodeActivity extends BaseActivity {
    /**
     * cardNo comes from the Intent; verifyCode is overwritten on each keypad submit and then read
     * by validateInput and submitRegister.
     */
    private String cardNo;
    private String verifyCode;
    private String userNo;
    private String customerNo;
    /**
     * Filled from the session's out-trade number, not from the Intent.
     */
    private String channelNo;

    private TextView promptView;
    private CheckBox agreementCheck;
    private TextView agreementView;
    private PasswordInputController codeInput;
    private TextView resendCodeView;

    /**
     * Model from the earlier register step; it supplies the masked mobile, holder data and bank
     * info for both requests.
     */
    private RegisterModel registerModel;

    /**
     * Built with the activity so initViews can start it right away: 60 000 ms in total with a tick
     * every 1000 ms.
     */
    private ResendCountdown countdownTimer = new ResendCountdown(60 * 1000L, 1000);

    /**
     * Shared by the resend link, the agreement text and the title-bar back icon; any view other
     * than the first two falls through to finish().
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_re_getcode) {
                // 重新获取短信
                requestVerifyCode();
                return;
            }
            // Tapping the agreement text does nothing here; only the check box state matters, and
            // validateInput checks it.
            if (view.getId() == R.id.tv_payagreement) {
                return;
            }
            finish();
        }
    };

    /**
     * Request code 3 pairs with setResult(3) after a successful confirm.
     */
    public static void start(Activity activity, RegisterModel registerModel, String cardNo) {
        Intent intent = new Intent(activity, RegisterCodeActivity.class);
        intent.putExtra("RegisterModel", registerModel);
        intent.putExtra("cardNo", cardNo);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_code);
        initData();
    }

    private void initData() {
        // submitRegister and requestVerifyCode read this model without a null check, so they need
        // the extra to be present.
        registerModel = getIntent().getParcelableExtra("RegisterModel");
        cardNo = getIntent().getStringExtra("cardNo");
        customerNo = CashierSession.getInstance().getCustomerNo();
        userNo = CashierSession.getInstance().getUserNo();
        channelNo = CashierSession.getInstance().getOutTradeNo();

        // The back icon uses clickListener, whose fall-through branch closes the screen.
        initTitleBar(getString(R.string.register_title)).showBackIcon().setBackClickListener(clickListener);
        initViews();
    }

    private void initViews() {
        promptView = (TextView) findViewById(R.id.tv_prompt);
        agreementCheck = (CheckBox) findViewById(R.id.check_payagreement);
        agreementView = (TextView) findViewById(R.id.tv_payagreement);
        resendCodeView = (TextView) findViewById(R.id.tv_re_getcode);

        agreementView.setOnClickListener(clickListener);
        resendCodeView.setOnClickListener(clickListener);

        // The link starts underlined; onTick clears the paint flags while counting and onFinish
        // sets them again.
        resendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resendCodeView.setText(R.string.reget_sms);
        if (registerModel != null) {
            // The masked mobile is wrapped in a font tag, so Html.fromHtml shows it in a different
            // colour inside the prompt.
            promptView.setText(Html.fromHtml("请输入手机<font color='#FF8700'>"+
                registerModel.getMaskMobile()+"</font>收到的短信验证码"));
        }
        // Counting starts as soon as the screen opens, so the link is disabled for the first 60
        // seconds.
        countdownTimer.start();

        // 密码键盘
        ViewGroup inputLayout = (ViewGroup) findViewById(R.id.view_Group);
        // Each key's index equals the digit it types, 0 to 9.
        TextView[] numberPadKeys = new TextView[10];
        ViewGroup keyPadLayout = (ViewGroup) inputLayout.findViewById(R.id.num_pad);

        // The first three rows of num_pad hold digits 1 to 9, left to right; for example, row 1,
        // column 2 maps to 1*3+2+1 = 6.
        for (int i = 0; i < 3; i++) {
            ViewGroup hViewGroup = (ViewGroup) keyPadLayout.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                numberPadKeys[i * 3 + j + 1] = (TextView) hViewGroup.getChildAt(j);
            }
        }

        // In the fourth row, child 1 is the 0 key and child 2 is the clear key; child 0 is not
        // read.
        ViewGroup hViewGroup = (ViewGroup) keyPadLayout.getChildAt(3);
        numberPadKeys[0] = (TextView) hViewGroup.getChildAt(1);
        Button submitButton = (Button) inputLayout.findViewById(R.id.btn_submit);
        View clearKey = hViewGroup.getChildAt(2);

        // 验证码输入项
        TextView[] inputFields = {
                (TextView) findViewById(R.id.tv_one),
                (TextView) findViewById(R.id.tv_two),
                (TextView) findViewById(R.id.tv_three),
                (TextView) findViewById(R.id.tv_four),
                (TextView) findViewById(R.id.tv_five),
                (TextView) findViewById(R.id.tv_six)
        };
        // One background view per digit position, parallel to inputFields; there are six, matching
        // the length check in validateInput.
        TextView[] bgFields = {
                (TextView) findViewById(R.id.bg_one),
                (TextView) findViewById(R.id.bg_two),
                (TextView) findViewById(R.id.bg_three),
                (TextView) findViewById(R.id.bg_four),
                (TextView) findViewById(R.id.bg_five),
                (TextView) findViewById(R.id.bg_six)
        };

        // The keys, submit button, backgrounds, clear key and digit fields are handed to the
        // controller, which reports the typed code through onSubmit.
        codeInput = new PasswordInputController<>(numberPadKeys,
            submitButton, bgFields, clearKey, inputFields,
                new PasswordInputController.OnPasswordListener() {
            @Override
            public void onSubmit(String password) {
                // Stored before validating because both validateInput and submitRegister read the
                // field.
                verifyCode = password;
                if (validateInput()) {
                    submitRegister();
                }
            }

            @Override
            public boolean canClear() {
                return false;
            }
        }, false);

        // The agreement box is attached before init, and reset runs only after the controller is
        // set up.
        codeInput.setCheckBox(agreementCheck);
        codeInput.init();
        codeInput.reset();
    }

    /**
     * Checks run in order: empty code, length not six, then the agreement box. The first failure
     * shows a toast and returns false; for example, a five-digit code never reaches the agreement
     * check.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, "请输入验证码");
            return false;
        } else if (verifyCode.length() != 6) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return false;
        }
        if (!agreementCheck.isChecked()) {
            ToastUtil.showToast(this, "请同意钱包支付服务协议");
            return false;
        }
        return true;
    }

    private void submitRegister() {
        // The network check comes before showProgress, so no progress indicator is left open when
        // offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        // Bank code and card type come from the bank object of the first step's model.
        String bankCode = registerModel.getBankVo().getBankCode();
        String cardType = registerModel.getBankVo().getCardType();
        // The ID type is sent as the fixed string IDCARD; the holder name, ID number and mobile
        // all come from registerModel.
        JSONObject requestData = RequestModel.getInstance()
                .getRegisterConfirmInfo(customerNo, userNo, channelNo, bankCode, cardType, cardNo,
                        registerModel.getMemberName(),
                        "IDCARD", registerModel.getHolderIdNo(),
                        registerModel.getHolderMobile(),
                        verifyCode);
        CashierApi.getInstance().confirmRegister(requestData, new CashierApi.Callback<RegisterConfirmModel>(){

            @Override
            public void onSuccess(RegisterConfirmModel model) {
                hideProgress();
                // Only status 00000000 opens the success screen, and that branch returns before
                // the toast at the end.
                if ("00000000".equals(model.getStatus())) {
                    RegisterSuccessActivity.start(RegisterCodeActivity.this,
                        model.getToken(), model.getMaskMobile());

                    // Result code 3 goes back to the activity that started this one with request
                    // code 3.
                    setResult(3);
                    finish();
                    return;
                } else if ("06016019".equals(model.getStatus())
                    || "010260063".equals(model.getStatus())) {
                    // For these two statuses the resend link is hidden, the countdown is
                    // cancelled, and the link is disabled with a wait message, so this screen
                    // cannot request a new code.
                    resendCodeView.setVisibility(View.GONE);
                    countdownTimer.cancel();
                    String str = "<font color='#999999'>30分钟后重新获取</font>";
                    resendCodeView.setText(Html.fromHtml(str));
                    resendCodeView.setEnabled(false);
                } else {
                    // Any other status clears the entered digits so a new code can be typed.
                    codeInput.reset();
                }
                // Both non-success branches reach this line, so the server message is shown
                // whenever confirming does not succeed.
                ToastUtil.showToast(RegisterCodeActivity.this, model.getMessage());
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                // A transport failure also clears the digits before the error toast.
                codeInput.reset();
                ToastUtil.showToast(RegisterCodeActivity.this, error);
            }
        });

    }

    /**
     * 构建短信请求信息，获取短信验证码
     */
    private void requestVerifyCode() {
        // Same offline guard as in submitRegister.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        // Resending repeats the first-step register request with the same card and holder data.
        JSONObject requestData = RequestModel.getInstance()
                .getRegisterInfo(customerNo, userNo, channelNo, cardNo,
                registerModel.getMemberName(), "IDCARD",
                registerModel.getHolderIdNo(), registerModel.getHolderMobile());

        CashierApi.getInstance().register(requestData, new CashierApi.Callback<RegisterModel>(){

            @Override
            public void onSuccess(RegisterModel model) {
                hideProgress();
                if ("00000000".equals(model.getStatus())) {
                    // A success status with no result leaves the countdown stopped, so the link
                    // stays as onFinish left it.
                    if (model.getResult() == null) {
                        return;
                    }
                    // Restarting disables the link again for another 60 seconds.
                    countdownTimer.start();
                } else {
                    ToastUtil.showToast(RegisterCodeActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                ToastUtil.showToast(RegisterCodeActivity.this, error);
            }
        });


    }

    /**
     * Inner class so its callbacks can update resendCodeView of the enclosing activity.
     */
    public class ResendCountdown extends CountDownTimer {
        public ResendCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the underline and the enabled state so the link can be tapped again.
            resendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            resendCodeView.getPaint().setAntiAlias(true);
            resendCodeView.setText(R.string.reget_sms);
            resendCodeView.setEnabled(true);
            resendCodeView.setText(getString(R.string.reget_sms));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            resendCodeView.getPaint().setFlags(0);
            // Seconds left use integer division, so 59 999 ms shows 59; the number is followed by
            // two single quotes.
            String str = "<font color='#FF8700'>" + millisUntilFinished/1000 +
                    "\'\'" + "</font><font color='#999999'>" + "可以重新获取" + "</font>";
            resendCodeView.setText(Html.fromHtml(str));
            // Disabled on every tick, which keeps clickListener from requesting a new code until
            // onFinish runs.
            resendCodeView.setEnabled(false);
        }
    }

}
