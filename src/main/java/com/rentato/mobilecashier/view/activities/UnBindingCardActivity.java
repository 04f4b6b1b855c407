/*
 * Lets a user remove a bound bank card after proving their payment password. The user types six
 * digits on the PasswordView keypad, and onPasswordComplete passes them to checkPayPassword. On
 * success, that method shows a confirmation dialog whose confirm button calls unbindCard with the
 * token from the check. A successful unbind hands the refreshed card list back to the caller with
 * result code 2 and finishes. holderName and cardId are read from the launching intent in
 * initViews, so both are set before any keypad input can arrive. The forgot-password link and the
 * lockout paths pass holderName on to CheckVerifyActivity.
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
import com.rentato.mobilecashier.model.UnBindingCardModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.dialog.DialogHelper;
import com.rentato.mobilecashier.view.widgets.PasswordView;

import org.json.JSONObject;

public class UnBindingCardActivity extends BaseActivity {

    private PasswordView keyboard;
    private TextView forgetPwdView;
    private String holderName;
    private String cardId;

    /**
     * Launches with request code 2, and the success path in unbindCard also answers with result
     * code 2, so the caller sees 2 for both and reads the "cardList" extra. The extra keys
     * "cardId" and "name" must match the ones read in initViews.
     */
    public static void start(Activity instance, String name, String cardId) {
        Intent intent = new Intent(instance, UnBindingCardActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("name", name);
        instance.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbinding_card);
        initViews();
    }

    /**
     * Shared by the title-bar back icon and the forgot-password text. Any view other than
     * tv_forget_pwd finishes without calling setResult, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_forget_pwd) {
                CheckVerifyActivity.start(UnBindingCardActivity.this, holderName);
            } else {
                finish();
            }
        }
    };

    /**
     * Sends the unbind request for the card id with the token from a successful password check, so
     * the token, not the password, goes with this call. With no network, only a toast is shown and
     * progress is never displayed.
     */
    private void unbindCard(String id, String token) {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }

        // Progress is shown only after the network check, so every path that shows it reaches
        // hideProgress in one of the two callbacks.
        showProgress();
        JSONObject request = RequestModel.getInstance().getUnBindingCard(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(),
                id, token);

        CashierApi.getInstance().unbindCard(this, request, new CashierApi.Callback<UnBindingCardModel>() {
            @Override
            public void onSuccess(final UnBindingCardModel unbindingCardModel) {
                hideProgress();

                // "00000000" is the success status here and in checkPayPassword, and any other
                // status is treated as a failure that shows the server's message.
                if ("00000000".equals(unbindingCardModel.getStatus())) {
                    // A success with no result body leaves the screen open and unchanged: progress
                    // is hidden but the keypad is not cleared.
                    if (unbindingCardModel.getResult() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cardList", unbindingCardModel.getBankVoList());
                    setResult(2, intent);
                    finish();
                } else {
                    // Clearing the keypad lets the user type the password again, which restarts
                    // the whole check-then-unbind sequence.
                    keyboard.clearAll();
                    ToastUtil.showToast(UnBindingCardActivity.this, unbindingCardModel.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                keyboard.clearAll();
                ToastUtil.showToast(UnBindingCardActivity.this, msg);
            }
        });
    }

    /**
     * Checks the six digits against the server before any unbind. The status picks one of four
     * outcomes: show the confirm dialog, send the user to CheckVerifyActivity, report the attempts
     * left, or show the server message.
     */
    private void checkPayPassword(String password) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        JSONObject request = RequestModel.getInstance().getCheckPayPwd(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(),
                password);
        CashierApi.getInstance().checkPayPassword(request, new CashierApi.Callback<CheckPayPwdModel>() {
            @Override
            public void onSuccess(final CheckPayPwdModel checkPayPwdModel) {
                hideProgress();

                if ("00000000".equals(checkPayPwdModel.getStatus())) {
                    if (checkPayPwdModel.getResult() == null) {
                        return;
                    }
                    // The token is captured from this response and used only if the user confirms;
                    // the other button finishes the activity with no result set.
                    DialogHelper.showUnbindingDialog(
                            UnBindingCardActivity.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unbindCard(cardId, checkPayPwdModel.getToken());
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                } else if ("010260065".equals(checkPayPwdModel.getStatus())) {
                    keyboard.clearAll();
                    CheckVerifyActivity.start(UnBindingCardActivity.this, holderName);
                    ToastUtil.showToast(UnBindingCardActivity.this, checkPayPwdModel.getMessage());
                } else if ("010260064".equals(checkPayPwdModel.getStatus())) {
                    keyboard.clearAll();
                    if ("0".equals(checkPayPwdModel.getRemainPassErr())) {
                        CheckVerifyActivity.start(UnBindingCardActivity.this, holderName);
                        ToastUtil.showToast(UnBindingCardActivity.this, "密码错误次数超限，请重置密码");
                    } else {
                        ToastUtil.showToast(UnBindingCardActivity.this, "密码不符，你还可以输入" + checkPayPwdModel.getRemainPassErr() + "次");
                    }
                } else {
                    keyboard.clearAll();
                    ToastUtil.showToast(UnBindingCardActivity.this, checkPayPwdModel.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                keyboard.clearAll();
                ToastUtil.showToast(UnBindingCardActivity.this, msg);
            }
        });
    }

    /**
     * Looks up views, so it runs after setContentView. It reads the intent extras before
     * initKeyboard so that the keypad callback already has cardId and holderName.
     */
    private void initViews() {
        initTitleBar(getString(R.string.unbinding_card))
                .showBackIcon()
                .setBackClickListener(clickListener);

        forgetPwdView = findViewById(R.id.tv_forget_pwd);
        forgetPwdView.setVisibility(View.VISIBLE);
        forgetPwdView.setOnClickListener(clickListener);

        holderName = getIntent().getStringExtra("name");
        cardId = getIntent().getStringExtra("cardId");
        initKeyboard();
    }

    /**
     * Builds the keypad from layout position: num_pad rows 0–2 hold digits 1–9 left to right, and
     * row 3 holds 0 in column 1 and backspace in column 2. The index i*3+j+1 maps row 1, column 2
     * to 6, so digitalKeys[n] is always the view for digit n.
     */
    private void initKeyboard() {
        ViewGroup passwordViewGroup = findViewById(R.id.view_Group);
        // 初始化所有数字按钮
        TextView[] digitalKeys = new TextView[10];
        ViewGroup numberViewGroup = passwordViewGroup.findViewById(R.id.num_pad);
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

        // 初始化确认按钮
        Button confirmBtn = passwordViewGroup.findViewById(R.id.btn_submit);
        View backspaceKey = zeroLinearLayout.getChildAt(2);

        // 初始化所有输入框
        TextView[] inputs = new TextView[6];
        // The six input cells are the first six direct children of password_input_viewgroup, taken
        // in order.
        ViewGroup inputViewGroup = passwordViewGroup.findViewById(R.id.password_input_viewgroup);
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = (TextView) inputViewGroup.getChildAt(i);
        }

        // No eye-toggle view is passed here, and isClearable returns false for this screen.
        keyboard = new PasswordView<>(digitalKeys, null, confirmBtn, backspaceKey, inputs, new PasswordView.Listener() {
            @Override
            public void onPasswordComplete(String password) {
                checkPayPassword(password);
            }

            @Override
            public boolean isClearable() {
                return false;
            }
        }, true);
        keyboard.setupKeys();
        // Clearing right after setupKeys starts the screen with empty cells; the same call resets
        // input on every failure path.
        keyboard.clearAll();
    }

}
