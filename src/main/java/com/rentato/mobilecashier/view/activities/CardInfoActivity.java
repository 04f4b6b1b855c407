/*
 * Shows the masked card and holder details carried in a parcelable extra, collects a phone number
 * and submits a card-binding request. One click listener serves both the confirm button and the
 * title bar's back icon and tells them apart by view id. A valid phone number leads to
 * submitBindingCard, which sends session identifiers plus the card and holder fields. When the
 * reply has the matching status and a result, it opens BindingCardCodeActivity. Result code 1
 * arriving under request code 0 is passed up to this page's caller, which launched it with that
 * same request code, and the page finishes.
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
import com.rentato.mobilecashier.model.BindingCardModel;
import com.rentato.mobilecashier.model.CardInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.FormValidator;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.widgets.ClearEditText;

import org.json.JSONObject;

public class CardInfoActivity extends BaseActivity {
    private TextView cardTypeView;
    private TextView cardNoView;
    private TextView userNameView;
    private TextView idNoView;
    private ClearEditText phoneEditText;
    private Button confirmButton;
    private CardInfoModel cardInfoModel;

    /**
     * Launches for a result with request code 0; the caller receives result code 1 and the data
     * when onActivityResult below forwards them.
     */
    public static void start(Activity activity, CardInfoModel cardInfoModel) {
        Intent intent = new Intent(activity, CardInfoActivity.class);
        intent.putExtra("cardInfoModel", cardInfoModel);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        initViews();
    }

    private void initViews() {
        initTitleBar("添加银行卡").showBackIcon().setBackClickListener(clickListener);
        confirmButton = (Button) findViewById(R.id.btn_next);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNoView = (TextView) findViewById(R.id.tv_card_no);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        idNoView = (TextView) findViewById(R.id.tv_id_no);
        phoneEditText = (ClearEditText) findViewById(R.id.tv_phone_no);
        phoneEditText.addTextChangedListener(phoneWatcher);
        confirmButton.setOnClickListener(clickListener);
        Intent intent = getIntent();
        cardInfoModel = intent.getParcelableExtra("cardInfoModel");
        if (cardInfoModel != null) {
            // A card type of DC gets the savings-card label; any other value, null included, gets
            // the credit-card label. The views stay empty when the extra is missing.
            String cardType = "DC".equals(cardInfoModel.getBankVo().getCardType()) ? "储蓄卡" : "信用卡";
            cardTypeView.setText(cardInfoModel.getBankVo().getBankName() + cardType);
            cardNoView.setText(cardInfoModel.getBankVo().getMaskCardNo());
            userNameView.setText(cardInfoModel.getMaskName());
            idNoView.setText(cardInfoModel.getMaskIdNo());
        }
    }

    // Handles both the next button and the title bar's back button
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An invalid number keeps the text and turns it red; the watcher sets the colour back
            // to grey only once the field is cleared.
            if (v.getId() == R.id.btn_next) {
                if (FormValidator.isMobileNo(phoneEditText.getText().toString())) {
                    submitBindingCard();
                } else {
                    ToastUtil.showToast(CardInfoActivity.this, "请输入正确的手机号");
                    phoneEditText.setTextColor(Color.parseColor("#FF5858"));
                }
            } else
                finish();
        }
    };
    /**
     * Enables confirm for any non-empty text; the phone format is checked only on click through
     * FormValidator.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
                phoneEditText.setTextColor(Color.parseColor("#5f616b"));
            }
        }
    };

    /**
     * Request fields come from CashierSession and from the cardInfoModel read in initViews, with
     * the fixed value PAY as the last argument.
     */
    private void submitBindingCard() {
        if(!NetworkUtils.isNetworkAvailable(this)){
            ToastUtil.showToast(this,"请检查网络连接");
            return;
        }
        showProgress();
        JSONObject requestParam = RequestModel.getInstance().getBindingCard(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), CashierSession.getInstance().getOutTradeNo(),
                cardInfoModel.getBankVo().getCardNo(), cardInfoModel.getMemberName(), cardInfoModel.getHolderIdType(), cardInfoModel.getHolderIdNo(),
                phoneEditText.getText().toString(), "PAY");
        CashierApi.getInstance().bindCard(requestParam, new CashierApi.Callback<BindingCardModel>(){
            @Override
            public void onSuccess(BindingCardModel o) {
                // Progress is hidden before branching, so every reply removes it. A matching
                // status with a null result does nothing more and leaves the user on this page
                // without a message.
                hideProgress();
                if(!"00000000".equals(o.getStatus())){
                    ToastUtil.showToast(CardInfoActivity.this,o.getMessage());
                }else{
                    if(o.getResult()==null){
                        return;
                    }
                    // The phone number is read from the field again when the reply arrives, not at
                    // the moment of sending.
                    BindingCardCodeActivity.start(CardInfoActivity.this, phoneEditText.getText().toString(), cardInfoModel);
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgress();
                ToastUtil.showToast(CardInfoActivity.this,s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only result code 1 is relayed; any other result, such as the default cancel code
                // from a plain back on the next page, leaves this page open.
                if (resultCode == 1) {
                    setResult(1, data);
                    finish();
                }
                break;
        }

    }
}
