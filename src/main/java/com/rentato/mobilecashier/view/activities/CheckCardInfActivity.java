/*
 * Collects and checks the holder details for a bank card before it is bound. The card number comes
 * from the launching intent, while bank, card type and any known holder name and ID come from the
 * shared PaySession. The bank and card type can be changed through ChooseBankActivity, whose
 * result updates the header and the cardType, bankCode and bankName fields. Pressing next runs
 * validateInput and then submitCardInfo, which sends the request through CashierApi. The callback
 * posts a Message to ResultHandler, which hides the progress and either opens MobileCheckActivity
 * with the entered values or shows a message. Text watchers recompute whether next is enabled from
 * whether the name, ID and phone fields are all non-empty.
 */
package com.rentato.mobilecashier.view.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.ConfigHolder;
import com.rentato.mobilecashier.b.ValueListener;
import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.FormValidator;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.PasswordValidator;
import com.rentato.mobilecashier.view.dialog.ChooseValidityDialog;
import com.rentato.mobilecashier.view.widgets.ChineseOnlyWatcher;
import com.rentato.mobilecashier.view.widgets.ClearEditText;
import com.rentato.volley.toolbox.NetworkImageView;

import org.json.JSONObject;

public class CheckCardInfActivity extends BaseActivity {

    private NetworkImageView bankLogo;
    private TextView cardInfText, cardNoText, validityText;
    private LinearLayout validityLayout, bankInfLayout, cvvLayout;
    private ClearEditText holderNameEdit, holderIdEdit, mobileEdit, cvvEdit;
    private Button nextButton;
    private CheckBox agreeCheck;
    private ImageView editIcon;
    private TextView lineText;
    private TextView agreementText;

    private BankCardBeanModel bankCardModel;
    /**
     * cardType holds "CC" or "DC" after a chooser result, or the session bank info's own code
     * otherwise. It stays null while bank info is incomplete, and submitCardInfo refuses to send
     * in that state.
     */
    private String cardNo, cardType, bankCode, bankName;
    /**
     * Created with the activity on the main thread, so messages posted from the network callback
     * are handled on that thread, where views may be changed.
     */
    private ResultHandler handler = new ResultHandler();

    /**
     * The full card number travels as the "cardNo" extra; initViews masks it for display, and
     * submitCardInfo sends it unmasked.
     */
    public static void start(Activity activity, String cardNo) {
        Intent intent = new Intent(activity, CheckCardInfActivity.class);
        intent.putExtra("cardNo", cardNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ChooseBankActivity launch from the bank header click. Only
        // result code 0 with a non-null intent updates the card.
        if (requestCode == 1 && resultCode == 0) {// 银行信息更改成功
            if (data == null) {
                return;
            }
            String chooseType = data.getStringExtra("cardType");// 卡类型  0或者1
            String bankName = data.getStringExtra("bankName");
            String bankLogo = data.getStringExtra("bankLogo");
            String bankCode = data.getStringExtra("bankCode");
            String bgColor = data.getStringExtra("bankColor");
            // Choice "1" shows the validity row, which validateInput then requires to be filled.
            // Any other value hides both validity and CVV, so an empty expiry is sent.
            if ("1".equals(chooseType)) {
                validityLayout.setVisibility(View.VISIBLE);
            } else {
                validityLayout.setVisibility(View.GONE);
                cvvLayout.setVisibility(View.GONE);// 有效期与CVV2 绑定在一起显示和隐藏
            }

            // Maps the chooser's colour word (red, green, blue) to a header background; any other
            // value, including null, falls back to red.
            if ("红".equals(bgColor)) {
                bankInfLayout.setBackgroundResource(R.drawable.bg_red_bank);
            } else if("绿".equals(bgColor)){
                bankInfLayout.setBackgroundResource(R.drawable.bg_green_bank);
            } else if("蓝".equals(bgColor)){
                bankInfLayout.setBackgroundResource(R.drawable.bg_blue_bank);
            } else {
                bankInfLayout.setBackgroundResource(R.drawable.bg_red_bank); // 默认红
            }

            // The "1"/other choice becomes the "CC"/"DC" code that both the request and
            // MobileCheckActivity receive.
            cardType = "1".equals(chooseType) ? "CC" : "DC";
            this.bankName = bankName;
            this.bankCode = bankCode;
            cardInfText.setText(bankName + getString("1".equals(chooseType) ? R.string.credit_card : R.string.cash_card));
            this.bankLogo.setImageUrl(bankLogo, QBCashier.getImageLoader());
            this.bankLogo.setVisibility(View.VISIBLE);
            // Once a bank is chosen, the edit icon and underline give way to the bank logo,
            // reversing the prompt state set in initViews.
            editIcon.setVisibility(View.GONE);
            lineText.setVisibility(View.GONE);
            cardInfText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_card_inf);
        initViews();
    }

    private void initViews() {
        initTitleBar(getString(R.string.check_card_inf)).showBackIcon().setBackClickListener(null);
        // Adds this screen to the activity list held by the shared session.
        PaySession.getInstance().getActivities().add(this);
        bankCardModel = PaySession.getInstance().getBankCardBean();
        cardNo = getIntent().getStringExtra("cardNo");
        // Without session card data nothing below runs, so no view is looked up and no listener is
        // attached.
        if (bankCardModel == null) {
            return;
        }
        bankLogo = (NetworkImageView) findViewById(R.id.img_bank_logo);
        cardInfText = (TextView) findViewById(R.id.tv_card_inf);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        validityText = (TextView) findViewById(R.id.tv_validity);
        holderNameEdit = (ClearEditText) findViewById(R.id.edit_holder_name);
        holderIdEdit = (ClearEditText) findViewById(R.id.edit_holder_idcard);
        cvvEdit = (ClearEditText) findViewById(R.id.edit_cvv);
        mobileEdit = (ClearEditText) findViewById(R.id.edit_mobile);
        validityLayout = (LinearLayout) findViewById(R.id.lin_validity);
        bankInfLayout = (LinearLayout) findViewById(R.id.lin_bank_inf);
        cvvLayout = (LinearLayout) findViewById(R.id.lin_cvv);
        nextButton = (Button) findViewById(R.id.btn_next);
        agreeCheck = (CheckBox) findViewById(R.id.check_agree);
        editIcon = (ImageView) findViewById(R.id.img_edit);
        lineText = (TextView) findViewById(R.id.tv_line);

        validityLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        bankInfLayout.setOnClickListener(clickListener);
        agreementText.setOnClickListener(clickListener);
        holderIdEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        // Any missing piece of bank info (the model, icon, bank name or type name) puts the header
        // into a prompt state. In that state bankCode, bankName and cardType stay unset until the
        // chooser result arrives.
        if (bankCardModel.getModel().getBankInfoModel() == null || TextUtils.isEmpty(bankCardModel.getModel().getBankInfoModel().getIcon())
                || TextUtils.isEmpty(bankCardModel.getModel().getBankInfoModel().getBankName())
                || TextUtils.isEmpty(bankCardModel.getModel().getBankInfoModel().getCardTypeName())) {
            this.bankLogo.setVisibility(View.GONE);
            editIcon.setVisibility(View.VISIBLE);
            lineText.setVisibility(View.VISIBLE);
            cardInfText.setText(R.string.please_choose_card_type);
            cardInfText.setTextColor(Color.parseColor("#F4AFBC"));
        } else {
            bankCode = bankCardModel.getModel().getBankInfoModel().getBankCode();
            bankName = bankCardModel.getModel().getBankInfoModel().getBankName();
            cardType = bankCardModel.getModel().getBankInfoModel().getCardType();
            cardInfText.setText(bankCardModel.getModel().getBankInfoModel().getBankName() + bankCardModel.getModel().getBankInfoModel().getCardTypeName());
            // This follows the same rule as the chooser result: "CC" shows the validity row, and
            // any other type hides both validity and CVV.
            if ("CC".equals(bankCardModel.getModel().getBankInfoModel().getCardType())) {
                validityLayout.setVisibility(View.VISIBLE);
            } else {
                validityLayout.setVisibility(View.GONE);
                cvvLayout.setVisibility(View.GONE);
            }
        }
        if (PaySession.getInstance().getToAuthModel() != null) {
            ToAuthModel toAuthModel = PaySession.getInstance().getToAuthModel();
            // A known holder name is shown in its display form and locked. Because the field is
            // disabled, submitCardInfo and ResultHandler take the raw name from ToAuthModel
            // instead of the shown text.
            if (!TextUtils.isEmpty(toAuthModel.getHolderName())) {
                holderNameEdit.setText(toAuthModel.getHolderNameForPage());
                holderNameEdit.setEnabled(false);
                holderNameEdit.setClearIconVisible(false);
                mobileEdit.requestFocus();
            } else {
                // With no known name the field accepts plain text, and ButtonStateWatcher adds
                // ChineseOnlyWatcher's handling plus the next-button update.
                holderNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                holderNameEdit.addTextChangedListener(new ButtonStateWatcher(holderNameEdit));
                holderNameEdit.requestFocus();
            }
            // A known ID number is locked the same way, and validateInput skips the ID check for a
            // disabled field.
            if (!TextUtils.isEmpty(toAuthModel.getHolderIdNo())) {
                holderIdEdit.setText(toAuthModel.getHolderIdNoForPage());
                holderIdEdit.setEnabled(false);
                holderIdEdit.setClearIconVisible(false);
            }
        }
        // Shows the first and last four characters around a fixed mask, for example
        // "1234567812345678" becomes "1234**** ****5678". The number must have at least four
        // characters, or substring throws.
        cardNoText.setText(cardNo.substring(0, 4) + "**** ****" + cardNo.substring((cardNo.length() - 4), cardNo.length()));

    }


    /**
     * Checks run in order and stop at the first failure, whose message is toasted. The order is
     * name, then ID (only when editable, passing when PasswordValidator.validate returns 0), then
     * phone, the agreement box, and the validity date only when its row is visible.
     */
    private boolean validateInput() {
        String toastStr = "";
        if (TextUtils.isEmpty(holderNameEdit.getText().toString().trim())) {
            toastStr = getString(R.string.please_input_ok_name);
        } else if (holderIdEdit.isEnabled() && PasswordValidator.validate(holderIdEdit.getText().toString()) != 0) {
            toastStr = getString(R.string.id_err_note);
        } else if (!FormValidator.isMobileNo(mobileEdit.getText().toString())) {
            toastStr = getString(R.string.id_err_phone);
        } else if (!agreeCheck.isChecked()) {
            toastStr = getString(R.string.please_agree_agreement);
        } else if (validityLayout.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(validityText.getText().toString())) {
            toastStr = getString(R.string.please_choose_date);
        } else {
            return true;
        }
        ToastUtil.showToast(CheckCardInfActivity.this, toastStr);
        return false;
    }

    private void submitCardInfo() {
        // Network and card type are checked before showProgress, so these early returns leave no
        // progress indicator to hide.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        if (TextUtils.isEmpty(cardType)) {
            ToastUtil.showToast(this, getString(R.string.please_choose_card_inf));
            return;
        }
        showProgress();
        String cardNo = this.cardNo;
        String phoneNo = mobileEdit.getText().toString();
        // Disabled fields hold display text, so their real values are read from the session's
        // ToAuthModel.
        String holderId = holderIdEdit.isEnabled() ? holderIdEdit.getText().toString() : PaySession.getInstance().getToAuthModel().getHolderIdNo();
        String holderName = holderNameEdit.isEnabled() ? holderNameEdit.getText().toString() : PaySession.getInstance().getToAuthModel().getHolderName();
        // A value still containing "*" is taken as masked display text and replaced by the raw
        // session value.
        if (holderId.contains("*")) {
            holderId = PaySession.getInstance().getToAuthModel().getHolderIdNo();
        }
        if (holderName.contains("*")) {
            holderName = PaySession.getInstance().getToAuthModel().getHolderName();
        }
        String idType = "IDCARD";
        String cardType = this.cardType;
        String chooseDate = validityText.getText().toString();
        chooseDate = chooseDate.replace("年", "").replace("月", "");
        String cvv2 = cvvEdit.getText().toString();
        // Validity text comes from dateListener as key + "/" + value. The 年 and 月 characters are
        // removed, and then substring(2) drops the first two characters, so "abcd/ef" would become
        // "cd/ef". An empty text, as for a hidden validity row, sends an empty string.
        String datatime = TextUtils.isEmpty(chooseDate) ? "" : chooseDate.substring(2, chooseDate.length());

        // The request uses the fixed "IDCARD" ID type and "QUICK" string. Argument order must
        // match RequestModel.getSendmeg.
        JSONObject sendmeg = RequestModel.getInstance().getSendmeg(PaySession.getInstance().getOrderNo(),
                PaySession.getInstance().getUserId(),
                phoneNo,
                cardType,
                cvv2,
                cardNo,
                datatime,
                idType,
                holderId,
                "",
                holderName,
                "",
                "QUICK",
                bankCode);

        // The callback never touches views. It posts what 0 for status "00000000" and what 1 with
        // a message otherwise, and ResultHandler hides the progress in both cases.
        CashierApi.getInstance().fetchMerchantMessage(sendmeg, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel result) {
                if ("00000000".equals(result.getStatus())) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result.getMessage();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                Message messge = new Message();
                messge.what = 1;
                // Transport failures ignore the callback's text and show a fixed connection-error
                // message.
                messge.obj = "网络连接异常";
                handler.sendMessage(messge);
            }
        });
    }

    /**
     * Serves the validity row, next button, bank header and agreement link. The bank header launch
     * uses request code 1, which onActivityResult matches.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.lin_validity) {// 点击选择有效期
                // The dialog is given no listener here. Instead, dateListener is placed in the
                // shared ConfigHolder, and that listener writes the chosen pair into validityText.
                ConfigHolder.getInstance().setConfig(dateListener);
                ChooseValidityDialog dialog = new ChooseValidityDialog();
                dialog.createDialog(CheckCardInfActivity.this).show();
            } else if (v.getId() == R.id.btn_next) {// 点击下一步，提交卡信息
                boolean validated = validateInput();
                if (validated) {
                    submitCardInfo();
                }
            } else if (v.getId() == R.id.lin_bank_inf) {
                startActivityForResult(new Intent(CheckCardInfActivity.this, ChooseBankActivity.class), 1);
            }else if(v.getId() == R.id.tv_agreement){
                AgreementWebActivity.start(CheckCardInfActivity.this);
            }
        }
    };
    /**
     * Attached to the ID and phone fields. The name field gets ButtonStateWatcher instead, and
     * only when it is editable.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is not trimmed here, so a name of spaces enables next, but validateInput still
            // rejects it.
            nextButton.setEnabled(holderNameEdit.getText().toString().length() > 0
                    && mobileEdit.getText().toString().length() > 0
                    && holderIdEdit.getText().length() > 0);
        }
    };

    ValueListener dateListener = new ValueListener() {
        @Override
        public void onPairResult(String key, String value) {
            // Produces the "key/value" text that submitCardInfo and ResultHandler later strip and
            // cut.
            validityText.setText(key + "/" + value);
        }
    };

    @SuppressLint("HandlerLeak")
    class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            switch (msg.what) {
                case 0:
                    // The expiry is recomputed with the same steps as submitCardInfo, so both
                    // places must change together to keep the next screen's expiry equal to the
                    // one sent.
                    String chooseDate = validityText.getText().toString();
                    chooseDate = chooseDate.replace("年", "").replace("月", "");
                    String datatime = TextUtils.isEmpty(chooseDate) ? "" : chooseDate.substring(2, chooseDate.length());
                    // Holder name and ID are taken from the fields when editable and from
                    // ToAuthModel when locked, as in submitCardInfo.
                    MobileCheckActivity.start(CheckCardInfActivity.this,
                            cardNo,
                            cardType,
                            mobileEdit.getText().toString(),
                            datatime,
                            cvvEdit.getText().toString(),
                            holderNameEdit.isEnabled() ? holderNameEdit.getText().toString() :
                                    PaySession.getInstance().getToAuthModel().getHolderName(),
                            holderIdEdit.isEnabled() ? holderIdEdit.getText().toString() :
                                    PaySession.getInstance().getToAuthModel().getHolderIdNo(),
                            bankCode,
                            bankName);
                    break;
                case 1:
                    hideProgress();
                    ToastUtil.showToast(CheckCardInfActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 持卡人姓名输入监听，同时更新下一步按钮状态
     */
    class ButtonStateWatcher extends ChineseOnlyWatcher {
        public ButtonStateWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The parent's handling runs first, and then next is recomputed with the same
            // three-field rule as textWatcher.
            super.afterTextChanged(s);

            if (holderNameEdit.getText().toString().length() > 0
                    && mobileEdit.getText().toString().length() > 0
                    && holderIdEdit.getText().length() > 0){
                nextButton.setEnabled(true);
            }else {
                nextButton.setEnabled(false);
            }
        }
    }
}
