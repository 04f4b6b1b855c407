/*
 * Runs a two-step entry of a new payment password on a custom keypad and sends it with a reset
 * token. start passes the token and mobile number as extras; initViews reads them, plus three
 * CashierSession values, and builds the keypad. Each completed entry reaches onPasswordComplete.
 * An empty firstPassword marks the first step, where the entry is validated and stored. A
 * non-empty one marks the confirmation step, where a match calls submitPassword. The title-bar
 * back icon and the hardware back key both return from confirmation to the first step instead of
 * closing.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.SetPayPasswordModel;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

/**
 * 支付密码重置
 */
public class ReSetPasswordActivity extends BaseActivity {
    private TextView phoneView, promptView;
    /**
     * Session values are read once in initViews and sent unchanged in the request that
     * submitPassword builds.
     */
    private String userId;
    private String sessionKey;
    private String deviceId;
    private String mobileNo;
    /**
     * Holds the first accepted entry; null or empty means the user is still on the first step, and
     * every path back to that step resets it to empty.
     */
    private String firstPassword;
    private PasswordView passwordKeypad;
    private String resetToken;

    /**
     * desc:启动ReSetPasswordActivity
     *
     * @param activity the activity
     */
    public static void start(Activity activity,String token,String mobileNo) {
        Intent intent = new Intent(activity, ReSetPasswordActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("mobileNo", mobileNo);
        // Request code 1; after a successful reset this activity sets result code 1 before
        // finishing, so the caller can tell the outcome.
        activity.startActivityForResult(intent,1);
    }

    private void initViews() {
        initTitleBar("设置支付密码").showBackIcon().setBackClickListener(backClickListener);
        userId = CashierSession.getInstance().getCustomerNo();
        sessionKey = CashierSession.getInstance().getUserNo();
        deviceId = CashierSession.getInstance().getOutTradeNo();
        if (getIntent() != null) {
            mobileNo = getIntent().getStringExtra("mobileNo");
            resetToken = getIntent().getStringExtra("token");
        }

        phoneView = (TextView) findViewById(R.id.tv_phone);
        promptView = (TextView) findViewById(R.id.tv_prompt);
        promptView.setVisibility(View.VISIBLE);
        initKeypad();
        // A missing mobileNo extra would show as the text null here, because string concatenation
        // renders a null reference that way.
        phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"+mobileNo+"</font>设置支付密码"));

    }
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In the confirmation step, back discards the first entry and restores the first-step
            // prompt instead of closing; onKeyDown repeats this same logic.
            if (!TextUtils.isEmpty(firstPassword)) {
                firstPassword = "";
                passwordKeypad.clearAll();
                promptView.setVisibility(View.VISIBLE);
                phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"+mobileNo+"</font>设置支付密码"));
                return;
            }
            finish();
        }
    };
    private void submitPassword() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.showToast(ReSetPasswordActivity.this, "请检查网络连接");
            return;
        }
        showProgress();
        // Only firstPassword is sent, which the confirmation step has already matched against the
        // second entry.
        JSONObject params = RequestModel.getInstance().getSetPayPassword(userId,
                sessionKey, deviceId, "2", firstPassword, resetToken);
        CashierApi.getInstance().setPayPassword(params, new CashierApi.Callback<SetPayPasswordModel>() {
            @Override
            public void onSuccess(SetPayPasswordModel result) {
                hideProgress();
                if ("00000000".equals(result.getStatus())) {
                    // On success the result screen opens, result code 1 is set for the caller of
                    // start, and this screen closes.
                    SetPwdSuccessActivity.start(ReSetPasswordActivity.this,"支付密码重置成功");
                    setResult(1);
                    ReSetPasswordActivity.this.finish();
                } else {
                    // Any other status keeps the screen open and clears the cells; firstPassword
                    // stays set, so the next entry is treated as another confirmation.
                    passwordKeypad.clearAll();
                    ToastUtil.showToast(ReSetPasswordActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure only shows the message; the entered digits and the
                // confirmation step are both kept.
                hideProgress();
                ToastUtil.showToast(ReSetPasswordActivity.this, msg);
            }
        });
    }


    private void initKeypad() {
        ViewGroup groupView = (ViewGroup) findViewById(R.id.view_Group);
        TextView[] numberKeys = new TextView[10];
        ViewGroup numPad = (ViewGroup) groupView.findViewById(R.id.num_pad);
        // keys 1-9 fill the first three rows
        for (int r = 0, n = 1; r < 3; r++) {
            ViewGroup row = (ViewGroup) numPad.getChildAt(r);
            // n runs from 1 to 9 across the rows, so each key's array index equals its digit; for
            // example row 1, column 2 gives n = 6.
            for (int c = 0; c < 3; c++, n++) {
                numberKeys[n] = (TextView) row.getChildAt(c);
            }
        }
        // In the fourth row, child 1 is the 0 key and child 2 is delete; child 0 is not wired to
        // anything.
        ViewGroup lastRow = (ViewGroup) numPad.getChildAt(3);
        numberKeys[0] = (TextView) lastRow.getChildAt(1);
        Button submitKey = (Button) groupView.findViewById(R.id.btn_submit);
        View delKey = lastRow.getChildAt(2);

        // Six display cells are taken in order from the input group and handed to the keypad.
        TextView[] inputs = new TextView[6];
        ViewGroup codeInput = (ViewGroup) groupView.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < 6; i++) {
            inputs[i] = (TextView) codeInput.getChildAt(i);
        }

        passwordKeypad = new PasswordView<>(numberKeys, null, submitKey, delKey, inputs, new PasswordView.Listener() {
            @Override
            public void onPasswordComplete(String password) {
                if (TextUtils.isEmpty(firstPassword)) {
                    firstPassword = password;
                    // If validation fails, the stored entry is wiped again and the prompt stays
                    // visible, so the user repeats the first step.
                    if (PasswordValidator.isValidPassword(ReSetPasswordActivity.this, firstPassword)) {
                        passwordKeypad.clearAll();
                        promptView.setVisibility(View.GONE);
                        phoneView.setText(Html.fromHtml("请再次输入账号<font color='#FF8700'>"+mobileNo+"</font>的支付密码"));
                    } else {
                        passwordKeypad.clearAll();
                        firstPassword = "";
                        promptView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (firstPassword.equals(password)) {
                    submitPassword();
                } else {
                    // A mismatch clears only the cells; firstPassword is kept, so the user retries
                    // the confirmation rather than starting over.
                    passwordKeypad.clearAll();
                    ToastUtil.showToast(ReSetPasswordActivity.this, "两次输入的密码不一致，请重新输入");
                }
            }
            @Override
            public boolean isClearable() {
                return false;
            }
        }, true);
        // Keys are wired and the cells cleared once, before any input arrives.
        passwordKeypad.setupKeys();
        passwordKeypad.clearAll();
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed with true only in the confirmation step; otherwise the
            // screen finishes.
            if (!TextUtils.isEmpty(firstPassword)) {
                firstPassword = "";
                passwordKeypad.clearAll();
                promptView.setVisibility(View.VISIBLE);
                phoneView.setText(Html.fromHtml("请为账号<font color='#FF8700'>"+mobileNo+"</font>设置支付密码"));
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
