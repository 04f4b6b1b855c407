/*
 * Lets the user type a card number and looks up its card information before opening the
 * card-details screen. The next button is enabled while the field is non-empty and sends the
 * space-stripped number to queryCardInfo with the session's customer and user numbers. When a
 * result with code 1 arrives for request code 0, its data is handed to this screen's caller and
 * the screen closes.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.CardInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.view.widgets.XEditText;

import org.json.JSONObject;

/**
 * 输入卡号界面
 */
public class InputCardNoActivity extends BaseActivity {

    private Button nextButton;
    private XEditText cardNoInput;

    /**
     * Started for a result with request code 0, so the caller receives whatever onActivityResult
     * passes through.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, InputCardNoActivity.class);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Shared by the next button and the title-bar back icon: the next button queries the card, and
     * any other view closes the screen.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_next) {
                String cardNo = cardNoInput.getText().toString().replace(" ", "");
                queryCardInfo(cardNo);
            } else {
                finish();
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
            // Any non-empty text enables next; length and format are left to the server query.
            if (!TextUtils.isEmpty(cardNoInput.getText().toString())) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    /**
     * 查询卡信息
     */
    private void queryCardInfo(String cardNo) {
        // The network check returns before progress is shown, so that path has nothing to hide.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }
        showProgress();
        JSONObject params = RequestModel.getInstance().getQueryCardInfo(CashierSession.getInstance().getCustomerNo(),
                CashierSession.getInstance().getUserNo(), cardNo);
        CashierApi.getInstance().queryCardInfo(params, new CashierApi.Callback<CardInfoModel>() {
            @Override
            public void onSuccess(CardInfoModel model) {
                hideProgress();
                // On "00000000", a null result ends the callback silently once progress is hidden.
                // Otherwise the whole model is handed to the card-details screen.
                if ("00000000".equals(model.getStatus())) {
                    if(model.getResult() == null){
                        return;
                    }
                    CardInfoActivity.start(InputCardNoActivity.this, model);
                } else{
                    ToastUtil.showToast(InputCardNoActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(InputCardNoActivity.this, errorMessage);
            }
        });
    }

    private void initViews() {
        initTitleBar(getString(R.string.add_card)).showBackIcon().setBackClickListener(clickListener);
        // Clears the session's out trade number each time this screen is set up.
        CashierSession.getInstance().setOutTradeNo("");
        cardNoInput = (XEditText) findViewById(R.id.edit_cardno);
        // Gives XEditText a pattern of six groups of four; any spaces in its text are stripped
        // before the query.
        cardNoInput.setPattern(new int[]{4,4,4,4,4,4});
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        cardNoInput.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //结果码为1时，透传结果并关闭本页面
        if(requestCode == 0 && resultCode == 1){
            setResult(1, data);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_cardno);
        initViews();
    }
}
