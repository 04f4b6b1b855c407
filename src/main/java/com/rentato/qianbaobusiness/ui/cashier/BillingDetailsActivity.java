/*
 * Shows the details of one bill entry, received as a serialized DayBillDetailedBean in the
 * launching intent. setupView looks up every view and wires the toolbar, so that back closes the
 * screen and the right button opens HelpCenterActivity. setupData then reads the bean and fills in
 * times, amounts, payment method and order number, turning each stored amount into display text
 * through getPaymentType. setPayment returns the payment label and also shows or hides the wallet
 * and coupon rows, so filling in the payment-method text changes the layout too.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrevo.base.BaseActivity;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.DayBillDetailedBean;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.widget.RiseNumberTextView;

import java.math.BigDecimal;

public class BillingDetailsActivity extends BaseActivity {
    private FrameLayout toolbar_back;
    private FrameLayout toolbar_right;

    private TextView receivablesSuccessTimeTv;
    private TextView submitSettlementTimeTv;
    private TextView cashAccountTimeTv;
    private TextView customerPaymentMoneyTv;
    private TextView counterFeeMoneyTv;
    private TextView settlementMoneyTv;
    private RiseNumberTextView settlementAmountTv;
    private int settlementId;
    private TextView billQuestionsTv;
    private TextView paymentMethodTv;
    private TextView orderNumberTv;
    /**
     * Null until setupData reads the intent extra; setPayment dereferences it, so it may only run
     * after that read succeeds.
     */
    private DayBillDetailedBean billDetailedBean;
    private TextView balance_money_tv; //钱包支付
    private TextView coupon_money_tv;//抵扣券金额
    private TextView customer_balance_money_tv;//用户支付零钱
    private TextView coupon_balance_money_tv;//用户抵扣券支付
    private View view_money_line2;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Override
    protected void setupView() {
        // Every view field is looked up here. setupData and setPayment use these fields without
        // null checks, so this must run before either of them.
        toolbar_back = findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar_right = findViewById(R.id.toolbar_right);
        toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The help screen receives the scene as the CharSequence "2" under the key
                // "sceneId" and must read it under that same key.
                bundle.putCharSequence("sceneId", "2");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(BillingDetailsActivity.this, HelpCenterActivity.class);
                startActivity(intent);
            }
        });

        settlementAmountTv = findViewById(R.id.billing_settlement_amount_tv);
        receivablesSuccessTimeTv = findViewById(R.id.receivables_success_time_tv);
        submitSettlementTimeTv = findViewById(R.id.submit_settlement_time_tv);
        cashAccountTimeTv = findViewById(R.id.cash_account_time_tv);
        customerPaymentMoneyTv = findViewById(R.id.customer_payment_money_tv);
        counterFeeMoneyTv = findViewById(R.id.counter_fee_money_tv);
        settlementMoneyTv = findViewById(R.id.settlement_money_tv);
        billQuestionsTv = findViewById(R.id.bill_questions_tv);
        paymentMethodTv = findViewById(R.id.payment_method_tv);
        orderNumberTv = findViewById(R.id.order_number_tv);

        balance_money_tv = findViewById(R.id.balance_money_tv);
        customer_balance_money_tv = findViewById(R.id.customer_balance_money_tv);
        coupon_money_tv = findViewById(R.id.coupon_money_tv);
        coupon_balance_money_tv = findViewById(R.id.coupon_balance_money_tv);
        view_money_line2 = findViewById(R.id.view_money_line2);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // A missing extra yields null and skips the block below, leaving the layout's default
        // texts; an extra of another Serializable type makes the cast throw ClassCastException.
        billDetailedBean = (DayBillDetailedBean) getIntent().getSerializableExtra("billDetailedBean");
        // The block expects getTradeDate to be non-null and at least 11 characters long, because
        // its first 11 characters are reused for the settlement-submission line; a shorter value
        // makes substring throw.
        if (null != billDetailedBean) {
            // The stored amount is in hundredths: 12345 becomes "12345", parses to 12345.0 and
            // divides to 123.45. 100 gives "1.0", so the text passed to getMoneyFormat does not
            // always have two decimals.
            double modey = Double.parseDouble("" + billDetailedBean.getSettlementAmt()) / 100;
            String setMoney = modey + "";
            //设置文字 精确到小数点2位
            settlementAmountTv.setText(FormatUtil.getMoneyFormat(setMoney));
            //收款成功时间
            receivablesSuccessTimeTv.setText(billDetailedBean.getTradeDate());
            //消费系统提交结算申请时间 交易日 ＋ 24:00:00
            submitSettlementTimeTv.setText(billDetailedBean.getTradeDate().substring(0, 11) + "\n24:00:00");
            //结算日期 yyyy-MM-dd 后面部分为24:00:00
            String datetimeString = FormatUtil.changeDate(billDetailedBean.getSettleDate(), "yyyy-MM-dd");
            cashAccountTimeTv.setText("预计" + datetimeString + "\n24:00:00前");
            //用户支付金额
            customerPaymentMoneyTv.setText(getPaymentType(billDetailedBean.getTradeAmt()));
            //平台手续费
            counterFeeMoneyTv.setText(getPaymentType(billDetailedBean.getFeeAmt()));
            //结算金额
            settlementMoneyTv.setText(getPaymentType(billDetailedBean.getSettlementAmt()));
            //支付方式
            paymentMethodTv.setText("支付方式：" + setPayment(billDetailedBean.getChkAccountType()));
            // Falls back to referNo whenever orderNo is null or empty; referNo itself is shown
            // without any check.
            if (!TextUtils.isEmpty(billDetailedBean.getOrderNo())) {
                orderNumberTv.setText(billDetailedBean.getOrderNo());
            } else {
                orderNumberTv.setText(billDetailedBean.getReferNo());
            }
        }
    }

    //设置保留两位小数
    private String getPaymentType(long amount) {
        // Formats an amount rather than a type. For example, 250 becomes "250", then 2.5, then
        // "2.5", which goes through FormatUtil.getMoneyFormat and gets the R.string.rmb prefix.
        double amount_money = Double.parseDouble("" + amount) / 100;
        String money = amount_money + "";
        // 设置精确到小数点2位
        return getResources().getString(R.string.rmb) + FormatUtil.getMoneyFormat(money);
    }

    //设置支付方式
    private String setPayment(int chkAccountType) {
        // Returns the label for chkAccountType and also sets the visibility of the wallet and
        // coupon views. Values other than 1 to 4 return an empty label and leave that visibility
        // as it was.
        switch (chkAccountType) {
            case 1://刷卡
                String cardKind = "";
                // A null or empty card kind adds no suffix. CC and DC add a credit or debit
                // suffix, and any other value also leaves the suffix empty.
                if (TextUtils.isEmpty(billDetailedBean.getCardKind())) {
                    cardKind = "";
                } else {
                    if (billDetailedBean.getCardKind().equals("CC")) {
                        cardKind = "-贷记卡";
                    } else if (billDetailedBean.getCardKind().equals("DC")) {
                        cardKind = "-借记卡";
                    }
                }
                // Cases 1 to 3 hide the four balance and coupon rows plus their divider, because
                // only case 4 fills them.
                balance_money_tv.setVisibility(View.GONE);
                coupon_money_tv.setVisibility(View.GONE);
                customer_balance_money_tv.setVisibility(View.GONE);
                coupon_balance_money_tv.setVisibility(View.GONE);
                view_money_line2.setVisibility(View.GONE);
                return "刷卡" + cardKind;
            case 2:
                balance_money_tv.setVisibility(View.GONE);
                coupon_money_tv.setVisibility(View.GONE);
                customer_balance_money_tv.setVisibility(View.GONE);
                coupon_balance_money_tv.setVisibility(View.GONE);
                view_money_line2.setVisibility(View.GONE);
                return "支付宝支付";
            case 3:
                balance_money_tv.setVisibility(View.GONE);
                coupon_money_tv.setVisibility(View.GONE);
                customer_balance_money_tv.setVisibility(View.GONE);
                coupon_balance_money_tv.setVisibility(View.GONE);
                view_money_line2.setVisibility(View.GONE);
                return "微信支付";
            case 4:
                balance_money_tv.setVisibility(View.VISIBLE);
                coupon_money_tv.setVisibility(View.VISIBLE);
                customer_balance_money_tv.setVisibility(View.VISIBLE);
                coupon_balance_money_tv.setVisibility(View.VISIBLE);
                view_money_line2.setVisibility(View.VISIBLE);
                // The rows revealed for case 4 are filled from orderAmt and discountAmt, formatted
                // the same way as the other amounts.
                customer_balance_money_tv.setText(getPaymentType(billDetailedBean.getOrderAmt()));
                coupon_balance_money_tv.setText(getPaymentType(billDetailedBean.getDiscountAmt()));
                return "钱包生活买单";
            default:
                return "";
        }
    }

    //用于处理金额输入超长精度和数字滚动
    private void setAmountMoneyText(final RiseNumberTextView textView, String setMoney) {
        // Null, empty or exactly "0.00" is shown as "0.00" directly. Any other text must be
        // numeric, or the BigDecimal constructor throws NumberFormatException.
        if (TextUtils.isEmpty(setMoney) || setMoney.equals("0.00")) {
            textView.setText("0.00");
        } else {
            String finalMoneys = setMoney;
            BigDecimal money = new BigDecimal(setMoney);
            // Values below 1 take the pattern with a 0 before the decimal point and larger ones
            // the pattern without it; the comparison uses a float parse of the same text.
            if (Float.parseFloat(setMoney) < 1) {
                finalMoneys = FormatUtil.parseMoney(",###,###0.00", money);
            } else {
                finalMoneys = FormatUtil.parseMoney(",###,###.00", money);
            }
            // A formatted result of exactly "0.00" is shown as plain text with no animation.
            if (!TextUtils.isEmpty(finalMoneys) && finalMoneys.equals("0.00")) {
                textView.setText("0.00");
            } else {
                textView.withNumberDouble(finalMoneys, 0);

                // The anonymous listener can only capture an effectively final variable, which is
                // why finalMoneys is copied here.
                final String finalMoney = finalMoneys;
                // When the rolling animation ends, the exact formatted string is written back as
                // the final text.
                textView.setOnEnd(new RiseNumberTextView.EndListener() {
                    @Override
                    public void onEndFinish() {
                        textView.setText(finalMoney);
                    }
                });
                textView.setDuration(1000);
                textView.start();
            }

        }
    }
}
