/*
 * Shows the detail screen for one cashier transaction. The list row's DataListBean arrives in the
 * launching Intent, and its merchant and order numbers go to the presenter. The result comes back
 * through onNext as a CashierDetailBean that drives every view. onNext first resets the optional
 * rows, then branches on order type to choose the header icon, amount and status texts; for order
 * type "2" it goes further through payTwoOrThree or payOther. Finally it branches on pay type to
 * fill the payment-method rows. Later steps override visibility set by earlier ones, so the order
 * of the steps matters.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CashierDetailBean;
import com.rentato.qianbaobusiness.json.DataListBean;

public class CashierDetailActivity extends BaseMvpActivity<CashierDetailView, CashierDetailPresenter> implements CashierDetailView {

    /**
     * Butter Knife injects these views from activity_cashier_detail. The code toggles each ll*
     * container as a whole while it fills the matching tv* text view.
     */
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_success_state)
    TextView tvSuccessState;
    @BindView(R.id.tv_state_sub)
    TextView tvStateSub;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_amount_pay)
    LinearLayout llAmountPay;
    @BindView(R.id.tv_amount_pay)
    TextView tvAmountPay;
    @BindView(R.id.ll_amount_preferential)
    LinearLayout llAmountPreferential;
    @BindView(R.id.tv_amount_preferential)
    TextView tvAmountPreferential;
    @BindView(R.id.ll_pay_no)
    LinearLayout llPayNo;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNo;
    @BindView(R.id.ll_preferentialless_amount)
    LinearLayout llPreferentiallessAmount;
    @BindView(R.id.tv_preferentialless_amount)
    TextView tvPreferentiallessAmount;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_merchant_name)
    LinearLayout llMerchantName;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.ll_card_no)
    LinearLayout llCardNo;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.ll_cost_amount)
    LinearLayout llCostAmount;
    /**
     * setupView assigns this from the Intent extra "bean" and setupData reads it.
     * getSerializableExtra returns null when the extra is missing.
     */
    private DataListBean bean;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        // The cast expects the DataListBean that CashierAdapter stored under "bean". setupData
        // depends on this field having been filled here first.
        bean = (DataListBean) getIntent().getSerializableExtra("bean");
        toolbarTitle.setText(getApplicationContext().getResources().getString(R.string.cashier_detail));
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // Requests the detail with the row's merchant number and order number; the presenter
        // delivers the answer to onNext.
        getPresenter().getOrderInfo(bean.getMerchantNo(),bean.getOrderNo());
    }

    @OnClick(R.id.toolbar_back)
    public void OnClick(View view) {
        // The annotation binds only the toolbar back button, and that case finishes the screen.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_detail;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Fills the whole screen from one detail result. The switch statements on string codes throw a
     * NullPointerException on null input. The result therefore needs non-null tradeStatus,
     * orderType and payType, plus payWay when payType is "4".
     */
    @Override
    public void onNext(CashierDetailBean cashierDetailBean) {
        // The first flag is set from noReturnAmt and the second from discountAmt further down.
        boolean isShowPreferenceButNotSub = false;
        boolean isShowNoPay = false;
        tvCostAmount.setText(cashierDetailBean.getOrderAmt());
        tvPayTime.setText(cashierDetailBean.getTradeDate());
        tvOrderNo.setText(cashierDetailBean.getOrderNo());
        // A status outside "2" to "9" leaves this empty, so any view that later shows status is
        // blank.
        String status = "";
        switch (cashierDetailBean.getTradeStatus()){
            case "2":
                status = getApplicationContext().getResources().getString(R.string.trade_success);
                break;
            case "3":
                status = getApplicationContext().getResources().getString(R.string.trade_fail);
                break;
            case "4":
                status = getApplicationContext().getResources().getString(R.string.trade_undo);
                break;
            case "5":
                status = getApplicationContext().getResources().getString(R.string.trade_dealing);
                break;
            case "6":
                status = getApplicationContext().getResources().getString(R.string.trade_impact);
                break;
            case "7":
                status = getApplicationContext().getResources().getString(R.string.trade_impact_fail);
                break;
            case "8":
                status = getApplicationContext().getResources().getString(R.string.trade_undo_success);
                break;
            case "9":
                status = getApplicationContext().getResources().getString(R.string.trade_undo_fail);
                break;
            default:
                break;
        }

        // These are the defaults for the optional rows: merchant name shown, and card, pay-number
        // and note rows hidden. The switches below turn individual rows back on or off.
        llMerchantName.setVisibility(View.VISIBLE);
        tvMerchantName.setText(cashierDetailBean.getMerchantName());
        llCardNo.setVisibility(View.GONE);
        llPayNo.setVisibility(View.GONE);
        llNote.setVisibility(View.GONE);

        // Both amounts must be numeric strings, because parseDouble throws on null or non-numeric
        // text. Only a strictly positive value counts, so "0.00" keeps the row hidden.
        isShowPreferenceButNotSub = Double.parseDouble(cashierDetailBean.getNoReturnAmt())>0.0;
        isShowNoPay = Double.parseDouble(cashierDetailBean.getDiscountAmt())>0.0;
        llAmountPreferential.setVisibility(View.GONE);
        llPreferentiallessAmount.setVisibility(View.GONE);

        // Order type "1" always gets the success header with a signed amount. Type "2" hands off
        // by pay type and trade status. Every other type hides the icon and headline amount and
        // uses the plain amount row instead.
        switch (cashierDetailBean.getOrderType()){
            case "1":
                iv.setImageResource(R.drawable.icon_transaction_detail_success);
                tvMoney.setVisibility(View.VISIBLE);
                // An existing sign is kept and "+" is added otherwise, so "8.00" becomes "+8.00"
                // while "-8.00" is left unchanged.
                if(cashierDetailBean.getTradeAmt().startsWith("-") || cashierDetailBean.getTradeAmt().startsWith("+")){
                    tvMoney.setText(cashierDetailBean.getTradeAmt());
                } else {
                    tvMoney.setText("+"+cashierDetailBean.getTradeAmt());
                }
                llAmountPay.setVisibility(View.GONE);
                tvSuccessState.setVisibility(View.VISIBLE);
                tvSuccessState.setText(status);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                // A discount of "5.00" is shown as "-5.00", as a deduction.
                if(isShowNoPay){
                    llAmountPreferential.setVisibility(View.VISIBLE);
                    tvAmountPreferential.setText("-"+cashierDetailBean.getDiscountAmt());
                }else{
                    llAmountPreferential.setVisibility(View.GONE);
                }

                // noReturnAmt is displayed exactly as received, with no sign added.
                if(isShowPreferenceButNotSub){
                    llPreferentiallessAmount.setVisibility(View.VISIBLE);
                    tvPreferentiallessAmount.setText(cashierDetailBean.getNoReturnAmt());
                }else{
                    llPreferentiallessAmount.setVisibility(View.GONE);
                }
                break;
            // The pay-number and remark rows are revealed only for this order type. Pay types "2"
            // and "3" share one status mapping, and every other pay type goes to payOther.
            case "2":
                llPayNo.setVisibility(View.VISIBLE);
                tvPayNo.setText(cashierDetailBean.getPayNo());
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(cashierDetailBean.getRemark());
                switch (cashierDetailBean.getPayType()){
                    case "2"://支付宝
                        payTwoOrThree(status, cashierDetailBean);
                        break;
                    case "3"://微信
                        payTwoOrThree(status, cashierDetailBean);
                        break;
                    default:
                        payOther(status, cashierDetailBean);
                        break;
                }

                break;
            // Order type "3" gets the same layout as the default branch: no icon or headline
            // amount, and the amount row only when tradeAmt is non-empty.
            case "3":
                iv.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
            default:
                iv.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
        }
        // This switch runs after the order-type switch and can override it. Pay type "1" hides the
        // merchant-name row shown earlier and shows the card row instead. Pay types "2" and "3"
        // reveal the pay-number row for every order type, not only type "2".
        switch (cashierDetailBean.getPayType()){
            case "1":
                tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_card));
                llMerchantName.setVisibility(View.GONE);
                llCardNo.setVisibility(View.VISIBLE);
                tvCardNo.setText(FormatUtil.changeBankCard(cashierDetailBean.getCardNo()));
                break;
            case "2":
                llPayNo.setVisibility(View.VISIBLE);
                tvPayNo.setText(cashierDetailBean.getPayNo());
                tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_alipay));
                break;
            case "3":
                llPayNo.setVisibility(View.VISIBLE);
                tvPayNo.setText(cashierDetailBean.getPayNo());
                tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_wechat));
                break;
            case "4":
                // For pay type "4" the label comes from payWay. A payWay outside "4" to "7", like
                // a pay type outside "1" to "4", leaves the pay-type text unset here.
                switch (cashierDetailBean.getPayWay()){
                    case "4"://支付宝
                        tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_alipay));
                        break;
                    case "5"://微信
                        tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_wechat));
                        break;
                    case "6":
                        tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_bhh));
                        break;
                    case "7":
                        tvPayType.setText(getApplicationContext().getResources().getString(R.string.pay_to_bank));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the header for order type "2" when the pay type is neither "2" nor "3". Each branch
     * sets the icon, headline amount, amount row and both status lines. Only status "2" shows the
     * large signed amount; every other status shows the plain amount row when tradeAmt is
     * non-empty.
     */
    private void payOther(String status, CashierDetailBean cashierDetailBean) {
        switch (cashierDetailBean.getTradeStatus()){
            case "2":
                iv.setImageResource(R.drawable.icon_transaction_detail_success);
                tvMoney.setVisibility(View.VISIBLE);
                llAmountPay.setVisibility(View.GONE);
                if(cashierDetailBean.getTradeAmt().startsWith("-") || cashierDetailBean.getTradeAmt().startsWith("+")){
                    tvMoney.setText(cashierDetailBean.getTradeAmt());
                }else {
                    tvMoney.setText("+"+cashierDetailBean.getTradeAmt());
                }
                tvSuccessState.setVisibility(View.VISIBLE);
                tvSuccessState.setText(status);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
            // A failure shows the localized status as the headline and the server's failure reason
            // from getFailResaion as the sub-line.
            case "3":
                iv.setImageResource(R.drawable.icon_transaction_detail_fail);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(status);
                tvStateSub.setVisibility(View.VISIBLE);
                tvStateSub.setText(cashierDetailBean.getFailResaion());
                break;
            // Status "4" is drawn as a grayed success with the undo text below. Both lines come
            // from fixed resources rather than from status.
            case "4":
                iv.setImageResource(R.drawable.icon_transaction_detail_success_gray);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(getApplicationContext().getResources().getString(R.string.trade_success));
                tvStateSub.setVisibility(View.VISIBLE);
                tvStateSub.setText(getApplicationContext().getResources().getString(R.string.trade_undo));
                break;
            // Status "6" uses the fail icon, a fixed fail headline and the bank-callback note as
            // the sub-line.
            case "6":
                iv.setImageResource(R.drawable.icon_transaction_detail_fail);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(getApplicationContext().getResources().getString(R.string.trade_fail));
                tvStateSub.setVisibility(View.VISIBLE);
                tvStateSub.setText(getApplicationContext().getResources().getString(R.string.result_for_bank_callback));
                break;
            // Status "7" is the only branch that uses the exception icon. Its headline is a fixed
            // literal string instead of a string resource.
            case "7":
                iv.setImageResource(R.drawable.icon_transaction_detail_exception);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("交易超时");
                tvStateSub.setVisibility(View.VISIBLE);
                tvStateSub.setText(getApplicationContext().getResources().getString(R.string.result_for_bank_callback));
                break;
            // Status "8" keeps the gray success icon and shows status with no sub-line.
            case "8":
                iv.setImageResource(R.drawable.icon_transaction_detail_success_gray);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(status);
                tvStateSub.setVisibility(View.GONE);
                break;
            case "9":
                iv.setImageResource(R.drawable.icon_transaction_detail_fail);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(getApplicationContext().getResources().getString(R.string.trade_undo_fail));
                tvStateSub.setVisibility(View.GONE);
                break;
            // Status "5" has no case here, so it lands in this branch along with any unknown code.
            // The icon is hidden entirely rather than given an image.
            default:
                iv.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the header for order type "2" paid with pay type "2" or "3". Only statuses 2, 3 and 5
     * have their own cases. Codes 4 and 6 to 9 fall to the default branch, which hides the icon
     * and headline amount.
     */
    private void payTwoOrThree(String status, CashierDetailBean cashierDetailBean) {
        switch (cashierDetailBean.getTradeStatus()){
            case "2":
                iv.setImageResource(R.drawable.icon_transaction_detail_success);
                tvMoney.setVisibility(View.VISIBLE);
                if(cashierDetailBean.getTradeAmt().startsWith("-") || cashierDetailBean.getTradeAmt().startsWith("+")){
                    tvMoney.setText(cashierDetailBean.getTradeAmt());
                }else {
                    tvMoney.setText("+"+cashierDetailBean.getTradeAmt());
                }
                llAmountPay.setVisibility(View.GONE);
                tvSuccessState.setVisibility(View.VISIBLE);
                tvSuccessState.setText(status);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
            case "3":
                iv.setImageResource(R.drawable.icon_transaction_detail_fail);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(status);
                tvStateSub.setVisibility(View.VISIBLE);
                tvStateSub.setText(cashierDetailBean.getFailResaion());
                break;
            // Status "5" is the only case that uses the processing icon, and it shows no sub-line.
            case "5":
                iv.setImageResource(R.drawable.icon_transaction_detail_processing);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(status);
                tvStateSub.setVisibility(View.GONE);
                break;
            default:
                iv.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(cashierDetailBean.getTradeAmt())){
                    llAmountPay.setVisibility(View.VISIBLE);
                    tvAmountPay.setText(cashierDetailBean.getTradeAmt());
                }else{
                    llAmountPay.setVisibility(View.GONE);
                }
                tvSuccessState.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvStateSub.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onError() {

    }
}
