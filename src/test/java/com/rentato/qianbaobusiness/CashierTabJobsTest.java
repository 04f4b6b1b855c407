package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.ui.cashier.BillingDetailsActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierListActivity;
import com.rentato.qianbaobusiness.ui.cashier.DataBillActivity;
import com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.SettlementActivity;
import com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopActivity;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.telterel.utils.TimeUtils;
import com.welrevo.webview.WebViewTbsActivity;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier tab: today's takings, a day's orders and one order, the shop choice, settlement, bill history and the day bill. */
public class CashierTabJobsTest extends StubServerTest {
    static ActivityController<HomeActivity> home;

    /** Logs in as the sample user (shops M1001 and M1002) and returns the cashier tab's view. */
    static View cashierTab() {
        home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup();
        waitFor(() -> home.get().getSupportFragmentManager().getFragments().size() > 0);
        View[] tab = new View[1];
        waitFor(() -> (tab[0] = home.get().getSupportFragmentManager().getFragments().get(0).getView()) != null);
        return tab[0];
    }

    /** Starts the activity the app has just asked for, with its intent. */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, waitForStart(c)).setup().get();
    }

    /** Clicks after running the main looper, so ButterKnife's debounce from the last click has ended. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String t(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String shown(Activity a, String text) {
        try { waitFor(() -> t(a).contains(text)); } catch (AssertionError e) { throw new AssertionError(t(a)); }
        return t(a);
    }

    static String shownRows(Activity a, String text) {
        waitFor(() -> texts(rows(a, R.id.data_bill_screen_rv)).contains(text));
        return texts(rows(a, R.id.data_bill_screen_rv));
    }

    static RecyclerView rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    /**
     * A user's pause after a short page: its footer may still ask for a next page before paging ends 200 ms later, and
     * that reply, if it came after a change of day or filter, would be taken for the new list.
     */
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static <V extends View> List<V> find(View v, Class<V> c, List<V> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    /** Turns the wheels of the latest wheel dialog to these values and confirms. */
    static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<>());
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        for (TextView b : find(root, TextView.class, new ArrayList<>())) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    static String day(int offset, String format) {
        return TimeUtils.getDateNDaysDelay(offset, format);
    }

    static int[] dayParts(int offset) {
        String[] d = day(offset, "yyyy-M-d").split("-");
        return new int[]{Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])};
    }

    @Test
    public void todaysTakingsThenTheDaysOrdersFilteredPagedAndOneOrder() throws Exception {
        JsonArray orders = server.records("orders").getAsJsonArray();
        for (int i = 0; i < 21; i++) {
            JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
            o.addProperty("orderNo", "P" + i);
            o.addProperty("tradeDate", day(-2, "yyyy-MM-dd") + " 12:00:00");
            orders.add(o);
        }
        View tab = cashierTab();
        waitFor(() -> texts(tab).contains("3笔"));
        assertTrue(texts(tab), texts(tab).contains("示例便利店(一店)等2家店 | 今日收款（元） | 37.50 | 3笔"));

        click(tab.findViewById(R.id.ll_today));
        CashierListActivity list = open(CashierListActivity.class);
        assertTrue(shown(list, "实收总额：37.50元 | 3笔").contains("+12.50 | 交易成功 | 示例便利店(二店)"));
        settle();
        click(list, R.id.right_text);
        click(list, R.id.order_status_success);
        click(list, R.id.order_type_weixin);
        click(list, R.id.selector_ok);
        assertTrue(shown(list, "实收总额：25.00元 | 1笔").contains("+25.00"));

        settle();
        click(list, R.id.order_type_all);
        click(list, R.id.selector_ok);
        shown(list, "37.50元 | 2笔");
        settle();
        click(list, R.id.cashier_before);
        shown(list, "30.00元 | 1笔");
        settle();
        click(list, R.id.cashier_before);
        shown(list, "525.00元 | 21笔");
        waitFor(() -> texts(rows(list, R.id.mrv)).contains("没有更多数据了"));
        assertEquals(21, ((BaseRecycleViewAdapter<?>) rows(list, R.id.mrv).getAdapter()).getData().size());

        rows(list, R.id.mrv).findViewHolderForAdapterPosition(20).itemView.performClick();
        CashierDetailActivity detail = open(CashierDetailActivity.class);
        assertTrue(shown(detail, "P20").contains("+25.00 | 消费金额 | 25.00 | 商户名称 | 示例便利店(一店) | 支付方式 | 微信支付"));
    }

    @Test
    public void theShopChoiceNarrowsTheCashierScreens() {
        View tab = cashierTab();
        waitFor(() -> texts(tab).contains("3笔"));
        click(tab.findViewById(R.id.tv_shop_name));
        SwitchShopActivity pick = open(SwitchShopActivity.class);
        assertTrue(t(pick).contains("共2家/已选2家"));
        rows(pick, R.id.rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(t(pick).contains("共2家/已选1家"));
        click(pick, R.id.tv_right_click);
        assertTrue(pick.isFinishing());

        home.pause().resume();
        waitFor(() -> texts(tab).contains("2笔"));
        assertTrue(texts(tab), texts(tab).startsWith("示例便利店(一店) | 今日收款（元） | 37.50 | 2笔"));
        click(tab.findViewById(R.id.ll_settlement));
        SettlementActivity settlement = open(SettlementActivity.class);
        shown(settlement, "¥65.20");
        shown(settlement, "示例便利店(一店)"); // the pending amount and the settled days come in two replies
    }

    @Test
    public void settlementPendingAmountSettledDaysAndSummary() throws Exception {
        JsonArray settled = server.records("boss").getAsJsonObject().getAsJsonArray("settlements");
        for (int i = 5; i < 25; i++) {
            JsonObject o = settled.get(0).getAsJsonObject().deepCopy();
            o.addProperty("settleDate", day(-i, "yyyyMMdd"));
            settled.add(o);
        }
        cashierTab().findViewById(R.id.ll_settlement).performClick();
        SettlementActivity s = open(SettlementActivity.class);
        assertTrue(shown(s, "¥98.30").contains("预计在下一个工作日" + day(0, "MM-dd")));
        waitFor(() -> ((BaseRecycleViewAdapter<?>) rows(s, R.id.recy_all).getAdapter()).getData().size() == 24);

        click(s, R.id.tv_all_text);
        SummaryBalanceActivity all = open(SummaryBalanceActivity.class);
        assertTrue(shown(all, "39.77").contains("示例便利店(二店) | " + day(-1, "yyyy-MM-dd") + " | 48.71"));

        click(s, R.id.right_text);
        assertEquals("2", waitForStart(HelpCenterActivity.class).getStringExtra("sceneId"));
        click(s, R.id.tv_rule_text);
        assertEquals(server.host() + "/h5/balanceRule", waitForStart(WebViewTbsActivity.class).getStringExtra("webview_url"));
    }

    @Test
    public void oneSettledDayItsDayBillFilteredByPayTypeAndDateAndOneRecord() {
        cashierTab().findViewById(R.id.ll_settlement).performClick();
        SettlementActivity s = open(SettlementActivity.class);
        waitFor(() -> rows(s, R.id.recy_all).getAdapter().getItemCount() == 4);
        rows(s, R.id.recy_all).findViewHolderForAdapterPosition(0).itemView.performClick();
        DataBillActivity settled = open(DataBillActivity.class);
        assertTrue(shown(settled, "¥67.10").contains("67.1 | 支付宝/微信 | 42.25 | 刷卡 | 24.85"));

        shadowOf((ListView) settled.findViewById(R.id.data_bill_screen_rv)).performItemClick(0);
        DataBillOldActivity bill = open(DataBillOldActivity.class);
        assertTrue(shown(bill, "共3笔").contains(day(-2, "yyyy-MM-dd") + "  账单 | ¥67.10 | 共3笔"));
        assertTrue(inWindow(bill.findViewById(R.id.data_bill_calendar_amount_tv)) && inWindow(bill.findViewById(R.id.data_bill_questions_tv)));
        assertTrue(texts(rows(bill, R.id.data_bill_classification_rv)).contains("刷卡支付 | 1笔 | ¥24.85 | 微信支付 | 1笔 | ¥12.43 | 支付宝支付 | 1笔 | ¥29.82"));
        assertTrue(shownRows(bill, "BO00003").contains("BO00002"));

        click(bill, R.id.data_bill_screen_tv);
        pick(3);
        waitFor(() -> !texts(rows(bill, R.id.data_bill_screen_rv)).contains("BO00002"));
        assertTrue(texts(rows(bill, R.id.data_bill_screen_rv)).contains("BO00003"));

        click(bill, R.id.right_swip_icon);
        pick(dayParts(-3));
        assertTrue(shown(bill, "共2笔").contains("¥57.66"));
        assertTrue(shownRows(bill, "BO00005").contains("BO00004"));

        rows(bill, R.id.data_bill_screen_rv).findViewHolderForAdapterPosition(0).itemView.performClick();
        BillingDetailsActivity record = open(BillingDetailsActivity.class);
        assertTrue(t(record), t(record).contains("¥49.70 | ¥50.00 | ¥0.30 | 支付方式：刷卡-贷记卡 | BO00004"));
        click(record, R.id.toolbar_right);
        assertEquals("2", waitForStart(HelpCenterActivity.class).getStringExtra("sceneId"));

        click(bill, R.id.data_bill_questions_tv);
        Intent feedback = waitForStart(FeedBackActivity.class);
        assertEquals("1", feedback.getStringExtra("sceneId"));
        assertEquals(day(-3, "MM-dd") + " ", feedback.getStringExtra("date"));
        assertTrue(t(Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get()).contains("您对 " + day(-3, "MM-dd") + "  金额 ¥57.66 的账单问题是"));
    }

    @Test
    public void billHistoryOpensADayBillAndMailsTheRange() throws Exception {
        server.records("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("user").addProperty("email", "shop@example.com");
        cashierTab().findViewById(R.id.ll_settlement).performClick();
        open(SettlementActivity.class).findViewById(R.id.tv_search_text).performClick();
        HistoryBalanceActivity h = open(HistoryBalanceActivity.class);
        assertTrue(shown(h, "39.77").contains(day(-11, "yyyy-MM-dd") + " | 结束 | " + day(-1, "yyyy-MM-dd")
                + " | 示例便利店(一店) | " + day(-2, "yyyy-MM-dd") + " | 67.10 | 示例便利店(二店) | " + day(-2, "yyyy-MM-dd") + " | 48.71"));

        rows(h, R.id.recy_history).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.balance_count).performClick();
        Intent bill = waitForStart(DataBillOldActivity.class);
        assertEquals(day(-2, "yyyyMMdd") + " P88002", bill.getStringExtra("chkAccountDate") + " " + bill.getStringExtra("postMerchantNo"));

        click(h, R.id.right_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send_email).performClick();
        waitFor(() -> server.state().has("mails"));
        JsonObject mail = server.state().getAsJsonArray("mails").get(0).getAsJsonObject();
        StringBuilder sent = new StringBuilder();
        for (String k : new String[]{"dateTp", "startDate", "endDate", "merchantNo", "userNo", "receiver"}) sent.append(mail.get(k).getAsString()).append(' ');
        assertEquals("2 " + day(-11, "yyyyMMdd") + " " + day(-1, "yyyyMMdd") + " M1001 U1001 shop@example.com ", sent.toString());
        waitFor(() -> toast().equals(h.getString(R.string.send_success)));
    }
}
