/*
 * Shows the outcome of a pay-code payment from a trade detail passed in the launching intent under
 * the key "model". showResult maps the status to one of three display states (success, processing
 * or error) and wires the detail button to the trade-details screen for that trade number. A
 * missing detail, or any status other than S or I, shows the error state.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.PaycodeResult;
import com.rentato.mobilecashier.utils.DensityUtils;
import com.rentato.mobilecashier.utils.TitleBar;

public class PayCodeResultActivity extends BaseActivity {

    private ImageView resultIcon;
    private TextView resultText;
    private TextView resultName;
    private TextView resultMoney;
    private Button resultButton;

    /**
     * The model goes into the intent as a Parcelable and is read back with getParcelableExtra in
     * onCreate under the same key.
     */
    public static void start(Activity activity,PaycodeResult.TradeDetaivo model) {
        Intent intent = new Intent(activity, PayCodeResultActivity.class);
        intent.putExtra("model",model);
        activity.startActivity(intent);
    }

    private void showResult(final PaycodeResult.TradeDetaivo response) {
        TitleBar titleBar = initTitleBar(getString(R.string.paycode_result));
        // The title bar is hidden, but its back listener is still set to close the screen.
        titleBar.hide().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultIcon = (ImageView) findViewById(R.id.ic_paycode);
        resultText = (TextView) findViewById(R.id.tv_result);
        resultName = (TextView) findViewById(R.id.tv_result_name);
        resultMoney = (TextView) findViewById(R.id.tv_result_money);
        resultButton = (Button) findViewById(R.id.bt_tv_result);
        findViewById(R.id.bt_result_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (response != null) {

            final String tradeNo = response.getTradeNo();
            // The server description is shown first; only the success branch overwrites it with
            // the customer name.
            resultName.setText(response.getTradeResponseDesc());//将后台返回的信息显示到页面上
            if ("S".equals(response.getStatus())) {//支付成功返回界面
                resultName.setText(response.getCustomerName());
                resultMoney.setText(response.getAmount());//设置支付成功金额
                showSuccessState();

            } else if ("I".equals(response.getStatus())) {//支付处理中
                showProcessingState();
            } else {//失败
                String message = getString("O".equals(response.getStatus())? R.string.paycode_result_error : R.string.payment_failure);
                showErrorState(message);

            }

            // This check runs after the status branch, so a response with this trade response code
            // ends in the error state even when its status was S, overwriting the icon and text.
            if("010260047".equals(response.getTradeResponseCode())){
                String message = getString(R.string.paycode_result_error);
                showErrorState(message);
            }

            // tradeNo is captured as final for this listener; in the error and processing states
            // the button is made invisible, so it can only be pressed after success.
            resultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransDetailActivity.start(PayCodeResultActivity.this, tradeNo);//交易详情展示，此处tradeNo为交易单号
                    finish();
                }
            });
        } else {
            // A null detail, for example when the screen is started without the extra, falls back
            // to the generic failure message.
            showErrorState(getString(R.string.payment_failure));
        }

    }

    /**
     * The error and processing states both hide the amount and the detail button and pad the text
     * 15dp above and 25dp below, converted to pixels.
     */
    private void showErrorState(String message) {
        resultIcon.setImageResource(R.drawable.ic_paycode_result_error);
        resultText.setText(message);
        resultText.setPadding(0,DensityUtils.dp2px(this,15f),0,DensityUtils.dp2px(this,25f));
        resultName.setTextColor(getResources().getColor(R.color.error_code));
        resultMoney.setVisibility(View.INVISIBLE);
        resultButton.setVisibility(View.INVISIBLE);

    }

    private void showProcessingState() {
        resultIcon.setImageResource(R.drawable.ic_paycode_result_ing);
        resultText.setText(getString(R.string.paycode_result_ing));
        resultText.setPadding(0,DensityUtils.dp2px(this,15f),0,DensityUtils.dp2px(this,25f));
        resultName.setTextColor(getResources().getColor(R.color.error_code));
        resultMoney.setVisibility(View.INVISIBLE);
        resultButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Success only changes icon and text, so the amount and the button keep the visibility set in
     * the layout.
     */
    private void showSuccessState() {
        resultIcon.setImageResource(R.drawable.ic_paycode_success);
        resultText.setText(getString(R.string.payment_success));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycode_result);

        // Can be null if the intent has no "model" extra; showResult handles that case.
        PaycodeResult.TradeDetaivo model = getIntent().getParcelableExtra("model");
        showResult(model);
    }
}
