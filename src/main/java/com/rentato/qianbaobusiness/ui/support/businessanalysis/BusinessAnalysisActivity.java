/*
 * Shows business analysis for the shops the merchant has chosen: summary totals, today's figures
 * compared with yesterday, and a chart of daily takings. setupView normalises the shared
 * selected-shop list in Global, shows the selection and asks the presenter for statistics on the
 * selected merchant numbers. getManagerStaticsSuccess then fills the text views and the chart. The
 * shop selector opens AnalysisSwitchShopActivity; a SwitchAnalysisShopEvent later makes the screen
 * redraw the names and reload. The chart's dataChanged callback builds its help text from the last
 * loaded bean.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.event.SwitchAnalysisShopEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.utils.MoneyUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.BusinessAnalysisBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.rentato.qianbaobusiness.ui.widget.RouteeFormView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessAnalysisActivity extends BaseMvpActivity<BusinessAnalysisView, BusinessAnalysisPresenter>
        implements BusinessAnalysisView, RouteeFormView.DataChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rfv)
    RouteeFormView mRfv;
    @BindView(R.id.tv_select_store)
    TextView mTvSelectStore;
    @BindView(R.id.ll_shop_selector)
    LinearLayout mLlShopSelector;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_count)
    TextView mTvShopCount;
    @BindView(R.id.tv_total_cash)
    TextView mTvTotalCash;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_yesterday_cash)
    TextView mTvYesterdayCash;
    @BindView(R.id.tv_yesterday_count)
    TextView mTvYesterdayCount;
    @BindView(R.id.tv_cashier_today_cash)
    TextView mTvCashierTodayCash;
    @BindView(R.id.tv_cashier_today_count)
    TextView mTvCashierTodayCount;
    @BindView(R.id.tv_cashier_today_price)
    TextView mTvCashierTodayPrice;
    @BindView(R.id.cashier_total_size)
    TextView mTvCashierTotalSize;
    @BindView(R.id.cashier_today_size)
    TextView mTvCashierTodaySize;
    @BindView(R.id.cashier_perprice_size)
    TextView mTvCashierPerpriceSize;
    @BindView(R.id.tv_cashier_today_cash_compare_yesterday)
    TextView mTvCashierTodayCashCompareYesterday;
    @BindView(R.id.tv_cashier_today_count_compare_yesterday)
    TextView mTvCashierTodayCountCompareYesterday;
    @BindView(R.id.tv_cashier_today_price_compare_yesterday)
    TextView mTvCashierTodayPriceCompareYesterday;
    @BindView(R.id.tv_business_date)
    TextView mTvBusinessDate;
    @BindView(R.id.tv_analysis_time)
    TextView mTvAnalysisTime;

    /**
     * dataChanged reads this bean, so initFormView must have set it first.
     */
    private BusinessAnalysisBean mBean;//经营分析json

    /**
     * Rise and fall arrow icons, created once in setupView and shared by all three comparison
     * labels.
     */
    private Drawable mIncreaseDrawable;
    private Drawable mDecreaseDrawable;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_analysis;
    }

    @Override
    protected void setupView() {
        mIncreaseDrawable = ContextCompat.getDrawable(this,R.drawable.icon_increase);
        mDecreaseDrawable = ContextCompat.getDrawable(this,R.drawable.icon_decrease);
        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons are
        // sized to their minimum size here.
        mIncreaseDrawable.setBounds(0, 0, mIncreaseDrawable.getMinimumWidth(), mIncreaseDrawable.getMinimumHeight());
        mDecreaseDrawable.setBounds(0, 0, mDecreaseDrawable.getMinimumWidth(), mDecreaseDrawable.getMinimumHeight());
        mTvTitle.setText("经营分析");
        // Order matters: initStores writes the selected list that initStoreName and getMerchantNo
        // then read.
        initStores();
        initStoreName();
        initData();
    }

    private void initData() {
        // The request carries the comma-joined merchant numbers of the selected shops.
        getPresenter().getManagerStatics(getMerchantNo());
    }

    @Override
    protected void setupData(Bundle bundle) {

    }
    /**
     * 初始化门店
     */
    private void initStores() {
        //所有店铺
        ShopListInfo mShopListInfo = Global.getShopListInfo();
        //选择要显示的店铺列表
        ShopListInfo mSelectShopListInfo = Global.getSelectedAnalysisShopListInfo();

        // A single shop is always selected. With no shops, an empty selection list is stored and
        // nothing else happens.
        if(mShopListInfo.merchantList.size() <= 1){//1家店铺的情况
            if(mShopListInfo.merchantList.size() == 0){
                Global.setSelectedAnalysisShopListInfo(new ShopListInfo());
                return;
            }
            mShopListInfo.merchantList.get(0).isSelected = true;
            Global.setSelectedAnalysisShopListInfo(mShopListInfo);
        }else {//2家及其以上
            // With several shops, each shop takes the isSelected value of the entry with the same
            // merchantNo in the earlier selection, so a saved choice survives a fresh shop list.
            // Shops absent from the earlier selection keep their own flag.
            int countSelect = 0;//记录选择的门店
            //处理下是否默认选中问题,默认第一个
            for (MerchantInfo mAll : mShopListInfo.merchantList){
                for (MerchantInfo mSelect : mSelectShopListInfo.merchantList){
                    if(mAll.merchantNo.equals(mSelect.merchantNo)){
                        mAll.isSelected = mSelect.isSelected;
                        if (mSelect.isSelected){//选择了数据
                            countSelect++;
                        }
                    }
                }
            }
            // Example: shops A, B and C with no earlier selection give countSelect 0, so A alone
            // is selected.
            if(countSelect == 0){//都没有选择默认选中第一个
                mShopListInfo.merchantList.get(0).isSelected = true;
            }
            // The whole shop list becomes the selection list; unselected shops stay in it with
            // isSelected false.
            Global.setSelectedAnalysisShopListInfo(mShopListInfo);
        }
    }

    /** 设置显示选择的门店名称 */
    private void initStoreName() {
        StringBuilder allNames = new StringBuilder();//所有店名字符
        ShopListInfo selectShopInfo = Global.getSelectedAnalysisShopListInfo();//选中店铺

        // The size checked is that of the whole stored list, not of the selected shops, so the
        // selector is hidden only when there is one shop or none.
        if(selectShopInfo.merchantList.size() <= 1){//只有一家店铺直接隐藏
            mLlShopSelector.setVisibility(View.GONE);
            return;
        }
        mLlShopSelector.setVisibility(View.VISIBLE);
        /**获取选中店铺名称*/
        int count = 0;//选中店铺家数
        for(MerchantInfo info :selectShopInfo.merchantList){
            if (info.isSelected){
                allNames.append(info.merchantName).append(",");
                count++;
            }
        }
        // When every shop is selected, a fixed label replaces the list of names.
        if(count == selectShopInfo.merchantList.size()){
            mTvShopName.setText("已选全部门店");
            mTvShopCount.setText("");
            return;
        }
        // Drops the trailing comma. For example, A and C selected out of three shops give "A,C"
        // and "共2家店", while a single selected shop shows only its name.
        String showName = allNames.substring(0,allNames.lastIndexOf(","));
        mTvShopName.setText(showName);
        if (count > 1){
            String makeCount = "共" + count + "家店";
            mTvShopCount.setText(makeCount);
        }else {
            mTvShopCount.setText("");
        }
    }
    /**获取已选门店merchantNo*/
    private String getMerchantNo() {
        ShopListInfo mShopListInfo = Global.getSelectedAnalysisShopListInfo();
        StringBuilder merchantNos = new StringBuilder();
        for(MerchantInfo mInfo:mShopListInfo.merchantList){
            if(mInfo.isSelected){
                merchantNos.append(mInfo.merchantNo).append(",");
            }
        }
        // Joins the selected merchant numbers with commas, e.g. "001,003". The isEmpty check
        // guards the trim of the trailing comma and gives an empty string when nothing is
        // selected.
        String merchantNosStr = TextUtils.isEmpty(merchantNos)?"": merchantNos.substring(0,merchantNos.lastIndexOf(","));
        return merchantNosStr == null ? "" : merchantNosStr;
    }

    /**获取已选门店merchantNames*/
    private String getMerchantNames() {
        ShopListInfo mShopListInfo = Global.getSelectedAnalysisShopListInfo();
        StringBuilder merchantNames = new StringBuilder();
        for(MerchantInfo mInfo:mShopListInfo.merchantList){
            if(mInfo.isSelected){
                merchantNames.append(mInfo.merchantName).append(",");
            }
        }
        // Same joining as getMerchantNo, applied to shop names; the result goes into the detail
        // page address.
        String merchantNamesStr = TextUtils.isEmpty(merchantNames)?"": merchantNames.substring(0,merchantNames.lastIndexOf(","));
        return merchantNamesStr == null ? "" : merchantNamesStr;
    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.iv_back_toolbar, R.id.tv_cashier_analysis_more, R.id.ll_shop_selector})
    public void onViewClicked(View view) {
        // The ids come from the @OnClick list above; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back_toolbar://返回
                finish();
                break;
            case R.id.ll_shop_selector://门店选择
                Intent switchIntent = new Intent(this, AnalysisSwitchShopActivity.class);
                startActivity(switchIntent);
                break;
            case R.id.tv_cashier_analysis_more://点击查看详情
                Intent intent = new Intent(this, SimpleWebViewActivity.class);
                // The detail page address is built from the cashAnalysis key plus the numbers and
                // names of the current selection, read at click time.
                intent.putExtra("webview_url", Api.getBussinessUrl("cashAnalysis",getMerchantNo(),getMerchantNames()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. It reads the selection from Global again,
     * so it shows only changes stored there before the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAnalysisShopEvent event) {
        initStoreName();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts for the whole life of the activity and is undone in onDestroy;
        // without the unregister, EventBus would keep the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getManagerStaticsSuccess(BusinessAnalysisBean beans) {
        // Amounts and counts both go through parseMoneyWithComma, and counts get a 笔 suffix.
        mTvTotalCash.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getManageSummary().getCashTotalAmt()));
        mTvTotalCount.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getManageSummary().getCashTotalNum()) + "笔");
        mTvYesterdayCash.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getManageSummary().getCashAmt1()));
        mTvYesterdayCount.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getManageSummary().getCashNum1()) + "笔");
        mTvCashierTodayCash.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getCashSummary().getCashAmt0()));
        // Each setCrease call pairs the label beside a value with its percentage view and the
        // matching ...Per0 string.
        setCrease(mTvCashierTotalSize,mTvCashierTodayCashCompareYesterday,beans.getData().getCashSummary().getCashAmtPer0());

        mTvCashierTodayCount.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getCashSummary().getCashNum0()));
        setCrease(mTvCashierTodaySize,mTvCashierTodayCountCompareYesterday,beans.getData().getCashSummary().getCashNumPer0());

        mTvCashierTodayPrice.setText(MoneyUtil.parseMoneyWithComma(beans.getData().getCashSummary().getAvgAmt0()));
        setCrease(mTvCashierPerpriceSize,mTvCashierTodayPriceCompareYesterday,beans.getData().getCashSummary().getAvgAmtPer0());

        // The business date label always shows yesterday's date and the analysis label shows the
        // current clock time; neither comes from the response.
        mTvBusinessDate.setText("数据更新于 " + TimeUtils.getDateNDaysDelay(-1, "yyyy-MM-dd"));
        mTvAnalysisTime.setText("数据更新于 " + TimeUtils.getNowDate("HH:mm:ss", 0));

        initFormView(beans);
    }


    private void initFormView(BusinessAnalysisBean beans) {
        mBean = beans;
        Map<Integer, List<RouteeFormView.Units>> newMap = new LinkedHashMap<>();
        List<BusinessAnalysisBean.DataBean.CashSummaryBean.ListBean> detailsBeans = beans.getData().getCashSummary().getList();
        List<RouteeFormView.Units> units1 = new ArrayList<>();

        for (BusinessAnalysisBean.DataBean.CashSummaryBean.ListBean bean : detailsBeans) {
            // Each daily entry becomes a point whose value is tradeAmt and whose label is xDate
            // plus one, so xDate "4" gives label "5". Both values are parsed, so a non-numeric
            // value throws here.
            units1.add(new RouteeFormView.Units(Double.parseDouble(bean.getTradeAmt()), (Integer.parseInt(bean.getXDate()) + 1) + ""));//实收
        }
        // A zero point labelled "0" goes first, which shifts every real entry up by one index;
        // dataChanged undoes this shift.
        units1.add(0, new RouteeFormView.Units(0.0, "0"));
        // A single series keyed by its colour; LinkedHashMap keeps insertion order for the view.
        newMap.put(Color.parseColor("#FFB3B3"), units1);//红色
        mRfv.resetData(newMap);

        // The listener is set again after resetData on every load.
        mRfv.setOnHelpDataChangedListener(this);
    }

    /**
     * The characters in per0 decide the style. Any '-' means a fall: green text and the down
     * arrow. Otherwise any '#' means yesterday had no data, and the percentage view is hidden.
     * Anything else is a rise: red text and the up arrow. A null leaves both views unchanged. For
     * example, "-12%" shows in green as "-12%".
     */
    private void setCrease(TextView title,TextView size, String per0) {
        if(per0 == null ){
            return;
        }
        if(per0.contains("-")){
            size.setVisibility(View.VISIBLE);
            title.setText("较昨天");
            size.setTextColor(ContextCompat.getColor(this,R.color.business_green));
            size.setText(per0);
            size.setCompoundDrawables(null ,null,mDecreaseDrawable,null);
        }else if(per0.contains("#")){
            size.setVisibility(View.GONE);
            title.setText("昨天数据为0");
        }else {
            size.setVisibility(View.VISIBLE);
            title.setText("较昨天");
            size.setTextColor(ContextCompat.getColor(this,R.color.text_red));
            size.setText(per0);
            size.setCompoundDrawables(null ,null,mIncreaseDrawable,null);
        }
    }

    @Override
    public void dataChanged(int index, int listIndex) {

        // Chart index 0 is the inserted zero point, so listIndex - 1 maps back to the daily list.
        // A value of -1 therefore means the zero point, which gets fixed all-zero help text.
        int listPosition = listIndex - 1;

        List<BusinessAnalysisBean.DataBean.CashSummaryBean.ListBean> list = mBean.getData().getCashSummary().getList();
        // The help text has four lines: date, takings, consumption and count. Each line is a list
        // of coloured pieces, with the value in dark text and the unit in grey.
        List<List<RouteeFormView.TextUnit>> mArray = new ArrayList<>();
        if(listPosition == -1){
            List<RouteeFormView.TextUnit> listsTitle = new ArrayList<>();
            listsTitle.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), "0"));
            mArray.add(listsTitle);

            List<RouteeFormView.TextUnit> listIncome = new ArrayList<>();
            listIncome.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "收银：" + 0));
            listIncome.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 元"));
            mArray.add(listIncome);

            List<RouteeFormView.TextUnit> listOrder = new ArrayList<>();
            listOrder.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "消费：" + 0));
            listOrder.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 元"));
            mArray.add(listOrder);

            List<RouteeFormView.TextUnit> listNum = new ArrayList<>();
            listNum.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "笔数：" + 0));
            listNum.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 笔"));
            mArray.add(listNum);
        }else {
            List<RouteeFormView.TextUnit> listsTitle = new ArrayList<>();
            // For listIndex 3 the text comes from list entry 2.
            listsTitle.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), list.get(listPosition).getDate()));
            mArray.add(listsTitle);

            List<RouteeFormView.TextUnit> listIncome = new ArrayList<>();
            listIncome.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "收银：" + MoneyUtil.parseMoneyWithComma(list.get(listPosition).getTradeAmt())));
            listIncome.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 元"));
            mArray.add(listIncome);

            List<RouteeFormView.TextUnit> listOrder = new ArrayList<>();
            listOrder.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "消费：" + MoneyUtil.parseMoneyWithComma(list.get(listPosition).getOrderAmt())));
            listOrder.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 元"));
            mArray.add(listOrder);

            List<RouteeFormView.TextUnit> listNum = new ArrayList<>();
            listNum.add(new RouteeFormView.TextUnit(Color.parseColor("#434343"), "笔数：" + list.get(listPosition).getNum()));
            listNum.add(new RouteeFormView.TextUnit(Color.parseColor("#999999"), " 笔"));
            mArray.add(listNum);
        }

        // Replaces the chart's help text each time dataChanged is called.
        mRfv.setHelpText(mArray);
    }
}
