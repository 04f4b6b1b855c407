/*
 * Shows one day's bill for a merchant as three parts: a summary header, a per-channel breakdown
 * list and a paged list of transaction rows. initView reads the bill date and merchant number from
 * the launching Intent, builds the model and sends two requests: the day summary and the first
 * detail page. Results return through onSuccess and onFail, keyed by cmd: 1 for the summary, 2 for
 * a detail page and 4 for FAQ tags. These callbacks fill classificationList and detaileList and
 * rebind the two adapters. The filter picker, load-more and the toolbar date picker each set or
 * advance type and pageNum before asking again, and isRefresh tells the callback whether to append
 * a page or replace the list.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevo.utils.StatusBarHelper;
import com.welrevo.utils.ToastUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.DayBillDetailedBean;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;
import com.rentato.qianbaobusiness.ui.cashier.BillingDetailsActivity;
import com.rentato.qianbaobusiness.ui.cashier.databill.dialog.WheelPickerDialog;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;
import com.rentato.qianbaobusiness.ui.widget.RiseNumberTextView;
import com.rentato.qianbaobusiness.ui.widget.calendar.view.DatePickerDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is handed to BillsDetailsModelImpl as its second argument, and every response comes
 * back into the onSuccess and onFail overrides below.
 */
public class DataBillOldActivity extends BaseScrollviewFreshActivity implements BillsDetailsRequest {

    private TextView calendarTv, calendarNumberTv;
    private RiseNumberTextView calendarAmountTv;

    private TextView calendarTimeTv, calendarScreenTv;
    private TextView calendarQuestionsTv;

    private TextView billClassificationTv, billDetailsTv;
    private RecyclerView calendarClassificationRv;
    private RecyclerView calendarScreenRv;

    /**
     * Per-channel summary rows, meaning every entry whose chkAccountType is not 0; the type-0
     * entry feeds the header instead. It is set to null in onDestroy, so the callbacks check it
     * before use.
     */
    private List<DayBillClassificationBean> classificationList = new ArrayList<>();
    private DataBillAdapter dataBillAdapter;

    /**
     * The same list instance is given to billDetailedAdapter. Load-more appends to it; a new
     * filter or a new date clears it first.
     */
    private List<DayBillDetailedBean> detaileList = new ArrayList<>();
    private DataBillDetailedAdapter billDetailedAdapter;
    /**
     * Labels for the filter wheel, filled once by getListStr. Their display order differs from the
     * type codes, so onCritClick maps them by their text, not by their position.
     */
    private List<String> listStr = new ArrayList<>();

    private CustomDialog customDialog;
    private String postMerchantNo;
    private String chkAccountDate;
    private BillsDetailsModelImpl billsDetailsModel;
    /**
     * Holds the type-3 entry while a summary response is parsed, so it can be inserted near the
     * top afterwards.
     */
    DayBillClassificationBean classificationB;
    //全部0  刷卡 1  支付宝2 微信3
    private int type = 0;
    /**
     * Page numbers start at 1. Load-more increments it, onFail steps it back if that page fails,
     * and a new filter or date resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * True only while a load-more request is pending. onSuccess then appends the page and stops
     * the loader; false means the incoming page replaces the list.
     */
    private boolean isRefresh = false;
    private LinearLayout layout_empty;
    /**
     * Date label inside the empty-state view; rightClick updates it when a new date is accepted.
     */
    private TextView textView;

    @Override
    public void setTranslucentStatus(){
        StatusBarHelper.translateStatusBar(this);
    }


    @Override
    protected boolean isClickable() {
        return false;
    }

    @Override
    protected void titleClick() {

    }

    @Override
    protected void subtitleClick() {

    }

    @Override
    protected void onRefreshFinish() {

    }

    @Override
    protected void initToolBar() {
        setToolBarTitle("日账单");
        setToolBarTitleColor(R.color.c_4a4a4a);

        setToolBarBackgroundColor(R.color.app_white);
        setNavigationIcon(R.drawable.icon_toolbar_back);
        showRightIcon();
        setRightIcon(R.mipmap.calendar_back_icon);
        // Pull-down refresh is turned off, so only load-more paging triggers detail requests after
        // the first load.
        setPullDownEnabled(false);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_data_bill_old, null);
        calendarTv = (TextView) view.findViewById(R.id.data_bill_calendar_tv);
        calendarNumberTv = (TextView) view.findViewById(R.id.data_bill_calendar_number_tv);
        calendarAmountTv = (RiseNumberTextView) view.findViewById(R.id.data_bill_calendar_amount_tv);
        calendarTimeTv = (TextView) view.findViewById(R.id.data_bill_calendar_time_tv);

        calendarQuestionsTv = (TextView) view.findViewById(R.id.data_bill_questions_tv);
        calendarQuestionsTv.setOnClickListener(this);
        calendarScreenTv = (TextView) view.findViewById(R.id.data_bill_screen_tv);

        billClassificationTv = (TextView) view.findViewById(R.id.data_bill_classification_tv);
        billDetailsTv = (TextView) view.findViewById(R.id.data_bill_details_tv);

        layout_empty = (LinearLayout) view.findViewById(R.id.layout_empty);
        calendarClassificationRv = (RecyclerView) view.findViewById(R.id.data_bill_classification_rv);
        calendarScreenRv = (RecyclerView) view.findViewById(R.id.data_bill_screen_rv);
        // scrollView comes from the base class; the page content is inflated with no parent and
        // added to it here.
        scrollView.addView(view);
        billClassificationTv.setOnClickListener(this);
        billDetailsTv.setOnClickListener(this);
        calendarScreenTv.setOnClickListener(this);

        setLineView(true);
        initEmptyLayout();
        Intent i = getIntent();
        chkAccountDate = i.getStringExtra("chkAccountDate");
        postMerchantNo = i.getStringExtra("postMerchantNo");

        billsDetailsModel = new BillsDetailsModelImpl(this, this);
        // The two requests are independent, and each response updates only its own list, so the
        // order in which they arrive does not matter.
        billsDetailsModel.getQueryDayChecking(chkAccountDate, postMerchantNo);
        billsDetailsModel.getQueryTradeDetailPage(chkAccountDate, postMerchantNo, type, pageNum, pageSize);


        // The header shows placeholders until the summary arrives. Both adapters are created here
        // around the empty lists; later calls only refresh them.
        setTextData(null);
        setClassificationAdapter();
        setDetaileAdapter();
        getListStr();
    }

    /**
     * 填写页面title数值
     *
     * @param classificationBean
     */
    private void setTextData(DayBillClassificationBean classificationBean) {
        // Only a type-0 (all channels) summary fills the header; a non-null bean of any other type
        // leaves it unchanged, and null resets it to placeholders.
        if (classificationBean != null) {
            if (classificationBean.getChkAccountType() == 0) {
                String allString = FormatUtil.changeDate(classificationBean.getChkAccountDate(), "yyyy-MM-dd");
                calendarTv.setText(allString + "  账单");
                calendarNumberTv.setText("共" + classificationBean.getAccountNum() + "笔");
                // The stored total is divided by 100 before formatting; for example, 12345 becomes
                // "123.45" and 10000 becomes "100.0" before FormatUtil.getMoneyFormat.
                String moneyString = "" + Double.parseDouble(classificationBean.getSettlementAmtTotal() + "") / 100;
                calendarAmountTv.setText(getResources().getString(R.string.rmb)+ FormatUtil.getMoneyFormat(moneyString));

                String day = FormatUtil.changeDate(classificationBean.getSettleDate(), "yyyy-MM-dd");
                calendarTimeTv.setText("预计" + day + "  24:00前，款项分多笔到账");
            }
        } else {
            calendarTv.setText("暂无数据");
            calendarNumberTv.setText("暂无数据");
            calendarAmountTv.setText(getResources().getString(R.string.rmb) + "0.00");
            calendarTimeTv.setText("暂无数据");
        }

    }

    /**
     * 笔数分类
     */
    private void setClassificationAdapter() {

        // Rebuilds the list in the fixed order 1, 3, 2, 4, filling any missing type with a
        // zero-valued bean, so a non-empty list always ends up with exactly four rows. If a type
        // appears twice, the later entry wins; types outside 1–4 are dropped. An empty list is
        // left as it is.
        if (classificationList != null && classificationList.size() > 0) {
            DayBillClassificationBean type1Bean = new DayBillClassificationBean(1, 0, 0, "", "");
            DayBillClassificationBean type3Bean = new DayBillClassificationBean(3, 0, 0, "", "");
            DayBillClassificationBean type2Bean = new DayBillClassificationBean(2, 0, 0, "", "");
            DayBillClassificationBean type4Bean = new DayBillClassificationBean(4, 0, 0, "", "");
            for (int u = 0; u < classificationList.size(); u++) {
                if (classificationList.get(u).getChkAccountType() == 1) {
                    type1Bean = classificationList.get(u);
                } else if (classificationList.get(u).getChkAccountType() == 3) {
                    type3Bean = classificationList.get(u);
                } else if (classificationList.get(u).getChkAccountType() == 2) {
                    type2Bean = classificationList.get(u);
                } else if (classificationList.get(u).getChkAccountType() == 4) {
                    type4Bean = classificationList.get(u);
                }
            }
            classificationList.clear();
            classificationList.add(type1Bean);
            classificationList.add(type3Bean);
            classificationList.add(type2Bean);
            classificationList.add(type4Bean);
        }


        // The adapter is built only on the first call; later calls hand it the same list to
        // refresh.
        if (dataBillAdapter == null) {
            dataBillAdapter = new DataBillAdapter(this, classificationList);
            calendarClassificationRv.setLayoutManager(new LinearLayoutManager(getThis()));
            calendarClassificationRv.setAdapter(dataBillAdapter);
        } else {
            dataBillAdapter.setRefreshAdapter(classificationList);
        }


    }

    /**
     * 账单明细
     */
    private void setDetaileAdapter() {

        if (billDetailedAdapter == null) {
            billDetailedAdapter = new DataBillDetailedAdapter(this, detaileList);
            calendarScreenRv.setLayoutManager(new LinearLayoutManager(getThis()));
            calendarScreenRv.setAdapter(billDetailedAdapter);
            billDetailedAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, int position) {
                    // Ignores clicks on positions at or past the end of detaileList.
                    if (detaileList.size() <= position) {
                        return;
                    }
                    DayBillDetailedBean detailedBean = detaileList.get(position);

                    Bundle bundle = new Bundle();
                    // The whole row bean goes to BillingDetailsActivity as a Serializable extra.
                    bundle.putSerializable("billDetailedBean", detailedBean);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(DataBillOldActivity.this, BillingDetailsActivity.class);
                    startActivity(intent);
                }
            });
        } else
            billDetailedAdapter.setRefreshAdapter(detaileList);


    }

    // 上拉加载更多
    @Override
    protected void onLoadMoreFinish() {
        // isRefresh is set before the request so the response is appended; if the request fails,
        // onFail undoes the increment.
        isRefresh = true;
        pageNum++;
        billsDetailsModel.getQueryTradeDetailPage(chkAccountDate, postMerchantNo, type, pageNum, pageSize);
    }

    @Override
    public void onCritClick(View view) {
        switch (view.getId()) {
            case R.id.data_bill_classification_tv: //提示 付款时间
                setCustomDialog("因支付公司原因，部分23点到24点之间的刷卡支付交易将会延迟到下一个工作日结算，敬请谅解!");
                break;
            //常见问题
            case R.id.data_bill_questions_tv:
                // The tag list comes back as cmd 4 in onSuccess, which opens the feedback screen.
                billsDetailsModel.getFeedBackTagList("1");
                break;
            //筛选
            case R.id.data_bill_screen_tv:
                WheelPickerDialog dialog = new WheelPickerDialog(getThis(), listStr);
                dialog.setDialogMode(1);
                dialog.show();
                dialog.setDatePickListener(new WheelPickerDialog.OnDatePickListener() {
                    @Override
                    public void onClick(String yearOrMonthOrDay) {  //选择执行动作
                        // A new filter starts again at page 1 and replaces the list. Pull-up is
                        // re-enabled because an earlier short page may have turned it off.
                        isRefresh = false;
                        pageNum = 1;
                        setPullUpEnabled(true);
                        // Maps a label to a type code; an unrecognised label keeps the previous
                        // type but still re-requests page 1.
                        switch (yearOrMonthOrDay) {
                            case "全部":
                                type = 0;
                                break;
                            case "刷卡支付":
                                type = 1;
                                break;
                            case "支付宝支付":
                                type = 2;
                                break;
                            case "微信支付":
                                type = 3;
                                break;
                            case "钱包生活买单":
                                type = 4;
                                break;
                            default:
                                break;
                        }
                        billsDetailsModel.getQueryTradeDetailPage(chkAccountDate, postMerchantNo, type, pageNum, pageSize);

                    }
                });
                break;
        }
    }

    private void getListStr() {
        listStr.add("全部");
        listStr.add("刷卡支付");
        listStr.add("微信支付");
        listStr.add("支付宝支付");

        listStr.add("钱包生活买单");
    }

    /**
     * Button listener for the notice dialog; only the code 'q' dismisses customDialog.
     */
    class DialogClick implements DialogInterface.OnClickListener {
        char type;

        public DialogClick(char type) {
            this.type = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (type == 'q') {
                customDialog.dismiss();
            }
        }
    }

    /**
     * Each call overwrites customDialog, so DialogClick dismisses the dialog built most recently.
     */
    private void setCustomDialog(String content) {
        CustomDialog.Builder builder2 = new CustomDialog.Builder(getThis());
        builder2.setTitle(content);
        builder2.setPositiveButton("确定", new DialogClick('q'));
        customDialog = builder2.create();
        customDialog.show();
    }

    /**
     * 获取到的数据
     *
     * @param cmd
     * @param object
     * @param <T>
     */
    @Override
    public <T> void onSuccess(int cmd, T object) {
        // cmd 1 is the day summary, cmd 2 a page of detail rows, and cmd 4 the FAQ tags.
        switch (cmd) {
            //详细账单
            case 2:
                if (detaileList == null) {
                    break;
                }
                // Ends the load-more indicator only when this page came from onLoadMoreFinish.
                if (isRefresh) {
                    stopLoad(false);
                }
                if (!isRefresh) {
                    if (detaileList == null) {
                        break;
                    }
                    detaileList.clear();
                }
                List<DayBillDetailedBean> billDetailedBeans = (List<DayBillDetailedBean>) object;
                // A page shorter than pageSize is taken as the last one. With pageSize 10, a page
                // of 7 rows marks the adapter as finished and disables pull-up; a full page of 10
                // leaves pull-up on, even if the next page turns out to be empty.
                if (billDetailedBeans.size() < pageSize) {
                    billDetailedAdapter.setType(true);
                    setPullUpEnabled(false);
                } else {
                    billDetailedAdapter.setType(false);
                }

                // Non-empty pages are appended; an empty first page leaves the list empty.
                if (billDetailedBeans != null && billDetailedBeans.size() != 0) {
                    try {
                        detaileList.addAll(billDetailedBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageNum == 1) {
                    detaileList.clear();
                }

                // The per-list empty view is shown whenever no detail rows remain after this
                // response.
                if (detaileList.size() == 0)
                    layout_empty.setVisibility(View.VISIBLE);
                else
                    layout_empty.setVisibility(View.GONE);
                setDetaileAdapter();

                break;
            //day balance of details
            case 1:
                // A type-0 or null bean goes to the header through setTextData, a type-3 bean is
                // held aside, and every other type is appended in the order the server sent it.
                if (classificationList != null) {
                    classificationList.clear();
                    classificationB = null;
                    List<DayBillClassificationBean> beans = (List<DayBillClassificationBean>) object;
                    if (beans != null && beans.size() != 0) {
                        for (DayBillClassificationBean bean : beans) {
                            if (bean != null && bean.getChkAccountType() != 0) {

                                if (bean.getChkAccountType() == 3) {
                                    classificationB = bean;
                                } else {
                                    try {
                                        classificationList.add(bean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A null bean resets the header to its placeholders.
                                setTextData(bean);
                            }
                        }
                        if (classificationB != null)
                            try {
                                // Math.min puts the type-3 entry at index 1, or at index 0 if the
                                // list is empty; setClassificationAdapter then reorders the list
                                // into its fixed order.
                                classificationList.add(Math.min(1, classificationList.size()), classificationB);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }

                    // emptyLayout belongs to the base class and is shown when the day has no
                    // channel rows.
                    if (classificationList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        setClassificationAdapter();
                    }
                }
                break;
            //常见问答
            case 4:
                // Derives the date from the header text "yyyy-MM-dd  账单": replace removes one
                // space and the word, leaving "yyyy-MM-dd ", and substring(5) gives "MM-dd " with
                // its trailing space. The placeholder "暂无数据" has 4 characters, so in that case
                // nothing opens.
                String str = calendarTv.getText().toString().replace(" 账单", "");
                if (!TextUtils.isEmpty(str) && str.length() < 5) {
                    return;
                }
                str = str.substring(5);
                FeedBackTagBean feedBackTagBean = (FeedBackTagBean) object;
                FeedBackTagBean.FeedbackTagSceneCfgBean feedbackTagSceneCfgBean = feedBackTagBean.getFeedbackTagSceneCfg();
                List<FeedBackTagBean.FeedbackTagSceneCfgBean.TagListBean> tatList = feedbackTagSceneCfgBean.getTagList();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("sceneId", "1");
                bundle.putCharSequence("date", str);
                bundle.putCharSequence("money", calendarAmountTv.getText().toString());
                bundle.putSerializable("tagList", (Serializable) tatList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int cmd) {
        // A failed load-more page keeps the loaded rows and steps the page back. A failed first
        // page or summary clears its own list and refreshes its view.
        if (classificationList == null || detaileList == null) {
            return;
        }
        if (cmd == 2 && isRefresh) {
            stopLoad(false);
            pageNum--;
        } else if (cmd == 2) {
            detaileList.clear();
            layout_empty.setVisibility(View.VISIBLE);
            setDetaileAdapter();
        } else if (cmd == 1) {
            classificationList.clear();
            emptyLayout.setVisibility(View.VISIBLE);
            setClassificationAdapter();
        }
    }


    @Override
    protected void rightClick() {
        // The picker opens at the current chkAccountDate.
        DatePickerDialog dialog = new DatePickerDialog(this, chkAccountDate, "DataActivity");
        dialog.setDialogMode(1);
        dialog.show();
        dialog.setDatePickListener(new DatePickerDialog.OnDatePickListener() {
            @Override
            public void onClick(String Year, String Month, String day) {
                // The picked date is rebuilt as "Year-Month-day" so getTimeSize can measure it in
                // days against fixed bounds.
                String days = Year + "-" + Month + "-" + day;
                int maxDate = getTimeSize(days, FormatUtil.getYesterday());
                int minDate = getTimeSize(days, "2017-01-01");

                // A negative value means the date falls before 2017-01-01; getTimeSize also
                // returns -1 when an input is empty, and that case lands here too.
                if (minDate < 0) {
                    ToastUtils.showShortToast("只能查询2017年的对账单！");
                    return;
                }
                // Rejects dates more than 183 days before yesterday.
                if (maxDate < -183) {
                    ToastUtils.showShortToast("只能查询半年内的对账单！");
                    return;
                }

                // A value of 0 or less means yesterday or earlier. Picking yesterday gives 0 and
                // is accepted; picking today gives 1 and shows the toast.
                if (maxDate <= 0) {
                    // The date is stored without dashes for the requests, while the empty-state
                    // label shows it with dashes.
                    chkAccountDate = Year + Month + day;
                    textView.setText(Year + "-" + Month + "-" + day);
                    isRefresh = false;
                    pageNum = 1;
                    // A new date resets the filter to all channels and asks again for both the
                    // summary and page 1.
                    type = 0;
                    setPullUpEnabled(true);
                    billsDetailsModel.getQueryDayChecking(chkAccountDate, postMerchantNo);
                    billsDetailsModel.getQueryTradeDetailPage(chkAccountDate, postMerchantNo, type, pageNum, pageSize);
                } else {
                    ToastUtils.showShortToast("只能查询昨天以前的日对账单！");
                }
            }
        });
    }

    @Override
    public void LogoutCallback(boolean success) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that arrive after destroy find these lists null and return early.
        listStr = null;
        classificationList = null;
        detaileList = null;
    }

    void initEmptyLayout() {
        // Adds the date label to the base class's emptyLayout and starts it hidden.
        View view = LayoutInflater.from(this).inflate(R.layout.day_balance_empty, null);
        textView = (TextView) view.findViewById(R.id.day_empty_date);
        textView.setText(chkAccountDate);
        emptyLayout.addView(view);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public String getCN() {
        return null;
    }

    //比较两个日期，返回相差的天数

    private int getTimeSize(String inputJudgeTime, String baseTime) {

        // Empty input returns -1, which rightClick treats as a date before its lower bound.
        if (TextUtils.isEmpty(inputJudgeTime) || TextUtils.isEmpty(baseTime)) {
            return -1;
        }
        int num = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar judgeTimeCal = Calendar.getInstance();
        Calendar baseTimeCal = Calendar.getInstance();
        try {
            judgeTimeCal.setTime(sdf.parse(inputJudgeTime));// 拿到输入时间的实体
            baseTimeCal.setTime(sdf.parse(baseTime));// 拿到开始时间的实体
        } catch (ParseException e) {
            // If parsing fails, the affected Calendar keeps the current time it got from
            // getInstance.
            System.err.println("格式不正确");
        }
        int result = judgeTimeCal.compareTo(baseTimeCal);
        long judgeTimeMillis = judgeTimeCal.getTimeInMillis();
        long baseTimeMillis = baseTimeCal.getTimeInMillis();
        if (result != 0) {
            // The millisecond difference is converted to whole days and truncated toward zero: a
            // date 3 days after baseTime gives 3, one 3 days before gives -3, and equal dates give
            // 0.
            num = (int) ((judgeTimeMillis - baseTimeMillis) / 1000 / 3600 / 24);
        }
        return num;

    }


}
