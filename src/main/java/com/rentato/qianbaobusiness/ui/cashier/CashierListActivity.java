/*
 * Shows a paged list of cashier orders for one day, for the merchants selected in Global, with a
 * filter panel for order status and order type. The date, filter codes, merchant list and page
 * cursor are kept in fields. Every query path (setupData, the date arrows, filter OK,
 * pull-to-refresh and load-more) sends the same six values through getPresenter().getOrderList.
 * Replies go to success, which replaces the adapter rows when pageNum was "0" and appends them
 * otherwise, updates the totals and stores the server's current page for the next load-more; error
 * stops the spinner or marks load-more as failed. setupData reads date, and only setupView sets
 * it, so setupView has to have run first.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrevo.base.BasePopupWindow;
import com.welrevo.utils.ToastUtils;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.retrofit.json.Data;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CashierBean;
import com.rentato.qianbaobusiness.json.ShopListInfo;

public class CashierListActivity extends BaseMvpActivity<ListOfCashierView, CashierListPresenter> implements ListOfCashierView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.cashier_date)
    TextView cashierDate;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.cashier_before)
    TextView cashierBefore;
    @BindView(R.id.cashier_after)
    TextView cashierAfter;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.cashier_total)
    TextView cashierTotal;
    @BindView(R.id.cashier_count)
    TextView cashierCount;
    @BindView(R.id.mrv)
    RecyclerView mrv;
    @BindView(R.id.ptr_ly)
    SwipeRefreshLayout ptrLy;
    @BindView(R.id.home_cashier_fr)
    FrameLayout homeCashierFr;
    @BindView(R.id.order_status_all)
    RadioButton orderStatusAll;
    @BindView(R.id.order_status_success)
    RadioButton orderStatusSuccess;
    @BindView(R.id.order_status_other)
    RadioButton orderStatusOther;
    @BindView(R.id.order_type_all)
    RadioButton orderTypeAll;
    @BindView(R.id.order_type_qianbao)
    RadioButton orderTypeQianbao;
    @BindView(R.id.order_type_weixin)
    RadioButton orderTypeWeixin;
    @BindView(R.id.order_type_zhifubao)
    RadioButton orderTypeZhifubao;
    @BindView(R.id.order_type_card)
    RadioButton orderTypeCard;
    @BindView(R.id.selector_cancle)
    TextView selectorCancle;
    @BindView(R.id.selector_ok)
    TextView selectorOk;
    @BindView(R.id.rel_shaixuan)
    RelativeLayout relShaixuan;
    private CashierAdapter adapter;
    private int offset = 0;//默认是今天0，往前一天减1
    private String date;//当前显示的日期
    private String statusValue;//交易状态
    private String typeValue;//交易类型
    /**
     * Comma-joined merchant numbers, built once in setupData; if no merchant is selected it stays
     * null, and null is passed to every request.
     */
    private String merchantNos;
    /**
     * Page cursor kept as a string: "0" marks a first-page request whose reply replaces the list;
     * any other value is what getCurrentPage last returned, and onLoadMore sends it unchanged.
     */
    private String pageNum;
    /**
     * Rows per request; success also uses it as the threshold below which a reply counts as the
     * last page.
     */
    private int pageSize;
    private BasePopupWindow popupWindow;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_list;
    }

    @Override
    protected void setupView() {
        toolbarTitle.setText(getApplicationContext().getResources().getString(R.string.cashier_title));
        toolbarBack.setOnClickListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getApplicationContext().getResources().getString(R.string.cashier_text_selector));
        rightText.setOnClickListener(this);
        rightText.setTextColor(getApplication().getResources().getColor(R.color.text_support));
        // With offset 0 this is the starting date in yyyy-MM-dd; it is shown as is and converted
        // to yyyyMMdd for each request.
        date = TimeUtils.getNowDate("yyyy-MM-dd", offset);
        pageNum = "0";
        pageSize = 20;
        cashierDate.setText(date);
        cashierDate.setOnClickListener(this);
        cashierBefore.setOnClickListener(this);
        cashierAfter.setOnClickListener(this);
        relShaixuan.setOnClickListener(this);
        orderStatusAll.setOnClickListener(this);
        orderStatusSuccess.setOnClickListener(this);
        orderStatusOther.setOnClickListener(this);
        orderTypeAll.setOnClickListener(this);
        orderTypeQianbao.setOnClickListener(this);
        orderTypeWeixin.setOnClickListener(this);
        orderTypeZhifubao.setOnClickListener(this);
        orderTypeCard.setOnClickListener(this);
        selectorCancle.setOnClickListener(this);
        selectorOk.setOnClickListener(this);
        adapter = new CashierAdapter(this);
        mrv.setLayoutManager(new LinearLayoutManager(this));
        ptrLy.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        ptrLy.setOnRefreshListener(this);
        mrv.setAdapter(adapter);
        // Load-more callbacks reach onLoadMore, which reuses pageNum as saved by the last success.
        adapter.setOnLoadMoreListener(this, mrv);//此处开启加载更多
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(R.layout.cashier_empty_view);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // These defaults are the same codes that the order_status_all and order_type_all buttons
        // set in onClick.
        statusValue = "97";
        typeValue = "99";
        //商户列表筛选
        ShopListInfo shopListInfo = Global.getSelectedShopListInfo();
        // shopListInfo and its merchantList must be non-null here, or this loop throws; for
        // example, with merchants X and Y selected in that order, merchantNos becomes "X,Y" and
        // unselected entries are skipped.
        for (int i = 0; i < shopListInfo.merchantList.size(); i++) {
            if (shopListInfo.merchantList.get(i).isSelected) {
                if (TextUtils.isEmpty(merchantNos)) {
                    merchantNos = shopListInfo.merchantList.get(i).merchantNo;
                } else {
                    merchantNos += ("," + shopListInfo.merchantList.get(i).merchantNo);
                }
            }
        }
        // First load with pageNum "0", so success will replace the adapter data.
        getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_text:
                // This only shows the filter panel; tapping the panel itself, Cancel or OK hides
                // it again.
                if (relShaixuan.getVisibility()==View.GONE){
                    relShaixuan.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cashier_before:
                //查询前一天的数据
                offset--;
                date = TimeUtils.getNowDate("yyyy-MM-dd", offset);
                cashierDate.setText(date);
                // A date change restarts paging, so success replaces the list instead of appending
                // to it.
                pageNum = "0";
                pageSize = 20;
                getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
                break;
            case R.id.cashier_after:
                // The forward step is blocked by comparing the displayed text with today, not by
                // checking offset, so cashierDate must always hold date.
                if (!TimeUtils.isToday(cashierDate.getText().toString(), "yyyy-MM-dd")) {
                    //查询后一天的数据
                    pageNum = "0";
                    pageSize = 20;
                    offset++;
                    date = TimeUtils.getNowDate("yyyy-MM-dd", offset);
                    cashierDate.setText(date);
                    getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
                } else {
                    ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.date_is_today));
                }

                break;
            case R.id.rel_shaixuan:
                relShaixuan.setVisibility(View.GONE);
                break;
            // Status and type buttons only record a code, and nothing is queried until
            // selector_ok; codes picked before Cancel stay set and are sent with the next date
            // change or refresh.
            case R.id.order_status_all:
                statusValue = "97";
                break;
            case R.id.order_status_success:
                statusValue = "2";
                break;
            case R.id.order_status_other:
                statusValue = "98";
                break;
            case R.id.order_type_all:
                typeValue = "99";
                break;
            case R.id.order_type_qianbao:
                typeValue = "4";
                break;
            case R.id.order_type_weixin:
                typeValue = "3";
                break;
            case R.id.order_type_zhifubao:
                typeValue = "2";
                break;
            case R.id.order_type_card:
                typeValue = "1";
                break;
            case R.id.selector_cancle:
                relShaixuan.setVisibility(View.GONE);
                break;
            case R.id.selector_ok:
                relShaixuan.setVisibility(View.GONE);
                // Only pageNum is reset, so the filtered reply replaces the list; pageSize keeps
                // its current value.
                pageNum = "0";
                getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void success(Data<CashierBean> result) {
        // Stop the pull-to-refresh spinner whether or not this reply came from a refresh.
        if (ptrLy.isRefreshing()) {
            ptrLy.setRefreshing(false);
        }
        // A null list leaves the rows, the totals and pageNum unchanged.
        if (result.getResult().getDataList() == null) {
            return;
        } else {
            // pageNum still holds the value sent with the request, so "0" means this reply is a
            // first page.
            if (pageNum.equals("0")) {
                adapter.resetData(result.getResult().getDataList());
                // A short first page (for example 7 rows with pageSize 20) means there is nothing
                // more to load; the end-of-list state is set 200 ms later through the window's
                // decor view rather than at once.
                if (result.getResult().getDataList().size()<pageSize){
                    getWindow()
                            .getDecorView()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.loadMoreEnd(true);
                                }
                            }, 200);
                }else{
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.addData(result.getResult().getDataList());
                // Same short-page test for appended pages, except that this branch passes false to
                // loadMoreEnd where the first-page branch passes true.
                if (result.getResult().getDataList().size() < pageSize) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
            // The totals come from the reply as a whole, not from the rows currently on screen.
            cashierTotal.setText(getApplicationContext().getResources().getString(R.string.real_pay_total)+result.getResult().getTotalAmt()+getApplicationContext().getResources().getString(R.string.yuan));
            cashierCount.setText(result.getResult().getTotalNum()+getApplicationContext().getResources().getString(R.string.count));
            // The server's current page becomes the cursor, and the next onLoadMore sends it back
            // unchanged, so paging advances only as far as this value does.
            pageNum=result.getResult().getCurrentPage();
        }
    }

    @Override
    public void error() {
        // A failure during pull-to-refresh only stops the spinner; any other failure, including
        // first-page loads started by a date or filter change, is reported to the adapter as a
        // failed load-more.
        if (ptrLy.isRefreshing()) {
            ptrLy.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the date and filters and restarts at page "0".
        pageNum = "0";
        getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
    }

    @Override
    public void onLoadMore() {
        // pageNum is not reset here, so it must already hold the value stored by the last success.
        getPresenter().getOrderList(merchantNos, TimeUtils.getDate(date, "yyyy-MM-dd", "yyyyMMdd"), statusValue, typeValue, pageNum, pageSize + "");
    }

}
