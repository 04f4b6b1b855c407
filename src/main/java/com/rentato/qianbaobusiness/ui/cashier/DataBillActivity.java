/*
 * Shows one day's settlement summary for a merchant, plus that day's settlement records. setupView
 * reads a serialized SettleMent from the intent extra "bean" and fills the header totals from it.
 * It then asks DataBillPresenter for the day's data. The presenter hands back the record list
 * through onSuccess(AboutSettlementListBean), which appends into beanList. beanList is the same
 * list instance DataSettlementAdapter reads, so notifyDataSetChanged alone refreshes the rows.
 * Tapping a row opens DataBillOldActivity for that row's date and this merchant.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.AboutSettlementBean;
import com.rentato.qianbaobusiness.json.AboutSettlementListBean;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;
import com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity;

import java.util.ArrayList;
import java.util.List;

public class DataBillActivity extends BaseMvpActivity<DataBillView, DataBillPresenter> implements DataBillView {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_bill_calendar_amount_tv)
    TextView dataBillCalendarAmountTv;
    @BindView(R.id.data_bill_calendar_tv)
    TextView dataBillCalendarTv;
    @BindView(R.id.tv_weixin_money)
    TextView tv_weixin_money;
    @BindView(R.id.tv_polymerized_money)
    TextView tv_polymerized_money;
    @BindView(R.id.tv_qianbao_money)
    TextView tv_qianbao_money;
    @BindView(R.id.data_bill_screen_rv)
    ListView data_bill_screen_rv;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    /**
     * Shared by reference with the adapter, so it must only be mutated and never reassigned, or
     * the list view stops seeing new rows.
     */
    private List<AboutSettlementBean> beanList;
    private DataSettlementAdapter adapter;
    /**
     * Comes from the "bean" intent extra; a missing extra leaves it null and setupView fails at
     * the date conversion.
     */
    private SettlementDetailBean.SettleMent mbean;
    /**
     * Holds the settle date reformatted to yyyy-MM-dd; it is used as the toolbar title and as the
     * date parameter of both requests.
     */
    private String chkAccountDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_bill;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        beanList = new ArrayList<>();
        mbean = (SettlementDetailBean.SettleMent) getIntent().getSerializableExtra("bean");
        chkAccountDate = TimeUtils.getDate(mbean.getSettleDate(), "yyyyMMdd", "yyyy-MM-dd");
        toolbarTitle.setText(chkAccountDate);
        dataBillCalendarTv.setText("应到账总金额（元）");
        // Both requests start before the adapter exists, and onSuccess calls
        // adapter.notifyDataSetChanged, so a response must not be delivered before the adapter is
        // assigned two lines below.
        getPresenter().getQueryDayChecking(chkAccountDate, mbean.merchantCode);
        getPresenter().getSettleDetail(chkAccountDate, mbean.merchantCode);
        adapter = new DataSettlementAdapter(this, beanList);
        data_bill_screen_rv.setAdapter(adapter);
        // Amounts arrive in fen and are shown in yuan by dividing by 100; "12345" becomes "123.45"
        // and "100" becomes "1.0". A null or non-numeric amount throws here.
        dataBillCalendarAmountTv.setText(Double.parseDouble(mbean.getTotalAmt()) / 100 + "");
        // The Alipay and WeChat amounts are summed before the empty string is appended, because +
        // evaluates left to right; "150" and "250" give 1.5 + 2.5, shown as "4.0".
        tv_weixin_money.setText(Double.parseDouble(mbean.getAlipayAmt()) / 100 + Double.parseDouble(mbean.getWechatAmt()) / 100 + "");
        tv_polymerized_money.setText(Double.parseDouble(mbean.getPOSAmt()) / 100 + "");
        tv_qianbao_money.setText(Double.parseDouble(mbean.getQianbaoAmt()) / 100 + "");
        data_bill_screen_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes beanList directly, which matches the adapter's getCount of the
                // same list.
                bundle.putString("chkAccountDate", beanList.get(position).getChkAccountDate());
                bundle.putString("postMerchantNo", mbean.merchantCode);
                Intent intent1 = new Intent();
                intent1.putExtras(bundle);
                intent1.setClass(DataBillActivity.this, DataBillOldActivity.class);
                startActivity(intent1);
            }
        });
    }

    @OnClick({R.id.toolbar_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Results are appended and never cleared, so repeated calls accumulate rows. The empty layout
     * is shown only when the response is null or empty and nothing has been listed yet.
     */
    @Override
    public void onSuccess(AboutSettlementListBean response) {
        if (response != null && response.size() > 0) {
            beanList.addAll(response);
            adapter.notifyDataSetChanged();
        } else {
            if (beanList.size() == 0) {
                data_bill_screen_rv.setVisibility(View.GONE);
                layout_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(SettlementDetailBean response) {

    }
}
