/*
 * Shows one transaction's details, either from a TransDetailModel passed in the Intent or by
 * fetching them from CashierApi with an order number. The two start overloads each set one of two
 * extras. initView tries the model extra first and falls back to loadDetail with the order number.
 * loadDetail checks the network, calls the API and sends the reply to showDetail or showError.
 * showDetail fills the text views and picks the status label and colours, while showError reveals
 * an error panel and removes the back-to-shop button.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;

import org.json.JSONObject;

public class TransDetailActivity extends BaseActivity {
    private TextView tvName;
    private TextView tvAmount;
    private TextView tvStatus;
    private TextView tvTransTime;
    private TextView tvTransOrder;
    private TextView tvWay;
    private TextView tvBank;
    private TextView tvShopOrder;
    private TextView tvReason;
    private Button btnBackShop;
    private RelativeLayout reErrorLayout;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnIncludeFinish;
    /**
     * Shared by the error panel's button and the back-to-shop button, and both only finish this
     * activity.
     */
    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TransDetailActivity.this.finish();
        }
    };

    /**
     * Carries a complete model, so initView shows it at once with no network call;
     * TransactionListActivity opens the screen this way.
     */
    public static void start(Context context, TransDetailModel model) {
        Intent intent = new Intent(context, TransDetailActivity.class);
        intent.putExtra("transDetailModel", model);
        context.startActivity(intent);
    }

    /**
     * Carries only an order number, so initView finds no model extra and fetches the details
     * through loadDetail.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, TransDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Reads every field from model.getTradeDetailVo(). The label follows getStatus(): "S" gives
     * the success label, "I" gives the in-progress label with the response description shown below
     * it, and any other value, null included, gives the failure label with that description. The
     * response-code checks that follow can replace the label again.
     */
    private void showDetail(TransDetailModel model) {
        this.tvName.setText(model.getTradeDetailVo().getCustomerName());
        this.tvAmount.setText(model.getTradeDetailVo().getAmount() + "元");
        this.tvTransTime.setText(model.getTradeDetailVo().getTradeTime());
        this.tvTransOrder.setText(model.getTradeDetailVo().getTradeNo());
        this.tvWay.setText(model.getTradeDetailVo().getPayToolName());
        // The bank line is written only when both the bank name and the card ending are non-empty,
        // for example the name followed by "（尾号1234）". Otherwise tv_bank keeps whatever the layout
        // gives it.
        if(!TextUtils.isEmpty(model.getTradeDetailVo().getFullBankName()) && !TextUtils.isEmpty(model.getTradeDetailVo().getCardNoEnd())) {
            this.tvBank.setText(model.getTradeDetailVo().getFullBankName() + "（尾号" + model.getTradeDetailVo().getCardNoEnd() + "）");
        }

        this.tvShopOrder.setText(model.getTradeDetailVo().getOutTradeNo());
        if("S".equals(model.getTradeDetailVo().getStatus())) {
            this.tvStatus.setText("支付成功");
            this.tvStatus.setTextColor(Color.parseColor("#FF030303"));
        } else if("I".equals(model.getTradeDetailVo().getStatus())) {
            this.tvStatus.setText("处理中");
            this.tvReason.setText(model.getTradeDetailVo().getTradeResponseDesc());
            this.tvStatus.setTextColor(Color.parseColor("#ff5858"));
            this.tvReason.setTextColor(Color.parseColor("#ff5858"));
            this.tvReason.setVisibility(View.VISIBLE);
        } else {
            this.tvStatus.setText("支付失败");
            this.tvReason.setText(model.getTradeDetailVo().getTradeResponseDesc());
            this.tvStatus.setTextColor(Color.parseColor("#ff5858"));
            this.tvReason.setTextColor(Color.parseColor("#ff5858"));
            this.tvReason.setVisibility(View.VISIBLE);
        }

        // These response codes override the status text set above
        if("010260074".equals(model.getTradeDetailVo().getTradeResponseCode()) || "010260075".equals(model.getTradeDetailVo().getTradeResponseCode())) {
            this.tvStatus.setText("待支付");
            this.tvStatus.setTextColor(Color.parseColor("#ff5858"));
        }

        // Like the check above, this changes only the label and its colour. tvReason keeps what
        // the status branch set, so an in-progress or failure reason line stays visible under the
        // new label.
        if("010260047".equals(model.getTradeDetailVo().getTradeResponseCode())) {
            this.tvStatus.setText("支付异常");
            this.tvStatus.setTextColor(Color.parseColor("#ff5858"));
        }

    }

    /**
     * Without a network it shows a toast and the NO_NET panel and sends no request. Otherwise it
     * builds the request from CashierSession's customer and user numbers plus orderNo.
     */
    private void loadDetail(String orderNo) {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            this.showError("NO_NET");
        } else {
            // Progress stays up until either callback runs, and both callbacks call hideProgress
            // first.
            this.showProgress();
            JSONObject request = RequestModel.getInstance().getTransDetail(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), orderNo);
            CashierApi.getInstance().getTransDetail(request, new CashierApi.Callback<TransDetailModel>() {
                @Override
                public void onSuccess(TransDetailModel model) {
                    TransDetailActivity.this.hideProgress();
                    // A reply with status "00000000" is displayed. Any other status gives the
                    // ERROR panel and a toast with the server's message.
                    if("00000000".equals(model.getStatus())) {
                        TransDetailActivity.this.showDetail(model);
                    } else {
                        TransDetailActivity.this.showError("ERROR");
                        ToastUtil.showToast(TransDetailActivity.this, model.getMessage());
                    }

                }

                @Override
                public void onFailure(String message) {
                    // A failed call shows the TIME_OUT panel together with the failure message as
                    // a toast.
                    TransDetailActivity.this.hideProgress();
                    TransDetailActivity.this.showError("TIME_OUT");
                    ToastUtil.showToast(TransDetailActivity.this, message);
                }
            });
        }
    }

    private void initView() {
        this.initTitleBar(this.getString(R.string.trans_detail)).hideBackButton();
        this.tvName = (TextView)this.findViewById(R.id.tv_name);
        this.tvAmount = (TextView)this.findViewById(R.id.tv_amount);
        this.tvStatus = (TextView)this.findViewById(R.id.tv_status);
        this.tvTransTime = (TextView)this.findViewById(R.id.tv_trans_time);
        this.tvTransOrder = (TextView)this.findViewById(R.id.tv_trans_order);
        this.tvWay = (TextView)this.findViewById(R.id.tv_way);
        this.tvBank = (TextView)this.findViewById(R.id.tv_bank);
        this.tvShopOrder = (TextView)this.findViewById(R.id.tv_shop_order);
        this.tvReason = (TextView)this.findViewById(R.id.tv_reason);
        this.reErrorLayout = (RelativeLayout)this.findViewById(R.id.re_error);
        this.tvTitle = (TextView)this.findViewById(R.id.tv_title);
        this.tvMsg = (TextView)this.findViewById(R.id.tv_msg);
        this.btnIncludeFinish = (Button)this.findViewById(R.id.btn_include_finish);
        this.btnIncludeFinish.setOnClickListener(this.finishListener);
        this.btnBackShop = (Button)this.findViewById(R.id.btn_back_shop);
        this.btnBackShop.setOnClickListener(this.finishListener);
        // The model extra takes priority. If it is absent, the order-number extra is read, and
        // getStringExtra returns null when that was never set either.
        TransDetailModel model = (TransDetailModel)this.getIntent().getParcelableExtra("transDetailModel");
        if(model != null) {
            this.showDetail(model);
        } else {
            String orderNo = this.getIntent().getStringExtra("orderNo");
            this.loadDetail(orderNo);
        }

    }

    /**
     * Any type other than NO_NET or TIME_OUT, such as the "ERROR" passed by loadDetail, gets the
     * system-fault text and icon. The detail text views are not hidden here; only the error panel
     * is made visible.
     */
    private void showError(String type) {
        Drawable drawable;
        if("NO_NET".equals(type)) {
            this.reErrorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("无网络");
            this.tvMsg.setText("请重新连接网络");
            drawable = this.getResources().getDrawable(R.drawable.ic_no_net);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // sized to its minimum width and height before it is placed above the title text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        } else if("TIME_OUT".equals(type)) {
            this.reErrorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("连接超时");
            this.tvMsg.setText("网络连接已超时");
            drawable = this.getResources().getDrawable(R.drawable.ic_timeout);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        } else {
            this.reErrorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("系统故障");
            this.tvMsg.setText("请重新检测系统");
            drawable = this.getResources().getDrawable(R.drawable.ic_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        }

        // This runs for every error type, which leaves btn_include_finish as the panel's way to
        // finish the screen.
        this.btnBackShop.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // setContentView must come before initView, whose findViewById calls resolve against this
        // layout.
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_trans_detail);
        this.initView();
    }
}
