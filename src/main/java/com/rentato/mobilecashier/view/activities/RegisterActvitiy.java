/*
 * Collects name, ID number, bank card number and phone number, checks them and sends a
 * registration request, then passes the response and card number to RegisterCodeActivity. A shared
 * TextWatcher enables the next button only when all four fields are non-empty, and a shared focus
 * listener tints each field's underline. Pressing next runs validateInputs, which copies the
 * fields into member strings that submitRegister then sends, so validation must come before
 * submission. A matching result from the child screen is forwarded to this screen's caller.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.RegisterModel;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.FormValidator;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.widgets.ClearEditText;
import com.rentato.mobilecashier.view.widgets.XEditText;

import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActvitiy extends BaseActivity {
    private Button nextButton;
    /**
     * Session values read once in initViews and sent unchanged with the registration request.
     */
    private String userId;
    private String sessionKey;
    private String deviceId;
    private ClearEditText nameInput, idNoInput, phoneInput;
    private XEditText cardInput;
    private TextView nameLine, idNoLine, cardLine, phoneLine;
    /**
     * Filled by validateInputs from the current field text and read by submitRegister and its
     * success callback; they hold nothing useful until next is pressed.
     */
    private String customerName;
    private String idNumber;
    private String bankCardNo;
    private String phoneNumber;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActvitiy.class);
        // Request code 3; onActivityResult forwards result code 3 from a child back to this
        // caller.
        activity.startActivityForResult(intent, 3);
    }

    private void initViews() {
        initTitleBar(getString(R.string.register_title)).showBackIcon().setBackClickListener(clickListener);
        userId = CashierSession.getInstance().getCustomerNo();
        sessionKey = CashierSession.getInstance().getUserNo();
        CashierSession.getInstance().setOutTradeNo("");
        // deviceId takes the session value after the write on the line above, not a value left
        // over from earlier use.
        deviceId = CashierSession.getInstance().getOutTradeNo();
        nameInput = (ClearEditText) findViewById(R.id.edit_register_name);
        idNoInput = (ClearEditText) findViewById(R.id.edit_register_idno);
        cardInput = (XEditText) findViewById(R.id.edit_card_no);
        // Groups the display into six blocks of four digits; validateInputs strips the spaces this
        // formatting inserts.
        cardInput.setPattern(new int[]{4, 4, 4, 4, 4, 4});
        phoneInput = (ClearEditText) findViewById(R.id.edit_phone);
        nextButton = (Button) findViewById(R.id.btn_next);
        nameLine = (TextView) findViewById(R.id.tv_line_name);
        idNoLine = (TextView) findViewById(R.id.tv_line_idcard);
        cardLine = (TextView) findViewById(R.id.tv_line_bankcard);
        phoneLine = (TextView) findViewById(R.id.tv_line_phone);
        // The title-bar back icon and the next button share clickListener, which tells them apart
        // by view id.
        nextButton.setOnClickListener(clickListener);
        nameInput.addTextChangedListener(inputWatcher);
        idNoInput.addTextChangedListener(inputWatcher);
        cardInput.addTextChangedListener(inputWatcher);
        phoneInput.addTextChangedListener(inputWatcher);

        nameInput.setOnFocusChangeListener(focusListener);
        idNoInput.setOnFocusChangeListener(focusListener);
        cardInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_next) {
                if (validateInputs()) {
                    submitRegister();
                }
                return;
            }
            // Any view other than next closes the screen.
            finish();
        }
    };
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each field has its own underline view, orange while focused and grey otherwise; the
            // checks are independent, so only the matching line changes.
            if (v.getId() == R.id.edit_register_name) {
                nameLine.setBackgroundColor(Color.parseColor(
                        hasFocus ? "#FF8700" : "#d8d8d8"));
            }
            if (v.getId() == R.id.edit_register_idno) {
                idNoLine.setBackgroundColor(Color.parseColor(
                        hasFocus ? "#FF8700" : "#d8d8d8"));
            }
            if (v.getId() == R.id.edit_card_no) {
                cardLine.setBackgroundColor(Color.parseColor(
                        hasFocus ? "#FF8700" : "#d8d8d8"));
            }
            if (v.getId() == R.id.edit_phone) {
                phoneLine.setBackgroundColor(Color.parseColor(
                        hasFocus ? "#FF8700" : "#d8d8d8"));
            }
        }
    };
    /**
     * 表单变化监听
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text goes back to default grey only when a field is emptied, so the red that
            // validateInputs sets for a bad ID or phone stays until the user clears it. Name and
            // card are never marked red, so they are not reset here.
            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                phoneInput.setTextColor(Color.parseColor("#5f616b"));
            }
            if (TextUtils.isEmpty(idNoInput.getText().toString())) {
                idNoInput.setTextColor(Color.parseColor("#5f616b"));
            }
            // Next is enabled only if all four fields have text; this runs after every edit in any
            // field, since all four share this watcher.
            nextButton.setEnabled(!(TextUtils.isEmpty(cardInput.getText().toString()) ||
                    TextUtils.isEmpty(idNoInput.getText().toString()) ||
                    TextUtils.isEmpty(nameInput.getText().toString()) ||
                    TextUtils.isEmpty(phoneInput.getText().toString())));
        }
    };

    private void submitRegister() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.showToast(RegisterActvitiy.this, "请检查网络连接");
            return;
        }
        showProgress();
        // The ID type is fixed as IDCARD, and bankCardNo is the space-free value from
        // validateInputs.
        JSONObject params = RequestModel.getInstance().getRegisterInfo(userId, sessionKey, deviceId,
                bankCardNo, customerName, "IDCARD", idNumber, phoneNumber
        );
        CashierApi.getInstance().register(params, new CashierApi.Callback<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel result) {
                hideProgress();
                if ("00000000".equals(result.getStatus())) {
                    // A success status with no result body hides the progress but does nothing
                    // else, leaving the form open for another attempt.
                    if (result.getResult() == null) {
                        return;
                    }
                    RegisterCodeActivity.start(RegisterActvitiy.this, result, bankCardNo);
                } else {
                    ToastUtil.showToast(RegisterActvitiy.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtil.showToast(RegisterActvitiy.this, msg);
            }
        });
    }

    private boolean validateInputs() {
        customerName = nameInput.getText().toString();
        idNumber = idNoInput.getText().toString();
        // Spaces are removed from the card number, e.g. 1234 5678 9012 becomes 123456789012.
        bankCardNo = cardInput.getText().toString().replace(" ", "");
        phoneNumber = phoneInput.getText().toString();
        // Emptiness is checked field by field in screen order, and only the first missing one is
        // reported. ID and phone formats are checked only once all four are filled; name and card
        // get no format check here.
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showToast(this, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast(this, "请输入证件号");
            return false;
        }
        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtil.showToast(this, "请输入银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, "请输入手机号");
            return false;
        }
        if (!FormValidator.isValidIdNo(idNumber)) {
            ToastUtil.showToast(this, "请输入正确的证件号");
            // An invalid ID turns its text red; the watcher resets that colour only after the
            // field is emptied.
            idNoInput.setTextColor(Color.parseColor("#FF5858"));
            return false;
        }
        if (!FormValidator.isValidPhone(phoneNumber)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            phoneInput.setTextColor(Color.parseColor("#FF5858"));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from a child started with request code 3 is forwarded: this screen
        // sets 3 for its own caller and closes, while any other result leaves it open.
        if (requestCode == 3 && resultCode == 3) {
            setResult(3);
            finish();

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_register);
        initViews();
    }
}
