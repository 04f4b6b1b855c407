/*
 * Shows the merchant's settlement accounts in a pull-to-refresh list. setupView wires up the list
 * and the refresh control and starts the first load. That load and every later swipe go through
 * netSettlementInfos to the injected presenter, which answers through getSettlementListSuccess or
 * onNetError. Both callbacks stop the refresh spinner, but only a successful load replaces the
 * rows and toggles the empty placeholder.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.SettlementInfoBean;

public class SettlementInfoActivity extends BaseMvpActivity<SettlementInfoView, SettlementInfoPresenter> implements SettlementInfoView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private SettlementInfoRvAdapter mRvAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_info;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {

        mTvTitle.setText("结算信息");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mSrl.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        mSrl.setOnRefreshListener(this);
        // The adapter is built only once, so a repeated setupView keeps the existing instance and
        // its expanded-row state.
        if (mRvAdapter == null) mRvAdapter = new SettlementInfoRvAdapter(this);
        mRv.setAdapter(mRvAdapter);
        netSettlementInfos();


    }

    private void netSettlementInfos() {
        getPresenter().getsettlementList();
    }


    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        netSettlementInfos();
    }


    @Override
    public void getSettlementListSuccess(SettlementInfoBean data) {
        if (mSrl.isRefreshing()) mSrl.setRefreshing(false);
        // An empty item list shows the placeholder but still passes that empty list to resetData
        // below.
        if (data.getItems().size() != 0) {

            mLlEmpty.setVisibility(View.GONE);
        } else {

            mLlEmpty.setVisibility(View.VISIBLE);
        }
        mRvAdapter.resetData(data.getItems());
    }

    @Override
    public void onNetError() {
        // A failure only ends the spinner; the rows and the placeholder from the last successful
        // load stay as they were.
        if (mSrl.isRefreshing()) mSrl.setRefreshing(false);
    }
}
