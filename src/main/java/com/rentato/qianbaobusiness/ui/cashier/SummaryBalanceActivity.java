package com.rentato.qianbaobusiness.ui.cashier;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;
import com.rentato.qianbaobusiness.json.UnCheckedBean;

/**
 * All settled days of the selected merchants over the last half year, 20 per page; a row opens
 * DataBillActivity (SettlementAdapter).
 */
public class SummaryBalanceActivity extends BaseMvpActivity<SettlementView, SummaryBalancePresenter> implements SettlementView, SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private SettlementAdapter adapter;
    private String mCode;
    private String startData;
    private String endData;
    private int pageNum = 1;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_info;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("全部结算");
        adapter = new SettlementAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mSrl.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        mSrl.setOnRefreshListener(this);
        mRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRv);
        adapter.setEmptyView(R.layout.cashier_empty_view);
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        mCode = "";
        for (MerchantInfo bean : Global.getSelectedShopListInfo().merchantList) {
            if (bean.isSelected) {
                mCode = TextUtils.isEmpty(mCode) ? bean.posMerchantNo : mCode + "," + bean.posMerchantNo;
            }
        }
        startData = TimeUtils.getDateNDaysDelay(-183, "yyyyMMdd");
        endData = TimeUtils.getDateNDaysDelay(0, "yyyyMMdd");
        getPresenter().queryColtCheckedPage(mCode, pageNum, 20, startData, endData);
    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onSuccess(UnCheckedBean unCheckedBean) {
    }

    @Override
    public void onPageSuccess(SettlementDetailBean detailBean) {
        if (pageNum == 1) {
            adapter.resetData(detailBean.getList());
        } else {
            adapter.addData(detailBean.getList());
        }
        // A page shorter than 20 rows is the last one.
        if (detailBean.getList().size() < 20) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onComplete() {
        if (mSrl.isRefreshing()) mSrl.setRefreshing(false);
    }

    @Override
    public void getError(Throwable e) {
        onComplete();
        if (pageNum > 1) pageNum--;
        adapter.loadMoreFail();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getPresenter().queryColtCheckedPage(mCode, pageNum, 20, startData, endData);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        getPresenter().queryColtCheckedPage(mCode, pageNum, 20, startData, endData);
    }
}
