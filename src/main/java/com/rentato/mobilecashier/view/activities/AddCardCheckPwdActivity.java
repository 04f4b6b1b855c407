/*
 * Asks for the six-slot payment password before a bank card is added, checks it with the server,
 * and then routes the user according to the reply. onCreate inflates the layout, and initView
 * wires the title bar, the forgot-password link and a PasswordView keypad. When the keypad reports
 * a complete entry, checkPayPwd sends it through CashierApi together with the customer and user
 * numbers held in CashierSession. The reply status decides whether the flow goes on to
 * InputCardNoActivity, switches to CheckVerifyActivity, or clears the keypad and shows a toast. A
 * screen started from here that returns request code 0 with result code 1 has its data passed back
 * to this screen's caller.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CheckPayPwdModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

public class AddCardCheckPwdActivity extends BaseActivity {

    private TextView      forgetPwdView;
    private PasswordView  keyboard;
    /**
     * Read from the "name" extra in initView and handed to CheckVerifyActivity each time the flow
     * switches to verification.
     */
    private String        cardName;

    /**
     * Serves both the title-bar back icon and the forgot-password link. The link opens
     * CheckVerifyActivity with cardName, and any other view closes the screen without setting a
     * result.
     */
    View.OnClickListener  clickListener = new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.tv_forget_pwd) {
                                                    CheckVerifyActivity.start(AddCardCheckPwdActivity.this, cardName);
                                                } else {
                                                    finish();
                                                }
                                            }
                                        };

    /**
     * Starts for a result with request code 0, so the caller's onActivityResult receives what
     * onActivityResult here forwards with setResult.
     */
    public static void start(Activity activity, String cardName) {
        Intent intent = new Intent(activity, AddCardCheckPwdActivity.class);
        intent.putExtra("name", cardName);
        activity.startActivityForResult(intent, 0);
    }

    private void checkPayPwd(String pwd) {
        // When offline it only shows a toast and returns, so no request is made and the keypad is
        // not cleared.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        // The progress dialog stays up until one of the two callbacks runs, and each callback
        // hides it before doing anything else.
        showProgress();
        JSONObject params = RequestModel.getInstance().getCheckPayPwd(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(), pwd);

        CashierApi.getInstance().checkPayPassword(params, new CashierApi.Callback<CheckPayPwdModel>() {
            @Override
            public void onSuccess(CheckPayPwdModel result) {
                hideProgress();
                // Only status 00000000 moves on, and then only with a non-null result. A null
                // result returns early, which leaves the screen and keypad untouched.
                if ("00000000".equals(result.getStatus())) {
                    if (result.getResult() == null) {
                        return;
                    }
                    InputCardNoActivity.start(AddCardCheckPwdActivity.this);
                } else if ("010260065".equals(result.getStatus())) {
                    // For this status the entry is cleared, CheckVerifyActivity is opened and the
                    // server's message is shown.
                    keyboard.clearAll();
                    CheckVerifyActivity.start(AddCardCheckPwdActivity.this, cardName);
                    ToastUtil.showToast(AddCardCheckPwdActivity.this, result.getMessage());
                } else if ("010260064".equals(result.getStatus())) {
                    keyboard.clearAll();
                    // getRemainPassErr is compared as a string. Exactly "0" sends the user to
                    // CheckVerifyActivity, while any other value, for example "2", is put into the
                    // toast as the number of tries left.
                    if ("0".equals(result.getRemainPassErr())) {
                        CheckVerifyActivity.start(AddCardCheckPwdActivity.this, cardName);
                        ToastUtil.showToast(AddCardCheckPwdActivity.this, "密码错误次数超限，请重置密码");
                        return;
                    }
                    ToastUtil.showToast(AddCardCheckPwdActivity.this, "密码不符，你还可以输入" + result.getRemainPassErr() + "次");
                } else {
                    // Every remaining status clears the entry and shows the server message, so the
                    // user can type the password again.
                    keyboard.clearAll();
                    ToastUtil.showToast(AddCardCheckPwdActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtil.showToast(AddCardCheckPwdActivity.this, msg);
            }
        });
    }

    private void initView() {
        initTitleBar(getString(R.string.add_card)).showBackIcon().setBackClickListener(clickListener);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        forgetPwdView.setVisibility(View.VISIBLE);
        forgetPwdView.setOnClickListener(clickListener);
        cardName = getIntent().getStringExtra("name");
        initKeyboard();
    }

    /**
     * Finds the keypad keys by their position inside num_pad, which must have four rows. Rows 0 to
     * 2 hold digits 1 to 9 in order, and row 3 holds 0 in its second child and the clear key in
     * its third.
     */
    private void initKeyboard() {
        ViewGroup root = (ViewGroup) findViewById(R.id.view_Group);
        TextView[] numberButtons = new TextView[10];
        ViewGroup numPad = (ViewGroup) root.findViewById(R.id.num_pad);
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) numPad.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                // Row i, column j maps to digit 1 + 3i + j. For example, row 1, column 2 gives
                // index 6, so numberButtons[d] is always the key for digit d.
                numberButtons[1 + i * 3 + j] = (TextView) row.getChildAt(j);
            }
        }
        ViewGroup row = (ViewGroup) numPad.getChildAt(3);
        numberButtons[0] = (TextView) row.getChildAt(1);
        Button submitButton = (Button) root.findViewById(R.id.btn_submit);
        View clearButton = row.getChildAt(2);
        TextView[] choiceButtons = new TextView[6];
        ViewGroup choicePad = (ViewGroup) root.findViewById(R.id.password_input_viewgroup);
        // The six display slots are the first six children of password_input_viewgroup, so that
        // group needs at least six TextView children.
        for (int i = 0; i < choiceButtons.length; i++) {
            choiceButtons[i] = (TextView) choicePad.getChildAt(i);
        }
        // The listener reports the entry as not clearable, and it sends each completed entry
        // straight to checkPayPwd.
        keyboard = new PasswordView<>(numberButtons, null, submitButton, clearButton, choiceButtons,
                new PasswordView.Listener() {

                    @Override
                    public boolean isClearable() {
                        return false;
                    }

                    @Override
                    public void onPasswordComplete(String context) {
                        checkPayPwd(context);
                    }
                }, true);
        // setupKeys wires the keys first, and clearAll then makes the screen start with an empty
        // entry.
        keyboard.setupKeys();
        keyboard.clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 on request 0 is passed up, together with the same data, and this
        // screen then closes. Any other result leaves it open.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1, data);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_checkpwd);
        initView();
    }
}
