/*
 * Shows the user's transactions in pages, grouped under month headers in a sticky-header
 * RecyclerView, with pull-to-refresh and load-more. loadTrades fetches the page given by pageNo
 * from CashierApi and passes a successful reply to showTrades. showTrades turns the orders into
 * header and info items and either replaces or appends them in stickyAdapter. The listeners share
 * pageNo, loadingMore, dateHeaders and the SwipeRefreshLayout's refreshing state: refresh resets
 * pageNo to 1, load-more raises it, and the refreshing state tells showTrades whether to replace
 * or append. Tapping a row opens TransDetailActivity with that row's model.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.TransactionDateBinder;
import com.rentato.mobilecashier.adapter.TransactionInfoBinder;
import com.rentato.mobilecashier.b.ChoiceListener;
import com.rentato.mobilecashier.b.TransDetailListener;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.model.TransModel;
import com.rentato.mobilecashier.model.TransactionDate;
import com.rentato.mobilecashier.model.TransactionInfo;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtil;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransactionListActivity extends BaseActivity {
    /**
     * Holds TransactionDate headers and TransactionInfo rows in one list, and the binders added in
     * initView decide how each kind is drawn.
     */
    private StickyHeaderViewAdapter stickyAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout noTransLayout;
    private Button btnFinish;
    private RelativeLayout errorLayout;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnIncludeFinish;
    /**
     * One-based page number sent with each request. Only refreshListener resets it and only
     * loadMoreListener.onConfirm increases it.
     */
    private int pageNo = 1;
    /**
     * True while a load-more request is waiting for its reply. It suppresses the blocking
     * progress, keeps the rows already shown when that request fails, and makes row taps do
     * nothing.
     */
    private boolean loadingMore = false;
    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TransactionListActivity.this.finish();
        }
    };
    /**
     * Opens the detail screen with the tapped row's model. If a pull-to-refresh or a load-more
     * request is still running, the tap does nothing.
     */
    TransDetailListener itemClickListener = new TransDetailListener() {
        @Override
        public void onTransDetail(int position, String orderNo, TransDetailModel model) {
            if(!TransactionListActivity.this.swipeRefresh.isRefreshing()) {
                if(TransactionListActivity.this.loadingMore) {
                    return;
                }

                TransDetailActivity.start(TransactionListActivity.this, model);
            }

        }
    };
    /**
     * onConfirm moves to the next page, while onCancel requests the current pageNo again without
     * advancing it. For example, if onConfirm raised pageNo from 2 to 3, a later onCancel asks for
     * page 3 again rather than 4.
     */
    ChoiceListener loadMoreListener = new ChoiceListener() {
        @Override
        public void onConfirm() {
            ++TransactionListActivity.this.pageNo;
            TransactionListActivity.this.loadingMore = true;
            TransactionListActivity.this.loadTrades(TransactionListActivity.this.pageNo);
        }

        @Override
        public void onCancel() {
            TransactionListActivity.this.loadingMore = true;
            TransactionListActivity.this.loadTrades(TransactionListActivity.this.pageNo);
        }
    };
    /**
     * Pull-to-refresh restarts at page 1. The layout stays in its refreshing state until a reply
     * arrives, and that state is what makes showTrades replace the list instead of appending to
     * it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            TransactionListActivity.this.pageNo = 1;
            TransactionListActivity.this.loadTrades(TransactionListActivity.this.pageNo);
        }
    };
    /**
     * Month labels already emitted as headers, in order. Only the last one is compared. The list
     * is cleared when a refresh reply is shown, so a refreshed first page starts its headers
     * afresh.
     */
    List<String> dateHeaders = new ArrayList<>();

    /**
     * Without a network it only shows a toast and the NO_NET panel. Otherwise the request carries
     * the session's customer and user numbers, the constant "QUICK" and the page number.
     */
    private void loadTrades(int page) {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            this.showError("NO_NET");
        } else {
            // Among the calls shown, only the first load from initView reaches showProgress:
            // onRefresh runs while the layout is refreshing, and both load-more paths set
            // loadingMore first.
            if(!this.swipeRefresh.isRefreshing() && !this.loadingMore) {
                this.showProgress();
            }

            JSONObject request = RequestModel.getInstance().getQueryTradeList(CashierSession.getInstance().getCustomerNo(), CashierSession.getInstance().getUserNo(), "QUICK", page);
            CashierApi.getInstance().queryTradeList(request, new CashierApi.Callback<TransModel>() {
                @Override
                public void onSuccess(TransModel model) {
                    TransactionListActivity.this.hideProgress();
                    // For a status other than "00000000" during a load-more, the rows already
                    // shown stay and only a toast appears. Otherwise the error panel replaces the
                    // list.
                    if(!"00000000".equals(model.getStatus())) {
                        if(!TransactionListActivity.this.loadingMore) {
                            TransactionListActivity.this.showError("ERROR");
                        }
                        TransactionListActivity.this.loadingMore = false;
                        TransactionListActivity.this.swipeRefresh.setRefreshing(false);
                        ToastUtil.showToast(TransactionListActivity.this, model.getMessage());
                    } else {
                        // A null result counts as having no transactions at all, whatever is
                        // already listed: the list is hidden and the empty-state layout is shown.
                        if(model.getResult() == null) {
                            TransactionListActivity.this.loadingMore = false;
                            TransactionListActivity.this.swipeRefresh.setRefreshing(false);
                            TransactionListActivity.this.swipeRefresh.setVisibility(View.GONE);
                            TransactionListActivity.this.noTransLayout.setVisibility(View.VISIBLE);
                            return;
                        }

                        // An empty page shows the empty-state layout only while the adapter holds
                        // at most one item. An empty later page leaves the existing rows visible.
                        if(model.getOrderList().getList().size() == 0 && TransactionListActivity.this.stickyAdapter.getItemCount() <= 1) {
                            TransactionListActivity.this.swipeRefresh.setVisibility(View.GONE);
                            TransactionListActivity.this.noTransLayout.setVisibility(View.VISIBLE);
                        } else {
                            TransactionListActivity.this.swipeRefresh.setVisibility(View.VISIBLE);
                            TransactionListActivity.this.noTransLayout.setVisibility(View.GONE);
                        }

                        // A page with fewer than 20 orders is the last one
                        if(model.getOrderList().getList().size() < 20) {
                            // A page of exactly 20 keeps load-more on, so when the total is a
                            // multiple of 20 the end is found only when a further page returns
                            // fewer.
                            TransactionListActivity.this.stickyAdapter.setLoadMoreEnabled(false);
                        } else {
                            TransactionListActivity.this.stickyAdapter.setLoadMoreEnabled(true);
                        }

                        // showTrades also clears loadingMore and the refreshing state, which the
                        // other branches clear themselves.
                        TransactionListActivity.this.showTrades(model);
                    }

                }

                @Override
                public void onFailure(String message) {
                    // A transport failure is split the same way as a bad status: during a
                    // load-more the list stays, and otherwise the TIME_OUT panel replaces it.
                    TransactionListActivity.this.hideProgress();
                    if(!TransactionListActivity.this.loadingMore) {
                        TransactionListActivity.this.showError("TIME_OUT");
                    }
                    TransactionListActivity.this.loadingMore = false;
                    TransactionListActivity.this.swipeRefresh.setRefreshing(false);
                    ToastUtil.showToast(TransactionListActivity.this, message);
                }
            });
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TransactionListActivity.class));
    }

    /**
     * Turns each order into an optional month header plus an info row, then hands the batch to the
     * adapter. The refreshing state is read before the loop and again before the hand-over, and is
     * only cleared at the end, so the order of these steps decides between replace and append.
     */
    private void showTrades(TransModel model) {
        if(model != null && model.getOrderList() != null) {
            if(model.getOrderList().getList() != null) {
                List<TransModel.OrderInfo> orders = model.getOrderList().getList();
                ArrayList items = new ArrayList();
                if(this.swipeRefresh.isRefreshing()) {
                    this.dateHeaders.clear();
                }

                for(int i = 0; i < orders.size(); ++i) {
                    TransactionDate date = new TransactionDate();
                    // tradeTime needs at least 7 characters, with the year in characters 0–3 and
                    // the month in 5–6; a shorter string makes substring throw.
                    String year = orders.get(i).getTradeTime().substring(0, 4);
                    // Month is shown without a leading zero
                    if(orders.get(i).getTradeTime().substring(5, 7).startsWith("0")) {
                        // If characters 5–6 are "04", only character 6 is kept and the month shows
                        // as "4"; a value such as "11" is used as is.
                        date.time = year + "年" + orders.get(i).getTradeTime().substring(6, 7) + "月";
                    } else {
                        date.time = year + "年" + orders.get(i).getTradeTime().substring(5, 7) + "月";
                    }

                    // Insert a date header only when the month changes
                    boolean newHeader = true;
                    // The comparison reaches across pages. If one page ends in month 3 and the
                    // next begins in month 3, no duplicate header is added. A month that comes
                    // back after a different month gets a second header.
                    if(this.dateHeaders.size() > 0 && date.time.equals(this.dateHeaders.get(this.dateHeaders.size() - 1))) {
                        newHeader = false;
                    }

                    if(newHeader) {
                        items.add(date);
                        this.dateHeaders.add(date.time);
                    }

                    // Copies the order's fields one by one into the row model that
                    // TransactionInfoBinder draws.
                    TransactionInfo info = new TransactionInfo();
                    info.name = orders.get(i).getCustomerName();
                    info.amount = orders.get(i).getAmount();
                    info.transTime = orders.get(i).getTradeTime();
                    info.status = orders.get(i).getStatus();
                    info.orderNo = orders.get(i).getTradeNo();
                    info.tradeResponseCode = orders.get(i).getTradeResponseCode();
                    info.cardNoEnd = orders.get(i).getCardNoEnd();
                    info.outTradeNo = orders.get(i).getOutTradeNo();
                    info.fullBankName = orders.get(i).getFullBankName();
                    info.payTool = orders.get(i).getPayTool();
                    info.payToolName = orders.get(i).getPayToolName();
                    info.tradeResponseDesc = orders.get(i).getTradeResponseDesc();
                    items.add(info);
                }

                // This is still true only for a pull-to-refresh reply, because
                // setRefreshing(false) runs after this check.
                if(this.swipeRefresh.isRefreshing()) {
                    this.stickyAdapter.refreshItems(items);
                } else {
                    this.stickyAdapter.appendItems(items);
                }

                // Both flags are cleared after the items are handed over, and from then on row
                // taps open the detail screen again.
                this.loadingMore = false;
                this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * An unrecognised type falls to the system-fault view. The list is
     * hidden in every case.
     */
    private void showError(String type) {
        Drawable drawable;
        if("NO_NET".equals(type)) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("无网络");
            this.tvMsg.setText("请重新连接网络");
            drawable = this.getResources().getDrawable(R.drawable.ic_no_net);
            // setCompoundDrawables needs bounds to draw anything, so the icon is sized to its
            // minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        } else if("TIME_OUT".equals(type)) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("连接超时");
            this.tvMsg.setText("网络连接已超时");
            drawable = this.getResources().getDrawable(R.drawable.ic_timeout);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        } else {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.tvTitle.setText("系统故障");
            this.tvMsg.setText("请重新检测系统");
            drawable = this.getResources().getDrawable(R.drawable.ic_error);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvTitle.setCompoundDrawables(null, drawable, null, null);
        }

        // Hiding swipeRefresh hides the whole list. Only the visibility check in loadTrades'
        // success path makes it visible again.
        this.swipeRefresh.setVisibility(View.GONE);
    }

    /**
     * Wires the views and the adapter, then starts the first load. swipeRefresh and stickyAdapter
     * must exist before loadTrades, which reads both.
     */
    private void initView() {
        this.initTitleBar(this.getString(R.string.trans_list)).showBackIcon().setBackClickListener(this.finishListener);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        this.noTransLayout = (RelativeLayout)this.findViewById(R.id.re_no_trans);
        this.btnFinish = (Button)this.findViewById(R.id.btn_finish);
        this.errorLayout = (RelativeLayout)this.findViewById(R.id.re_error);
        this.tvTitle = (TextView)this.findViewById(R.id.tv_title);
        this.tvMsg = (TextView)this.findViewById(R.id.tv_msg);
        this.btnIncludeFinish = (Button)this.findViewById(R.id.btn_include_finish);
        this.btnIncludeFinish.setOnClickListener(this.finishListener);
        this.btnFinish.setOnClickListener(this.finishListener);
        this.swipeRefresh = (SwipeRefreshLayout)this.findViewById(R.id.swipe_ly);
        this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        // Scrolling is blocked while a refresh is running
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return !TransactionListActivity.this.swipeRefresh.isRefreshing();
            }
        };
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty. TransactionDateBinder draws the headers, and
        // TransactionInfoBinder draws the rows and reports taps to itemClickListener.
        this.stickyAdapter = new StickyHeaderViewAdapter(new ArrayList<>()).addBinder(new TransactionDateBinder()).addBinder(new TransactionInfoBinder().setListener(this.itemClickListener).setContext(this));
        this.stickyAdapter.setContext(this);
        // Load-more starts enabled and is then switched on each reply by the page-size check in
        // loadTrades.
        this.stickyAdapter.setLoadMoreEnabled(true);
        this.stickyAdapter.setOnLoadMoreListener(this.loadMoreListener);
        this.recyclerView.setAdapter(this.stickyAdapter);
        // pageNo is 1 here, so the first request is for page 1. With neither refreshing nor
        // loadingMore set, it shows the blocking progress.
        this.loadTrades(this.pageNo);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // setContentView must come before initView, whose findViewById calls resolve against this
        // layout.
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_transaction_list);
        this.initView();
    }
}
