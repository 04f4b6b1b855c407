/*
 * Shows a pull-to-refresh, paged list of customer managers. Paging is driven by the mPos cursor: a
 * refresh clears it, load-more reuses it, and every request goes through the presenter's
 * getManagerList. The presenter then calls back getManagerListSuccess or onNetError. The success
 * handler tells a first page from a later page by whether mPos is empty, and it stores the
 * returned pos for the next request. Swipe refresh is switched off while a load-more request runs
 * and is switched back on when a result or an error arrives.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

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
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CustomerManagerBean;

public class CustomerManagerActivity extends BaseMvpActivity<CustomerManagerView, CustomerManagerPresenter>
        implements CustomerManagerView, SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    private CustomerManagerRvAdapter mRvAdapter;
    /**
     * Paging cursor sent with each request. Empty means the first page. It is replaced by the
     * response's pos only after a first page or a full later page.
     */
    private String mPos = "";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager;
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("我的客户经理");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mSrl.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        mSrl.setOnRefreshListener(this);
        initData();
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
    }

    private void initData() {
        // The adapter is created only once, so calling this again keeps the same adapter. The
        // load-more listener is attached to mRv before the first request goes out.
        if(mRvAdapter == null) mRvAdapter = new CustomerManagerRvAdapter(this);
        mRv.setAdapter(mRvAdapter);
        mRvAdapter.setOnLoadMoreListener(this, mRv);

        // The first request is sent with mPos empty, so its result takes the first-page branch.
        netManagerList();

    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next success replace the list instead of appending to it.
        mPos = "";
        netManagerList();
    }

    @Override
    public void onLoadMore() {
        // Refresh stays disabled until the later-page branch of getManagerListSuccess or
        // onNetError turns it back on.
        mSrl.setEnabled(false);
        netManagerList();
    }


    private void netManagerList() {
        getPresenter().getManagerList(mPos);
    }

    @Override
    public void getManagerListSuccess(CustomerManagerBean result) {
        // An empty cursor means this result answers the initial load or a refresh. The page size
        // of 20 matches the count the presenter sends. For example, 12 items reset the list and
        // end paging, while 20 items call loadMoreComplete so scrolling can ask for more.
        if (TextUtils.isEmpty(mPos)) {
            mRvAdapter.resetData(result.getItems());
            if (mSrl.isRefreshing()) mSrl.setRefreshing(false);
            if (result.getItems().size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
                mRv.scrollToPosition(0);
            }
            if (result.getItems().size() < 20) {
                mRvAdapter.loadMoreEnd(false);
            } else {
                mRvAdapter.loadMoreComplete();
            }

        } else {
            mSrl.setEnabled(true);
            mLlEmpty.setVisibility(View.GONE);
            // On a later page, 0 items end paging, 1 to 19 items are appended and then paging
            // ends, and 20 items are appended with more allowed. Both early returns leave mPos
            // unchanged.
            if (result.getItems().size() == 0) {
                mRvAdapter.loadMoreEnd(false);
                return;
            } else if (result.getItems().size() < 20) {
                mRvAdapter.addData(result.getItems());
                mRvAdapter.loadMoreComplete();
                mRvAdapter.loadMoreEnd(false);
                return;
            } else {
                mRvAdapter.addData(result.getItems());
                mRvAdapter.loadMoreComplete();
            }
        }
        // Only a first page or a full later page reaches this line, so the cursor advances only
        // then.
        mPos = result.getPos();
    }

    @Override
    public void onNetError(){
        // Stops the spinner and re-enables both refresh and load-more. Because mPos is untouched,
        // a retry asks for the same page.
        if (mSrl.isRefreshing()) mSrl.setRefreshing(false);
        mSrl.setEnabled(true);
        mRvAdapter.setEnableLoadMore(true);
    }

}
