/*
 * Shows a paged list of BalanceAmount2Bean records for the POS merchant numbers selected in
 * Global, filtered by a start and end date the user picks. Each date pick goes through judgeDate,
 * which checks the bound being edited, writes it to its label and restarts from page 1.
 * getBillList always reads the range from the two labels and asks HistoryBalancePresenter for page
 * pageNum of pageSize rows. The presenter answers through onSuccess or onError, which replace or
 * append adapter rows and close loading states, while onRefresh and onLoadMore move pageNum first.
 * The toolbar image opens a popup that sends the range by email for the first selected merchant.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.ToastUtils;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.help.DateTimePickDialogHelper;
import com.rentato.qianbaobusiness.json.BalanceAmount2Bean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity;

import java.util.Calendar;
import java.util.List;

public class HistoryBalanceActivity extends BaseMvpActivity<HistoryBalanceView, HistoryBalancePresenter> implements
        HistoryBalanceView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener, HistoryBalancreAdapter.ClickListener {
    /**
     * Rows requested per page; a reply shorter than this tells onSuccess there are no further
     * pages.
     */
    private static final int pageSize = 15;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.swip_history)
    SwipeRefreshLayout mSwrl;
    @BindView(R.id.recy_history)
    RecyclerView mRv;

    private LinearLayoutManager mLayoutManager;
    private HistoryBalancreAdapter mRvAdapter;
    //查询开始结束时间
    private String mStartDate;
    /**
     * Both dates are held as yyyy-MM-dd; after each pick they are reset from the matching label,
     * so they differ from the labels only while judgeDate runs.
     */
    private String mEndDate;
    /**
     * Read once in setupView, so later changes to the shop selection do not reach the list queries
     * made by this screen.
     */
    private String mSelectedPosMerchantNo;

    /**
     * One-based page of the next request; set to 1 by refresh and date changes, raised by
     * onLoadMore and lowered again by onError.
     */
    private int pageNum = 1;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.start_time)
    TextView tvStartTime;
    @BindView(R.id.end_layout)
    LinearLayout endLayout;
    @BindView(R.id.end_time)
    TextView tvEndTime;
    /**
     * Tells judgeDate which bound the open date dialog edits; set just before each dialog is
     * shown.
     */
    private boolean isStart;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_uplayout)
    LinearLayout ll_uplayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_balance;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {

        mSelectedPosMerchantNo = getSelectedPosMerchantNo();
        // Default range runs from getDateNDaysDelay(-11) to getDateNDaysDelay(-1), and it is
        // written into the labels because getBillList reads the labels, not the fields.
        mStartDate = TimeUtils.getDateNDaysDelay(-11, "yyyy-MM-dd");
        tvStartTime.setText(mStartDate);
        mEndDate = TimeUtils.getDateNDaysDelay(-1, "yyyy-MM-dd");
        tvEndTime.setText(mEndDate);

        mSwrl.setEnabled(true);
        mSwrl.setOnRefreshListener(this);
        mSwrl.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        mRvAdapter = new HistoryBalancreAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mRvAdapter);
        mRvAdapter.setOnLoadMoreListener(this, mRv);
        mRvAdapter.setItemClickListener(this);

    }

    /**
     * 获取选中的第一个商户号
     *
     * @return
     */
    private String getSelectedMerchantNo() {
        // Collects the merchantNo of every selected merchant, each followed by a comma, then keeps
        // the text before the first comma; e.g. selected A and B give "A,B," and return "A".
        // Returns an empty string when nothing is selected.
        List<MerchantInfo> merchantInfoList = Global.getSelectedShopListInfo().merchantList;
        StringBuilder builder = new StringBuilder();
        String mNo = "";
        for (MerchantInfo merchantInfo : merchantInfoList) {
            if (merchantInfo.isSelected) {
                String mCode = merchantInfo.merchantNo;
                builder.append(mCode);
                builder.append(",");
            }
        }
        if (TextUtils.isEmpty(builder)) {
            return mNo;
        }
        int pos = builder.indexOf(",");
        mNo = builder.substring(0, pos);// 支持单一商户查询
        return mNo;
    }

    /**
     * 获取选中的POS商户号集合
     *
     * @return
     */
    private String getSelectedPosMerchantNo() {
        // Joins the posMerchantNo of all selected merchants with commas and no trailing comma,
        // e.g. P1 and P2 give "P1,P2"; a null or empty list, or no selection, gives an empty
        // string.
        List<MerchantInfo> merchantInfoList = Global.getSelectedShopListInfo().merchantList;
        if (merchantInfoList == null || merchantInfoList.size() == 0) return "";
        String mNo = "";
        for (MerchantInfo merchantInfo : merchantInfoList) {
            if (merchantInfo.isSelected) {
                if (TextUtils.isEmpty(mNo)) {
                    mNo = merchantInfo.posMerchantNo;
                } else {
                    mNo = mNo + "," + merchantInfo.posMerchantNo;  //全部商户
                }
            }
        }
        return mNo;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        toolbarTitle.setText("账单查询");
        rightImage.setVisibility(View.VISIBLE);
        // Loads page 1 on open; this first request is not a swipe refresh, so a failure takes the
        // load-more branch of onError.
        getBillList();
    }

    @OnClick({R.id.right_image, R.id.start_layout, R.id.end_layout,R.id.toolbar_back})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.start_layout:
                // Set before the dialog so that the listener's judgeDate call checks the start
                // bound; the dialog opens at the date the label shows.
                isStart = true;
                new DateTimePickDialogHelper(this).addDatePickListern(new DateTimePickDialogHelper.TimePickListener() {
                    @Override
                    public void date(String time) {
                        // The pick is stored tentatively, judgeDate writes it to the label only if
                        // it passes, and the field is then reset from the label so a rejected date
                        // is dropped.
                        mStartDate = time;
                        judgeDate();
                        mStartDate = tvStartTime.getText().toString();
                    }
                }).show(getCalendar(tvStartTime.getText().toString()));
                break;
            case R.id.end_layout:
                isStart = false;
                new DateTimePickDialogHelper(this).addDatePickListern(new DateTimePickDialogHelper.TimePickListener() {
                    @Override
                    public void date(String time) {
                        // Same store, check and reset as for the start date, here for the end
                        // bound.
                        mEndDate = time;
                        judgeDate();
                        mEndDate = tvEndTime.getText().toString();
                    }
                }).show(getCalendar(tvEndTime.getText().toString()));
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_image:
                // The popup gets the range as yyyyMMdd and type "2"; its callback reads mStartDate
                // and mEndDate again at the moment it is tapped.
                final SendEmailPopWindow emailPopWindow = new SendEmailPopWindow(
                        HistoryBalanceActivity.this,
                        ll_uplayout,
                        TimeUtils.getDate(mStartDate, "yyyy-MM-dd", "yyyyMMdd"),
                        TimeUtils.getDate(mEndDate, "yyyy-MM-dd", "yyyyMMdd"),
                        "2",
                        new SendEmailPopWindow.onItmeclick() {
                            @Override
                            public void onItemClickListern() {
                                // An email must be bound to the user; otherwise only a toast is
                                // shown and no request is made.
                                if (TextUtils.isEmpty(Global.getUserInfoBean().getUser().getEmail())) {
                                    ToastUtils.showLongToast(AndroidUtils.getContext().getResources().getString(R.string.dont_bind_emile));
                                } else {
                                    // Sends the first selected merchantNo, not the comma-joined
                                    // POS numbers used for the list query.
                                    getPresenter().sendEmail("2",
                                            TimeUtils.getDate(mStartDate, "yyyy-MM-dd", "yyyyMMdd"),
                                            TimeUtils.getDate(mEndDate, "yyyy-MM-dd", "yyyyMMdd"),
                                            getSelectedMerchantNo(),
                                            Global.getUserInfoBean().getUser().getUserNo(),
                                            Global.getUserInfoBean().getUser().getEmail());
                                }


                            }
                        });

                emailPopWindow.showPopupWindow(emailPopWindow, rightImage);
                emailPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // ll_uplayout is hidden whenever the popup closes, however it is closed.
                        ll_uplayout.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Parses yyyy-MM-dd label text into a Calendar; the month is lowered by one because Calendar
     * months start at 0, so "2018-03-05" sets (2018, 2, 5). The time of day stays at the current
     * time. Text that does not split into three numbers throws.
     */
    private Calendar getCalendar(String startTime) {
        Calendar calendar = Calendar.getInstance();
        String[] date = startTime.split("-");
        int mYear = Integer.parseInt(date[0]);
        int mMonth = Integer.parseInt(date[1]) - 1;
        int mDay = Integer.parseInt(date[2]);
        calendar.set(mYear, mMonth, mDay);
        return calendar;
    }

    private void judgeDate() {

        // All four day counts are computed with TimeUtils.getNumOfDays before branching; they
        // compare the tentative dates with the fixed 2017-01-01 bound, with the beforeMothDate(-6)
        // bound, with each other and with getDateNDaysDelay(-1).
        int days = TimeUtils.getNumOfDays(mStartDate, "2017-01-01", "yyyy-MM-dd");
        int min = TimeUtils.getNumOfDays(mStartDate, TimeUtils.beforeMothDate(-6, "yyyy-MM-dd"), "yyyy-MM-dd");
        int far = TimeUtils.getNumOfDays(mStartDate, mEndDate, "yyyy-MM-dd");
        int days2 = TimeUtils.getNumOfDays(mEndDate, TimeUtils.getDateNDaysDelay(-1, "yyyy-MM-dd"), "yyyy-MM-dd");

        // Only the bound being picked is checked; each failed check shows its toast and returns,
        // leaving the label and the page unchanged.
        if (isStart) {
            if (days > 0) {
                ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.only_check_to_2017));
                return;
            }
            if (min > 0) {
                ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.check_half_year));
                return;
            }
            // A far of zero passes here, while the end branch below rejects zero as well.
            if (far < 0) {
                ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.start_dont_after_end));
                return;
            }
            // Accepted dates go to the label first, since getBillList reads the range from the
            // labels.
            tvStartTime.setText(mStartDate);
            pageNum = 1;
            getBillList();
        } else {
            if (days2 < 0) {
                ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.date_dont_before_yes));
                return;
            }
            if (far <= 0) {
                ToastUtils.showLongToast(getApplicationContext().getResources().getString(R.string.end_dont_before_end));
                return;
            }
            tvEndTime.setText(mEndDate);
            pageNum = 1;
            getBillList();
        }


    }

    /**
     * Strips the dashes, so "2018-03-05" is sent as "20180305"; the range comes from the labels
     * and the page from pageNum.
     */
    private void getBillList() { //查询商户日余额历史数据

        getPresenter().queryDaysCheckedPage(mSelectedPosMerchantNo, pageNum,
                pageSize, tvStartTime.getText().toString().replaceAll("-", ""),
                tvEndTime.getText().toString().replaceAll("-", ""));

    }

    @Override
    public void onError(Throwable e) {
        // A failed refresh only stops the spinner. Any other failure counts as a load-more
        // failure, and pageNum goes back one, never below 1, so the next load-more asks for the
        // same page again.
        if (mSwrl.isRefreshing()) {
            mSwrl.setRefreshing(false);
        } else {
            if (pageNum > 1) pageNum -= 1;
            mRvAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(List<BalanceAmount2Bean> list) {
        // The spinner stops before the null check, so a null list still ends a refresh but leaves
        // the rows as they are.
        if (mSwrl.isRefreshing()) {
            mSwrl.setRefreshing(false);
        }
        if (list == null) return;


        // Page 1 replaces all rows and later pages append. E.g. with 15-row pages, replies of 15,
        // 15 and 7 rows give 37 rows, and the third reply ends load-more.
        if (pageNum == 1) {
            mRvAdapter.resetData(list);
            if (list.size() == 0) {  //无数据添加空白view，和去掉加载更多
                mRvAdapter.setEmptyView(R.layout.layout_empty_balance);
                mRvAdapter.loadMoreEnd(false);

            } else if (list.size() < pageSize){
                // A short first page ends load-more after a 200 ms delay posted on the swipe
                // layout; a full first page leaves load-more open.
                mSwrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRvAdapter.loadMoreEnd(true);
                    }
                }, 200);
            }
        } else {
            // An empty later page adds nothing and ends load-more; a short one is appended and
            // then ends it; a full one is appended and load-more stays available.
            if (list.size() == 0) {
                mRvAdapter.loadMoreEnd(false);
            } else if (list.size() < pageSize) {
                mRvAdapter.addData(list);
                mRvAdapter.loadMoreComplete();
                mRvAdapter.loadMoreEnd(false);
            } else {
                mRvAdapter.addData(list);
                mRvAdapter.loadMoreComplete();
            }
        }


    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so onSuccess replaces the rows.
        pageNum = 1;
        getBillList();
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request, and onError lowers it if the request fails.
        pageNum += 1;
        getBillList();
    }

    /**
     * RecylerView的条目item点击
     *
     * @param bean
     */
    @Override
    public void itemClicked(BalanceAmount2Bean bean) {
        // Opens DataBillOldActivity for the tapped row, passing its chkAccountDate and its
        // merchant code under the key "postMerchantNo".
        Bundle bundle = new Bundle();
        bundle.putString("chkAccountDate", bean.getChkAccountDate()); //对账日期
        bundle.putString("postMerchantNo", bean.getMerchantCode());   //商户号
        Intent intent = new Intent(this, DataBillOldActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
