package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentato.qianbaobusiness.ui.cashier.CashierDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierListActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cashier tab: today's takings, the order list and an order's detail, the shop choice, settlement. */
public class CashierTabJobsTest extends StubServerTest {

    static View cashierTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 0);
        Fragment f = home.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void todaysTakingsOrdersAndOneOrder() {
        View tab = cashierTab();
        waitFor(() -> texts(tab).contains("笔"));
        System.out.println("TEXTS " + texts(tab));
        tab.findViewById(R.id.ll_today).performClick();
        CashierListActivity list = Robolectric.buildActivity(CashierListActivity.class, waitForStart(CashierListActivity.class)).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("实收"));
        System.out.println("TEXTS " + texts(list.getWindow().getDecorView()));
        RecyclerView rv = list.findViewById(R.id.mrv);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
        rv.getChildAt(0).performClick();
        CashierDetailActivity d = Robolectric.buildActivity(CashierDetailActivity.class, waitForStart(CashierDetailActivity.class)).setup().get();
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("O00"));
        System.out.println("TEXTS " + texts(d.getWindow().getDecorView()));
    }

    static String t(android.app.Activity a) { return texts(a.getWindow().getDecorView()); }

    static void clickRow(android.app.Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 5000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void settlementChain() {
        View tab = cashierTab();
        if (true) { tab.findViewById(R.id.ll_settlement).performClick(); com.rentato.qianbaobusiness.ui.cashier.SettlementActivity s = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.SettlementActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.SettlementActivity.class)).setup().get();
        s.findViewById(R.id.tv_search_text).performClick();
        com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity h = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS H " + t(h)+((RecyclerView) h.findViewById(R.id.recy_history)).getAdapter().getItemCount()); return;}
        tab.findViewById(R.id.ll_settlement).performClick();
        com.rentato.qianbaobusiness.ui.cashier.SettlementActivity s = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.SettlementActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.SettlementActivity.class)).setup().get();
        waitFor(() -> t(s).contains("到账"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("TEXTS S " + t(s));
        s.findViewById(R.id.tv_all_text).performClick();
        com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity sb = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS SB " + t(sb));
        clickRow(s, R.id.recy_all, 0);
        com.rentato.qianbaobusiness.ui.cashier.DataBillActivity db = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.DataBillActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.DataBillActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS DB " + t(db));
        shadowOf((android.widget.ListView) db.findViewById(R.id.data_bill_screen_rv)).performItemClick(0);
        com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity old = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS OLD " + t(old));
        clickRow(old, R.id.data_bill_screen_rv, 0);
        com.rentato.qianbaobusiness.ui.cashier.BillingDetailsActivity bd = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.BillingDetailsActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.BillingDetailsActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS BD " + t(bd));
        s.findViewById(R.id.tv_search_text).performClick();
        com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity h = Robolectric.buildActivity(com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity.class, waitForStart(com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("TEXTS H " + t(h));
        System.out.println("TEXTS HC " + ((RecyclerView) h.findViewById(R.id.recy_history)).getAdapter().getItemCount());
    }
}
