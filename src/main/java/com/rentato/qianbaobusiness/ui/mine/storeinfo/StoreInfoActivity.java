/*
 * Shows a store's merchant list, fetched through StoreInfoPresenter, with pull-to-refresh and an
 * empty-state panel. setupView wires up the refresh control and the RecyclerView adapter, then
 * starts the first request. onRefresh repeats that same request. The presenter answers through the
 * StoreInfoView callbacks. On success the merchant list replaces the adapter's rows and the empty
 * panel is toggled by list size; on failure only the spinner is stopped, so earlier rows stay on
 * screen.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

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
import com.rentato.qianbaobusiness.json.StoreInfoBean;

public class StoreInfoActivity extends BaseMvpActivity<StoreInfoView, StoreInfoPresenter> implements StoreInfoView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Created once and reused; resetData replaces every row on each successful load.
     */
    private StoreInfoRvAdapter mRvAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("门店信息");
        mSrl.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        mSrl.setOnRefreshListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The null check keeps the existing adapter and its rows if setupView runs again.
        if (mRvAdapter == null) {
            mRvAdapter = new StoreInfoRvAdapter(this);
        }
        mRv.setAdapter(mRvAdapter);

        // The first load starts without the swipe spinner showing, so the callbacks below check
        // isRefreshing before clearing it.
        netStoreList();
    }

    private void netStoreList() {
        getPresenter().getStoreInfo();
    }


    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        netStoreList();
    }

    @Override
    public void getStoreInfoSuccess(StoreInfoBean infoBean) {
        if (mSrl.isRefreshing()) {
            mSrl.setRefreshing(false);
        }
        // Zero merchants shows the empty panel and any positive count hides it, e.g. 3 stores
        // leaves it GONE.
        if (infoBean.getMerchantList().size() != 0) {
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
        mRvAdapter.resetData(infoBean.getMerchantList());
    }

    @Override
    public void onNetError() {
        if (mSrl.isRefreshing()) {
            mSrl.setRefreshing(false);
        }
    }
}
