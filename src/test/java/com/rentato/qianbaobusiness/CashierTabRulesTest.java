package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.CashierTabJobsTest.click;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.day;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.dayParts;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.pick;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.settle;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.shown;
import static com.rentato.qianbaobusiness.CashierTabJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import com.rentato.qianbaobusiness.ui.cashier.CashierListActivity;
import com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.databill.DataBillOldActivity;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopActivity;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The checks the cashier-tab jobs rest on: dates, the shop choice, the bill e-mail, the feedback form. */
public class CashierTabRulesTest extends StubServerTest {

    static <T extends Activity> T start(Class<T> c, Intent in) {
        login("13800000001");
        return Robolectric.buildActivity(c, in.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Picks a day (y, m, d, or days from today) in the latest system date dialog and confirms; returns the toast that follows, if any. */
    static String date(int... ymd) {
        if (ymd.length == 1) ymd = dayParts(ymd[0]);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return toast();
    }

    @Test
    public void theOrderListStopsAtToday() {
        CashierListActivity list = start(CashierListActivity.class, new Intent());
        shown(list, "3笔");
        click(list, R.id.cashier_after);
        assertEquals(list.getString(R.string.date_is_today), toast());
        assertEquals(day(0, "yyyy-MM-dd"), ((TextView) list.findViewById(R.id.cashier_date)).getText().toString());
    }

    @Test
    public void theShopChoiceKeepsAtLeastOneShop() {
        SwitchShopActivity pick = start(SwitchShopActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(pick, R.id.cb_all);
        assertTrue(CashierTabJobsTest.t(pick).contains("共2家/已选0家"));
        click(pick, R.id.tv_right_click);
        assertEquals("请至少选择一家店", toast());
        assertFalse(pick.isFinishing());
    }

    @Test
    public void billHistoryDateRangeRules() throws Exception {
        HistoryBalanceActivity h = start(HistoryBalanceActivity.class, new Intent());
        shown(h, "39.77");
        settle();
        click(h, R.id.start_layout);
        assertEquals(h.getString(R.string.only_check_to_2017), date(2016, 12, 31));
        click(h, R.id.start_layout);
        assertEquals(h.getString(R.string.check_half_year), date(-214));
        click(h, R.id.start_layout);
        assertEquals(h.getString(R.string.start_dont_after_end), date(0));
        click(h, R.id.start_layout);
        date(-3);
        waitFor(() -> !CashierTabJobsTest.t(h).contains("39.77"));
        assertTrue(CashierTabJobsTest.t(h).contains("57.66"));
        click(h, R.id.end_layout);
        assertEquals(h.getString(R.string.date_dont_before_yes), date(0));
        click(h, R.id.end_layout);
        assertEquals(h.getString(R.string.end_dont_before_end), date(-4));
        assertEquals(day(-3, "yyyy-MM-dd") + " " + day(-1, "yyyy-MM-dd"),
                ((TextView) h.findViewById(R.id.start_time)).getText() + " " + ((TextView) h.findViewById(R.id.end_time)).getText());
    }

    @Test
    public void billsAreNotMailedWithoutABoundAddress() {
        HistoryBalanceActivity h = start(HistoryBalanceActivity.class, new Intent());
        click(h, R.id.right_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_send_email).performClick();
        assertEquals("您还未绑定邮箱，请绑定邮箱后才可发送账单.", toast());
        assertFalse(server.state().has("mails"));
    }

    @Test
    public void theDayBillOnlyOpensDaysFrom2017WithinHalfAYearBeforeToday() {
        DataBillOldActivity bill = start(DataBillOldActivity.class,
                new Intent().putExtra("chkAccountDate", day(-2, "yyyyMMdd")).putExtra("postMerchantNo", "P88001"));
        shown(bill, "共3笔");
        int[][] days = {{2016, 12, 31}, dayParts(-214), dayParts(0)};
        String[] refused = {"只能查询2017年的对账单！", "只能查询半年内的对账单！", "只能查询昨天以前的日对账单！"};
        for (int i = 0; i < days.length; i++) {
            click(bill, R.id.right_swip_icon);
            pick(days[i]);
            assertEquals(refused[i], toast());
        }
        assertTrue(CashierTabJobsTest.t(bill).contains(day(-2, "yyyy-MM-dd") + "  账单 | ¥67.10"));
    }

    @Test
    public void feedbackNeedsTextAndATagAndRefusesEmojiAndLongText() {
        FeedBackActivity f = start(FeedBackActivity.class, new Intent().putExtra("sceneId", "2"));
        ViewGroup tags = f.findViewById(R.id.rgl_tag);
        waitFor(() -> tags.getChildCount() == 2);
        TextView submit = f.findViewById(R.id.tv_right_click);
        EditText text = f.findViewById(R.id.et_feedback_content);

        text.setText("好用\uD83D\uDE00");
        assertEquals("不能输入表情", toast());
        assertEquals("", text.getText().toString());
        tags.getChildAt(0).performClick();
        assertFalse(submit.isEnabled());
        click(submit);
        assertEquals(null, f.getSupportFragmentManager().findFragmentByTag("loadingdialog"));
        text.setText(new String(new char[301]).replace('\0', 'a'));
        assertEquals("300/300", ((TextView) f.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(submit.isEnabled());
        tags.getChildAt(0).performClick();
        assertFalse(submit.isEnabled());
        click(submit);
        assertEquals(null, f.getSupportFragmentManager().findFragmentByTag("loadingdialog"));
    }
}
