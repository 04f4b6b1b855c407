/*
 * Shows a paged list of electronic invoices under a header of total amount and invoice count,
 * backed by EInvoiceListPresenter. setupView wires swipe refresh, the adapter's load-more and item
 * clicks, then calls initData. The presenter answers through getInvoiceCountSuccess,
 * getInvoiceListSuccess and onNetError. The field mPos carries the paging cursor between calls:
 * empty means the first page, and each successful list response replaces it with the response's
 * pos.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.event.EInvoiceListEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.MoneyUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.EInvoiceListBean;
import com.rentato.qianbaobusiness.json.EInvoiceListHeadBean;
import com.rentato.qianbaobusiness.ui.login.EInvoiceListRvAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EInvoiceListActivity extends BaseMvpActivity<EInvoiceListView, EInvoiceListPresenter>
        implements EInvoiceListView, SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_counts)
    TextView mTvCounts;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_einvoice_list;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private EInvoiceListRvAdapter mRvAdapter;

    @Override
    protected void setupView() {
        // Registration happens before the adapter exists, which is why onEvent checks mRvAdapter
        // for null.
        EventBus.getDefault().register(this);
        mTvTitle.setText("电子发票管理");
        mSrl.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.text_red));
        mSrl.setOnRefreshListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (mRvAdapter == null)
            mRvAdapter = new EInvoiceListRvAdapter(this);
        mRv.setAdapter(mRvAdapter);
        mRvAdapter.setOnLoadMoreListener(this, mRv);
        mRvAdapter.setItemClickListener(new EInvoiceListRvAdapter.ClickListener() {
            @Override
            public void onItemClick(EInvoiceListBean.ItemsBean bean) {
                // The detail screen must read the id from the Bundle stored under the "bundle"
                // extra, using the key "invoiceId".
                Bundle bundle = new Bundle();
                bundle.putString("invoiceId", bean.getInvoiceId());
                Intent intent = new Intent(EInvoiceListActivity.this, EInvoiceDetailActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        initData();
    }

    private void initData() {
        // Fetches the header totals and the list page at the current cursor. After onRefresh that
        // cursor is empty, so the first page is loaded.
        getPresenter().getInvoiceCount();
        getPresenter().getInvoiceList(mPos);
    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getInvoiceCountSuccess(EInvoiceListHeadBean resultBeans) {
        mTvMoney.setText(MoneyUtil.parseMoneyWithComma(resultBeans.getTotalMoney()));
        mTvCounts.setText(MoneyUtil.parseMoneyWithComma(resultBeans.getCountInvoice()));
    }

    /**
     * Paging cursor sent to getInvoiceList. The empty string marks a first-page load in
     * getInvoiceListSuccess.
     */
    private String mPos = "";

    @Override
    public void getInvoiceListSuccess(EInvoiceListBean resultBeans) {
        if (mSrl.isRefreshing()){
            mSrl.setRefreshing(false);
        }
        if (!mRvAdapter.isLoadMoreEnable()){
            mRvAdapter.setEnableLoadMore(true);
        }
        List<EInvoiceListBean.ItemsBean> list = resultBeans.getItems();
        // First page: replace the adapter's data, and show the empty view only when zero items
        // came back.
        if (TextUtils.isEmpty(mPos)){
            if (list.size() == 0){
                mLlEmpty.setVisibility(View.VISIBLE);
            }else {
                mLlEmpty.setVisibility(View.GONE);
            }
            mRvAdapter.resetData(list);
        }else {
            // Later pages: 20 is the page size the presenter requests, so fewer items mean the
            // end. For example, 20 items keep load-more open and 7 items call loadMoreEnd; either
            // way the items are appended.
            if (list.size() == 0){
                mRvAdapter.loadMoreEnd(false);
            }else if (list.size() < 20){
                mRvAdapter.loadMoreEnd(false);
            }else {
                mRvAdapter.loadMoreComplete();
            }
            mRvAdapter.addData(list);
        }

        // Stored last, so the branch above still sees the cursor that produced this page.
        mPos = resultBeans.getPos();
    }

    @Override
    public void onNetError(Throwable e) {
        // Only stops the refresh spinner. The cursor and list stay as they were, so a retry asks
        // for the same page.
        if (mSrl.isRefreshing()){
            mSrl.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPos = "";
        initData();
    }

    @Override
    public void onLoadMore() {
        netListData();
    }

    private void netListData() {
        getPresenter().getInvoiceList(mPos);
    }

    /**
     * Runs on the main thread and asks the adapter to reset the row for the posted invoice id.
     * Events with an empty id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EInvoiceListEvent event){
        if (!TextUtils.isEmpty(event.getInvoiceId()) && mRvAdapter != null){
            mRvAdapter.resetItem(event.getInvoiceId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
