/*
 * Second-entry screen for a payment password: the user retypes six digits, and nothing is sent
 * unless they equal originalPassword from the intent. A match with type "bank" goes to bindCard,
 * which adds a card with that password. Any other type goes to setPassword, with passwordType as
 * the request type. Both requests go through CashierApi.setPassword. On success they finish
 * activities tracked in PaySession's activity list, and all but the "forget" path reset its step
 * to 0. onCreate reads the extras and the session before initViews, because initViews and the
 * keypad callback depend on them.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.QbDialog;
import com.rentato.mobilecashier.view.widgets.keyview.PasswordPad;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPasswordActivity extends BaseActivity {

    private ImageView eyeToggle;

    /**
     * Cleared after most failures so the user re-enters all six digits from the start.
     */
    PasswordPad keyboard;

    ProgressDialog loadingDialog;

    private TitleBar titleBar;

    /**
     * The same object as PaySession.getInstance(), cached in onCreate before initViews reads the
     * order number and user id from it.
     */
    private PaySession appManager;

    private String userId;
    private String userToken;
    private String passwordType;
    private String idNo;
    private String verifyCode;
    private String cardType;
    private String bankCode;
    private String bankName;
    private String cardNo;
    private String cardExpiry;
    private String holderMobile;
    private String holderName;
    /**
     * The password typed on the previous screen, read from the "password" extra; the retyped
     * digits must equal it exactly.
     */
    private String originalPassword;
    /**
     * Chooses the flow: "bank" binds a card and anything else sets the password. equals is called
     * on it when the password is completed, so it must be non-null by then.
     */
    private String type;
    private TextView confirmView;

    /**
     * Opens the set-password flow, and a null context is ignored. No bank fields are put, so
     * readIntentExtras gets null for them; with any type other than "bank" they are never used.
     */
    public static void startPasswordPage(Context context, String passwordType, String idNo, String verifyCode, String originalPassword, String type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VerifyPasswordActivity.class);
        intent.putExtra("passwordType", passwordType);
        intent.putExtra("idNo", idNo);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("type", type);
        intent.putExtra("password", originalPassword);
        context.startActivity(intent);
    }

    /**
     * Opens the card-binding flow with every field bindCard sends. The "password" extra, which the
     * retyped digits are compared against, comes from password. The "type" extra comes from the
     * last parameter, so that argument decides whether bindCard is reached ("bank") or
     * setPassword.
     */
    public static void startBindCardPage(Context context, String passwordType, String idNo, String verifyCode, String cardType, String bankCode, String bankName,
                                         String cardNo, String cardExpiry, String holderMobile, String holderName, String password, String originalPassword) {

        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VerifyPasswordActivity.class);
        intent.putExtra("passwordType", passwordType);
        intent.putExtra("idNo", idNo);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("cardType", cardType);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardExp", cardExpiry);
        intent.putExtra("holderMobile", holderMobile);
        intent.putExtra("holderName", holderName);
        intent.putExtra("password", password);
        intent.putExtra("type", originalPassword);

        context.startActivity(intent);
    }

    /**
     * 设置密码
     */
    private void setPassword(final String type, String roundCode) {

        // The type parameter here is passwordType from the keypad callback, not the type field. It
        // is sent as the request type and then decides which activities close. The pay token is
        // read from the shared session at call time.
        JSONObject requestJson = RequestModel.getInstance().getPasswrodSet(userId, userToken,
                roundCode, type, idNo, verifyCode, PaySession.getInstance().getPayToken());
        showProgress();
        CashierApi.getInstance().setPassword(requestJson, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel resutlModel) {
                hideProgress();
                if (resutlModel.getStatus().equals("00000000")) {
                    // For "forget", only the identity-check and password screens in the session
                    // list are closed, and the step is left unchanged. Any other type closes every
                    // tracked activity and sets the step to 0.
                    if (type.equals("forget")) {
                        for (int i = 0; i < PaySession.getInstance().getActivities().size(); i++) {
                            // Null entries and activities already finishing are skipped, so finish
                            // is not called on them again.
                            if (PaySession.getInstance().getActivities().get(i) != null && !PaySession.getInstance().getActivities().get(i).isFinishing()) {
                                Activity activity = PaySession.getInstance().getActivities().get(i);
                                if (activity instanceof IdentifyAuthenticationAuthCodeActivity ||
                                        activity instanceof IdentityAuthenticationIdCodeActivity ||
                                        activity instanceof SetOrChangePassWordActivity ||
                                        activity instanceof VerifyPasswordActivity) {
                                    PaySession.getInstance().getActivities().get(i).finish();
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < PaySession.getInstance().getActivities().size(); i++) {
                            if (PaySession.getInstance().getActivities().get(i) != null && !PaySession.getInstance().getActivities().get(i).isFinishing()) {
                                PaySession.getInstance().getActivities().get(i).finish();
                            }
                        }
                        PaySession.getInstance().setStep(0);
                    }
                } else {
                    if (resutlModel.getStatus().equals("010260035")) {
                        resutlModel.getStatus().equals("010260036");
                    }
                    // Any non-success status clears all six cells and shows the server's message.
                    keyboard.clearAll();
                    Toast.makeText(VerifyPasswordActivity.this, resutlModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Logger.e("VerifyPasswordActivity", resutlModel.getStatus() + resutlModel.getResult());
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure only hides progress and logs; the keypad keeps the digits
                // typed.
                hideProgress();
                Logger.e("VerifyPasswordActivity", "onError" + msg);
            }
        });
    }

    /**
     * 绑卡
     */
    private void bindCard(String password) {

        // Binds the card and sets its payment password in one request. The fixed strings "QUICK"
        // and "IDCARD" are sent along with the collected card, holder and verification fields,
        // through the same CashierApi.setPassword call used for setting a password.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, getString(R.string.netwrok_error));
            return;
        }
        showProgress();

        JSONObject requestJson = RequestModel.getInstance().getAddCardPay(userId, userToken, password, "QUICK", cardType, bankCode, bankName,
                passwordType, cardNo, cardExpiry, "IDCARD", idNo, holderMobile, holderName, verifyCode);
        CashierApi.getInstance().setPassword(requestJson, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel resutlModel) {
                hideProgress();
                if ("00000000".equals(resutlModel.getStatus())) {
                    // Success closes every tracked activity, resets the step to 0 and returns
                    // before the trailing clearAll.
                    for (int i = 0; i < PaySession.getInstance().getActivities().size(); i++) {
                        if (PaySession.getInstance().getActivities().get(i) != null && !PaySession.getInstance().getActivities().get(i).isFinishing()) {
                            PaySession.getInstance().getActivities().get(i).finish();
                        }
                    }
                    PaySession.getInstance().setStep(0);
                    return;
                } else if ("010260045".equals(resutlModel.getStatus())) {
                    try {
                        JSONObject result = new JSONObject(resutlModel.getResult());
                        if (result.has("leftNum")) {
                            ToastUtil.showToast(VerifyPasswordActivity.this, getString(R.string.reset_password_num, result.optString("leftNum")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("010260038".equals(resutlModel.getStatus())) {
                    // 提示重置密码
                    keyboard.clearAll();
                    // Clears input and offers a dialog whose reset button opens
                    // IdentityAuthenticationIdCodeActivity in "modify" mode. The return skips the
                    // second clearAll below.
                    QbDialog.showCustomButtonDialog(VerifyPasswordActivity.this,
                            getString(R.string.to_reset_password),
                            getString(R.string.reset_password), null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    IdentityAuthenticationIdCodeActivity.start(VerifyPasswordActivity.this, "modify");
                                }
                            });
                    return;
                } else {
                    ToastUtil.showToast(VerifyPasswordActivity.this, resutlModel.getMessage());
                }
                // Reached only by the leftNum and generic-message branches, because success and
                // the reset-dialog branch return early.
                keyboard.clearAll();
            }

            @Override
            public void onFailure(String msg) {
                // Here a transport failure clears the keypad and shows msg, whereas setPassword
                // only logs it.
                hideProgress();
                keyboard.clearAll();
                ToastUtil.showToast(VerifyPasswordActivity.this, msg);
            }
        });
    }

    /**
     * The title and intro text follow passwordType: "create" shows input_password, and any other
     * value, including null, shows reset_payment_password.
     */
    private void initViews() {
        TextView tv_indroduce = findViewById(R.id.tv_introduce);
        if ("create".equals(passwordType)) {
            titleBar = initTitleBar(getResources().getString(R.string.input_password));
            tv_indroduce.setText(getResources().getString(R.string.input_password));
        } else {
            titleBar = initTitleBar(getResources().getString(R.string.reset_payment_password));
            tv_indroduce.setText(getResources().getString(R.string.reset_payment_password));
        }
        titleBar.setBackIcon(R.drawable.ic_title_back, 0).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registers this screen in the session list, so a later success in this or another flow
        // can finish it.
        PaySession.getInstance().getActivities().add(VerifyPasswordActivity.this);

        // userId is filled from the session's order number and userToken from its user id. Both
        // are sent as the first two fields of every request on this screen.
        userId = appManager.getOrderNo();
        userToken = appManager.getUserId();

        eyeToggle = (ImageView) findViewById(R.id.open_close_eyes);
        // The eye toggle is hidden but still handed to PasswordPad.
        eyeToggle.setVisibility(View.GONE);

        ViewGroup passwordViewGroup = (ViewGroup) findViewById(R.id.view_Group);
        // 初始化所有数字按钮
        TextView[] digitalKeys = new TextView[10];
        // Same key mapping as the digit pad layout: rows 0–2 give digits 1–9 through i*3+j+1, row
        // 3 column 1 gives 0, and row 3 column 2 is backspace.
        ViewGroup numberViewGroup = (ViewGroup) passwordViewGroup.findViewById(R.id.num_pad);
        // 设置1 - 9
        for (int i = 0; i < 3; i++) {
            ViewGroup linearLayout = (ViewGroup) numberViewGroup.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                digitalKeys[i * 3 + j + 1] = (TextView) linearLayout.getChildAt(j);
            }
        }

        ViewGroup zeroLinearLayout = (ViewGroup) numberViewGroup.getChildAt(3);
        // 设置0
        digitalKeys[0] = (TextView) zeroLinearLayout.getChildAt(1);

        // 初始化确认、退格按钮
        confirmView = (TextView) passwordViewGroup.findViewById(R.id.password_confirm);
        View backspaceKey = zeroLinearLayout.getChildAt(2);

        // 初始化所有输入框
        TextView[] inputs = new TextView[6];
        ViewGroup inputViewGroup = (ViewGroup) passwordViewGroup.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < inputs.length; i++) {
            // Only every second child (0, 2, …, 10) is taken as an input cell, and the six cells
            // fix the password at six digits.
            inputs[i] = (TextView) inputViewGroup.getChildAt(i * 2);
        }

        keyboard = new PasswordPad(digitalKeys, eyeToggle, confirmView, backspaceKey, inputs, new PasswordPad.Callback() {
            @Override
            public void onPasswordComplete(String roundCode) {
                // equals with a null originalPassword is always false, so without the "password"
                // extra every attempt shows verify_error.
                if (roundCode.equals(originalPassword)) {
                    if (type.equals("bank")) {
                        bindCard(roundCode);
                    } else {
                        setPassword(passwordType, roundCode);
                    }
                } else {
                    // On a mismatch nothing is sent; the cells are cleared for another try.
                    ToastUtil.showToast(VerifyPasswordActivity.this, getString(R.string.verify_error));
                    keyboard.clearAll();
                }
            }

            @Override
            public boolean isClearable() {
                return false;
            }
        }, true);
        keyboard.setupKeys();
        keyboard.clearAll();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        passwordType = intent.getStringExtra("passwordType");
        idNo = intent.getStringExtra("idNo");
        verifyCode = intent.getStringExtra("verifyCode");
        cardType = intent.getStringExtra("cardType");
        bankCode = intent.getStringExtra("bankCode");
        bankName = intent.getStringExtra("bankName");
        cardNo = intent.getStringExtra("cardNo");
        cardExpiry = intent.getStringExtra("cardExp");
        holderMobile = intent.getStringExtra("holderMobile");
        holderName = intent.getStringExtra("holderName");
        originalPassword = intent.getStringExtra("password");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_password);
        // Order matters: extras and the session are loaded before initViews reads passwordType,
        // originalPassword and appManager.
        readIntentExtras();
        appManager = PaySession.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is showing, so it is not left attached to a destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
}
