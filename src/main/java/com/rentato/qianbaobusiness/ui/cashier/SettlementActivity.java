/*
 * Shows the pending settlement amount and date for the shop's selected merchants, above a paged
 * list of settlement records. setupView asks the presenter for the summary, which comes back in
 * onSuccess. setupData fixes a date window and requests page 1 of 20 records, which come back in
 * onPageSuccess. pageNum is the shared paging state: swipe-to-refresh resets it to 1, load-more
 * increments it, getError rolls a failed increment back, and onPageSuccess reads it to choose
 * between replacing and appending. Every query passes the comma-joined merchant numbers of the
 * currently selected merchants.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.webview.WebViewTbsActivity;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.FormatUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;
import com.rentato.qianbaobusiness.json.UnCheckedBean;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;

import java.util.List;

public class SettlementActivity extends BaseMvpActivity<SettlementView, SettlementPresenter> implements SettlementView, SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.tv_rule_text)
    TextView tvRuleText;
    @BindView(R.id.tv_way_text)
    TextView tvWayText;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_settle_date)
    TextView tv_settle_date;
    @BindView(R.id.rel_sel_data)
    RelativeLayout relSelData;
    @BindView(R.id.balance_count)
    TextView balanceCount;
    @BindView(R.id.balance_right_arraw)
    ImageView balanceRightArraw;
    @BindView(R.id.rel_to_jump)
    RelativeLayout relToJump;
    @BindView(R.id.tv_all_text)
    TextView tvAllText;
    @BindView(R.id.swipe_all)
    SwipeRefreshLayout swipeAll;
    @BindView(R.id.recy_all)
    RecyclerView recyAll;
    private SettlementAdapter adapter;
    /**
     * Window start as a yyyyMMdd string, set once in setupData. Refresh and load-more reuse it, so
     * the window does not move while the screen is open.
     */
    private String startData;
    private String endData;
    /**
     * One-based page index of the last requested page. Any value above 1 means results are
     * appended rather than replacing the list.
     */
    private int pageNum = 1;

    @Override
    protected void initInject() {
        // Injects the presenter. This must happen before setupView or setupData call getPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        toolbarTitle.setText(getApplicationContext().getResources().getString(R.string.settlement_add_reconciliation));
        rightText.setText(getApplicationContext().getResources().getString(R.string.help_center));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(ContextCompat.getColor(this, R.color.text_support));
        // Requests the settlement summary. The result arrives in onSuccess.
        getPresenter().queryDaysUnCheck(getSelectedPosMerchantNo());
    }

    /**
     * 获取当前选中posMerchantNo编号的字符串
     *
     * @return String
     */
    private String getSelectedPosMerchantNo() {
        // Joins the numbers of the selected merchants with commas. For example, selected merchants
        // with numbers 001 and 003 give "001,003", and no selection gives "".
        String posMerchantNo = "";
        List<MerchantInfo> list = Global.getSelectedShopListInfo().merchantList;
        // A null or empty list returns "" before the loop, so the presenter still receives a
        // non-null string.
        if (list == null || list.size() == 0) {
            return "";
        }
        for (MerchantInfo bean : list) {
            if (bean.isSelected) {
                // The first match is taken as it stands so the result has no leading comma.
                if (TextUtils.isEmpty(posMerchantNo)) {
                    posMerchantNo = bean.posMerchantNo;
                } else {
                    posMerchantNo += "," + bean.posMerchantNo;
                }
            }
        }
        return posMerchantNo;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // The window runs from offset -30 days to offset 0 days, both in yyyyMMdd form as the
        // paging requests expect.
        startData = TimeUtils.getDateNDaysDelay(-30, "yyyyMMdd");
        endData = TimeUtils.getDateNDaysDelay(0, "yyyyMMdd");
        adapter = new SettlementAdapter(this);
        recyAll.setLayoutManager(new LinearLayoutManager(this));
        swipeAll.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_red));
        swipeAll.setOnRefreshListener(this);
        recyAll.setAdapter(adapter);
        adapter.setEmptyView(R.layout.cashier_empty_view);
        // Load-more is attached to the RecyclerView after setAdapter, so scrolling to the end
        // calls onLoadMore.
        adapter.setOnLoadMoreListener(this, recyAll);
        // The page size of 20 must match the 20 that onPageSuccess compares against to detect the
        // last page.
        getPresenter().queryColtCheckedPage(getSelectedPosMerchantNo(), pageNum, 20, startData, endData);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @OnClick({R.id.toolbar_back, R.id.right_text, R.id.tv_rule_text, R.id.tv_way_text, R.id.tv_search_text, R.id.rel_to_jump, R.id.tv_all_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.right_text: //帮助中心
                Intent intent = new Intent(this, HelpCenterActivity.class);
                // Passes scene "2" so the help center opens in this screen's context.
                intent.putExtra("sceneId", "2");
                startActivity(intent);
                break;
            case R.id.tv_rule_text://结算规则
                Intent web = new Intent(this, WebViewTbsActivity.class);
                web.putExtra("webview_title", getApplicationContext().getResources().getString(R.string.balance_rule));
                web.putExtra("webview_url", Api.balanceRuleUrl);
                startActivity(web);
                break;
            case R.id.tv_way_text://确认方式
                Intent wayWeb = new Intent(this, WebViewTbsActivity.class);
                wayWeb.putExtra("webview_title", getApplicationContext().getResources().getString(R.string.balance_way));
                wayWeb.putExtra("webview_url", Api.balanceWayUrl);
                startActivity(wayWeb);
                break;
            case R.id.tv_search_text://历史对账
                Intent history = new Intent(this, HistoryBalanceActivity.class);
                startActivity(history);
                break;
            case R.id.rel_to_jump://对账汇总跳转
                Intent sum = new Intent(this, SummaryBalanceActivity.class);
                startActivity(sum);
                break;
            case R.id.tv_all_text://全部结算跳转
                // Both the summary row and the "all" text open the same summary screen with no
                // extras.
                Intent sumAll = new Intent(this, SummaryBalanceActivity.class);
                startActivity(sumAll);
                break;
        }
    }

    @Override
    public void onSuccess(UnCheckedBean moneyBean) {
        // Converts the settlement date from yyyyMMdd to MM-dd and adds its weekday, for a prompt
        // saying the takings below arrive before midnight on the next working day.
        String current = TimeUtils.getDate(moneyBean.getSettleDate(), "yyyyMMdd", "MM-dd");
        String currentWeek = TimeUtils.DateToWeek(moneyBean.getSettleDate(), "yyyyMMdd");
        String promptString = "以下日期的收银，预计在下一个工作日" + current + "(" + currentWeek + ")" + " 24点前到账";
        tvPrompt.setText(promptString);
        // Without a festival name, the check date shows its weekday, prefixed with "今天," when the
        // date is today. With one, the weekday is followed by the festival name. Only the festival
        // branch sets relSelData's visibility, and the other branch leaves it as it was.
        if (TextUtils.isEmpty(moneyBean.getFestivalDay())) {
            String date = TimeUtils.getDate(moneyBean.getChkAccountDate(), "yyyyMMdd", "MM-dd");
            String week = TimeUtils.DateToWeek(moneyBean.getChkAccountDate(), "yyyyMMdd");
            String today = TimeUtils.isToday(moneyBean.getChkAccountDate(), "yyyyMMdd") ? "今天," : "";
            tv_settle_date.setText(date + "(" + today + week + ")");
        } else {
            String date = TimeUtils.getDate(moneyBean.getChkAccountDate(), "yyyyMMdd", "MM-dd");
            String week = TimeUtils.DateToWeek(moneyBean.getChkAccountDate(), "yyyyMMdd");
            String special = moneyBean.getFestivalDay();
            tv_settle_date.setText(date + "(" + week + "," + special + ")");
            relSelData.setVisibility(TextUtils.isEmpty(tv_settle_date.getText().toString()) ? View.GONE : View.VISIBLE);
        }

        try {
            // The total is parsed as cents and divided by 100. For example, "12345" gives 123.45,
            // which FormatUtil formats after the currency sign.
            double s = Double.parseDouble(moneyBean.getSettlementAmtTotal()) / 100;
            balanceRightArraw.setVisibility(View.VISIBLE);
            String value = String.valueOf(s);
            String moneyFormat = FormatUtil.getMoneyFormat(value);
            balanceCount.setText(getApplicationContext().getResources().getString(R.string.rmb) + moneyFormat);
        } catch (Exception e) {
            balanceRightArraw.setVisibility(View.INVISIBLE);
            balanceCount.setText(moneyBean.getSettlementAmtTotal());
        }
    }

    @Override
    public void onPageSuccess(SettlementDetailBean detailBean) {
        // A page shorter than 20 items is taken as the last page, so load-more is turned off. A
        // full page of exactly 20 keeps it on, so the next request may return nothing.
        if (detailBean.getList().size() < 20) {  //20 默认的一页最大条目数
            adapter.setEnableLoadMore(false);
        }
        // Page 1, from the first load or a refresh, replaces the list, and later pages append to
        // it.
        if (pageNum > 1) adapter.addData(detailBean.getList()); else adapter.resetData(detailBean.getList());
        adapter.loadMoreComplete();
    }

    @Override
    public void onComplete() {
        // Stops the swipe spinner only if a refresh started it.
        if (swipeAll.isRefreshing()) swipeAll.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Re-enables load-more, which a short page may have switched off, before fetching page 1
        // again.
        adapter.setEnableLoadMore(true);
        getPresenter().queryColtCheckedPage(getSelectedPosMerchantNo(), pageNum, 20, startData, endData);
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, and getError undoes this if the request fails.
        pageNum++;
        getPresenter().queryColtCheckedPage(getSelectedPosMerchantNo(), pageNum, 20, startData, endData);
    }

    @Override
    public void getError(Throwable throwable) {
        // Rolling back pageNum after a failed load-more makes the next load-more retry the same
        // page. A failure on page 1 leaves pageNum and the list unchanged.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreComplete();
        }
    }
}
