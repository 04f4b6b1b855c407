/*
 * Asks for the SMS code sent to the given phone and verifies it before a payment password is set.
 * A six-cell on-screen keypad built by PasswordInputController collects the code, and its onSubmit
 * stores it in smsCode and calls checkSmsCode. On status "00000000", checkSmsCode opens
 * SetPasswordActivity with the returned token and masked mobile. A 60-second SmsCountDownTimer,
 * started when the views are built and again after a successful resend, keeps the re-get link
 * disabled and shows the seconds left. One click listener serves the title bar back icon and the
 * re-get link, and any click it does not match by id finishes the screen.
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
import com.rentato.mobilecashier.model.CheckSimCodeModel;
import com.rentato.mobilecashier.model.SendSimMessageModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordInputController;

import org.json.JSONObject;

public class CheckCodeActivity extends BaseActivity{

    private TextView promptText,payAgreementText,regetCodeText;
    private CheckBox payAgreeCheck;
    private PasswordInputController keyboard;
    private String smsCode;
    /**
     * 60 000 ms in 1 000 ms steps gives about sixty ticks. The timer is a single instance, so each
     * start() restarts the same countdown.
     */
    private SmsCountDownTimer countDownTimer= new SmsCountDownTimer(60 * 1000, 1000);

    /**
     * Launches with request code 4, the code onActivityResult matches, so a result code 4 passes
     * back through each screen opened this way.
     */
    public static void start(Activity activity, String phoneStr) {
        Intent intent = new Intent(activity, CheckCodeActivity.class);
        intent.putExtra("phone", phoneStr);
        activity.startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 4 returns result 4, this screen reports 4 to its
        // own caller and closes.
        if (requestCode == 4  && resultCode == 4){
            setResult(4);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        initToolbar();
    }

    private void initToolbar(){
        // The back click goes to clickListener, whose fallback branch calls finish().
        initTitleBar("设置支付密码").showBackIcon().setBackClickListener(clickListener);
        initViews();
    }

    private void initViews(){
        promptText = (TextView) findViewById(R.id.tv_prompt);
        payAgreeCheck = (CheckBox) findViewById(R.id.check_payagreement);
        payAgreementText = (TextView) findViewById(R.id.tv_payagreement);
        regetCodeText = (TextView) findViewById(R.id.tv_re_getcode);

        payAgreementText.setOnClickListener(clickListener);
        regetCodeText.setOnClickListener(clickListener);

        // The agreement checkbox and link are hidden on this screen.
        payAgreementText.setVisibility(View.GONE);
        payAgreeCheck.setVisibility(View.GONE);
        regetCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        regetCodeText.setText(R.string.reget_sms);
        String phoneStr = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phoneStr)){
            promptText.setText(Html.fromHtml("请输入手机<font color='#FF8700'>" + phoneStr + "</font>收到的短信验证码"));
        }

        // The countdown starts as the screen opens, so the re-get link stays disabled for the
        // first 60 seconds.
        countDownTimer.start();// 开始重新获取的倒计时
        //初始化密码控件及虚拟键盘

        ViewGroup rootLayout = (ViewGroup) findViewById(R.id.view_Group);
        TextView[] keys = new TextView[10];
        ViewGroup keyboardRoot = (ViewGroup) rootLayout.findViewById(R.id.num_pad);
        // Maps the first three keypad rows to digits 1 to 9 by index 3*i + j + 1; for example, row
        // 1, column 2 gives keys[6].
        for (int i = 0; i < 3; ++i) {
            ViewGroup row = (ViewGroup) keyboardRoot.getChildAt(i);
            for (int j = 0; j < 3; ++j) {
                keys[3 * i + j + 1] = (TextView) row.getChildAt(j);
            }
        }

        // In the fourth row, the middle cell is digit 0 and the third cell is the clear control.
        ViewGroup row = (ViewGroup) keyboardRoot.getChildAt(3);
        keys[0] = (TextView) row.getChildAt(1);
        Button submitButton = (Button) rootLayout.findViewById(R.id.btn_submit);
        View clearButton = row.getChildAt(2);

        TextView[] codeEdits = new TextView[6];
        codeEdits[0] = (TextView) findViewById(R.id.tv_one);
        codeEdits[1] = (TextView) findViewById(R.id.tv_two);
        codeEdits[2] = (TextView) findViewById(R.id.tv_three);
        codeEdits[3] = (TextView) findViewById(R.id.tv_four);
        codeEdits[4] = (TextView) findViewById(R.id.tv_five);
        codeEdits[5] = (TextView) findViewById(R.id.tv_six);

        TextView bg_one = (TextView) findViewById(R.id.bg_one);
        TextView bg_two = (TextView) findViewById(R.id.bg_two);
        TextView bg_three = (TextView) findViewById(R.id.bg_three);
        TextView bg_four = (TextView) findViewById(R.id.bg_four);
        TextView bg_five = (TextView) findViewById(R.id.bg_five);
        TextView bg_six = (TextView) findViewById(R.id.bg_six);
        // bgs and codeEdits use the same order, one pair per code digit.
        TextView[] bgs = new TextView[6];

        bgs[0] = bg_one;
        bgs[1] = bg_two;
        bgs[2] = bg_three;
        bgs[3] = bg_four;
        bgs[4] = bg_five;
        bgs[5] = bg_six;
        // onSubmit hands the entered code to checkSmsCode, and canClear returns false.
        keyboard = new PasswordInputController(keys,
                submitButton, bgs, clearButton, codeEdits, new PasswordInputController.OnPasswordListener() {

            @Override
            public void onSubmit(String password) {
                smsCode = password;
                checkSmsCode();
            }

            @Override
            public boolean canClear() {
                return false;
            }
        },false);
        keyboard.init();
        keyboard.reset();
    }

    /**
     * 重新获取短信验证码的倒计时
     */
    public class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick removes the underline, disables the link and shows whole seconds by
            // integer division, so 45 300 ms shows "45''".
            regetCodeText.getPaint().setFlags(0);
            regetCodeText.setText(Html.fromHtml("<font color='#FF8700'>" + millisUntilFinished / 1000
                    + "''</font><font color='#999999'>可以重新获取</font>"));
            regetCodeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // On finish the underline and anti-aliasing return and the link becomes clickable
            // again.
            regetCodeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            regetCodeText.getPaint().setAntiAlias(true);
            regetCodeText.setText(R.string.reget_sms);
            regetCodeText.setEnabled(true);
            regetCodeText.setText(getString(R.string.reget_sms));
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Network is checked before showProgress, so nothing needs hiding on this return.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        JSONObject sendSimMeg = RequestModel.getInstance().getSendSimMessage(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().sendSimMessage(sendSimMeg, new CashierApi.Callback<SendSimMessageModel>() {
            @Override
            public void onSuccess(SendSimMessageModel result) {
                hideProgress();
                // Only a success status with a non-null result restarts the countdown; a null
                // result returns with no message and leaves the link as it was.
                if ("00000000".equals(result.getStatus()) ){
                    if (result.getResult() == null) {
                        return;
                    }
                    countDownTimer.start();// 成功发送短信后，进行计时

                } else {
                    ToastUtil.showToast(CheckCodeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtil.showToast(CheckCodeActivity.this, msg);
            }
        });
    }

    /**
     * 校验短信验证码
     */
    private void checkSmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        // The request carries the session's customer and user numbers plus the code that onSubmit
        // stored in smsCode.
        JSONObject sendCheckCode = RequestModel.getInstance().getCheckCode(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), smsCode);
        CashierApi.getInstance().checkSimCode(sendCheckCode, new CashierApi.Callback<CheckSimCodeModel>() {
            @Override
            public void onSuccess(CheckSimCodeModel result) {
                hideProgress();
                if ("00000000".equals(result.getStatus())) {
                   SetPasswordActivity.start(CheckCodeActivity.this,result.getToken(),result.getMaskMobile());
                } else if("06016019".equals(result.getStatus()) ||"010260063".equals(result.getStatus())){ // 暂停重新获取验证码
                    regetCodeText.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    regetCodeText.setText(Html.fromHtml("<font color='#999999'>30分钟后重新获取</font>"));
                    regetCodeText.setEnabled(false);
                    ToastUtil.showToast(CheckCodeActivity.this,result.getMessage());
                } else {
                    // Other statuses clear the keypad so the code can be entered again.
                    keyboard.reset();
                    ToastUtil.showToast(CheckCodeActivity.this,result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                // A failed call also clears the entered code.
                keyboard.reset();
                ToastUtil.showToast(CheckCodeActivity.this,msg);
            }
        });

    }


    /**
     * Shared by the back icon and the re-get link; any view not matched by id ends in finish().
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_payagreement){// 点击协议

            }else if (view.getId() == R.id.tv_re_getcode){// 重新获取短信验证码
                sendSmsCode();
            }else if (view.getId() ==  R.id.btn_next){// 验证短信验证码
                checkSmsCode();
            }else {
                finish();
            }
        }
    };
}
