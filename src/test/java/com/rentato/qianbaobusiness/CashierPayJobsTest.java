package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.activities.*;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier module's order payment (QBPaySDK), opened by the QR card order the app pays with it. */
public class CashierPayJobsTest extends StubServerTest {

    /** Orders a QR card ("申请收款码"), which calls QBPaySDK.callPaySDK with the order's cashier id, token and host. */
    static void orderQrCard() {
        login("13800000001");
        Intent qr = new Intent(RuntimeEnvironment.getApplication(), BindQrCodeActivity.class).putExtra("showGuide", false);
        Robolectric.buildActivity(BindQrCodeActivity.class, qr).setup().get().findViewById(com.rentato.qianbaobusiness.R.id.right_text).performClick();
        open(ApplyQrCardActivity.class).findViewById(com.rentato.qianbaobusiness.R.id.bt_agree_submit).performClick();
    }

    /** Orders a QR card and returns the cashier dialog the order opens. */
    static Dialog cashier() {
        orderQrCard();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_bank_cards) != null);
        return ShadowDialog.getLatestDialog();
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, waitForStart(c)).setup().get();
    }

    static View root(Object screen) {
        return screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : ((Activity) screen).getWindow().getDecorView();
    }

    static View key(View v, int digit) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (Integer.valueOf(digit).equals(v.getTag())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = key(((ViewGroup) v).getChildAt(i), digit);
            if (f != null) return f;
        }
        return null;
    }

    /** Types digits on the visible shuffled pay-password pad of a screen or dialog. */
    static void type(Object screen, String digits) {
        for (char c : digits.toCharArray()) key(root(screen), c - '0').performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a row of the pay-way list: 0 the bound card, 1 WeChat, 2 Alipay. */
    static void pick(Dialog d, int row) {
        ListView list = d.findViewById(R.id.lv_bank_cards);
        list.performItemClick(null, row, row);
    }

    static void typeId(Activity a, String id) {
        GridView pad = a.findViewById(R.id.MyPwdInput_list);
        for (char c : id.toCharArray()) pad.performItemClick(null, c == '0' ? 10 : c == 'X' ? 9 : c - '1', 0);
    }

    /** From the bound card's "more banks" link, through the card list's footer, to the card number screen. */
    static BindingCardNoActivity addCard(Dialog d) {
        ListView list = d.findViewById(R.id.lv_bank_cards);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.tv_back).performClick();
        ListView cards = d.findViewById(R.id.list_my_bank);
        shadowOf(cards).populateItems();
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        return open(BindingCardNoActivity.class);
    }

    static String order(String key) {
        return server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get(key).getAsString();
    }

    static JsonObject cashierData() throws Exception {
        return (JsonObject) server.records("cashier");
    }

    static String paidWith() {
        com.google.gson.JsonArray t = server.state().getAsJsonObject("sets").getAsJsonObject("cashier").getAsJsonArray("trades");
        return t.get(t.size() - 1).getAsJsonObject().get("cardNoEnd").getAsString();
    }

    @Test
    public void payWithTheBoundCardAndThePayPassword() {
        Dialog d = cashier();
        assertTrue(texts(root(d)), texts(root(d)).contains("示例工商银行储蓄卡(1234) | 更多银行 | 微信支付 | 支付宝支付"));
        pick(d, 0);
        waitFor(() -> d.findViewById(R.id.num_pad).isShown());
        type(d, "123456");
        assertEquals("3", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertEquals("3", order("orderStatus"));
        assertEquals("1234", paidWith());
    }

    @Test
    public void weChatHandOffReportsNoWeChatInstalled() {
        pick(cashier(), 1);
        assertEquals("2", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order("orderStatus"));
    }

    @Test
    public void alipayStandInAnswersUnpaidSoThePaymentIsCancelled() {
        pick(cashier(), 2);
        waitFor(() -> "取消付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order("orderStatus"));
    }

    @Test
    public void bindANewCardInTheCashierAndPayWithIt() {
        BindingCardNoActivity no = addCard(cashier());
        set(no, R.id.edit_card_no, "6217000000009999");
        no.findViewById(R.id.btn_next).performClick();
        CheckCardInfActivity inf = open(CheckCardInfActivity.class);
        assertTrue(texts(root(inf)).startsWith("示例建设银行储蓄卡 | 6217**** ****9999 | *示例 | 3101**********1234"));
        set(inf, R.id.edit_mobile, "13800000001");
        ((CheckBox) inf.findViewById(R.id.check_agree)).setChecked(true);
        inf.findViewById(R.id.btn_next).performClick();
        MobileCheckActivity sms = open(MobileCheckActivity.class);
        set(sms, R.id.edit_code, server.lastSms("13800000001"));
        sms.findViewById(R.id.btn_next).performClick();
        SetBankPwdActivity pwd = open(SetBankPwdActivity.class);
        type(pwd, "123456");
        pwd.findViewById(R.id.password_confirm).performClick();
        assertEquals("3", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertEquals("9999", paidWith());
        assertEquals(3, server.state().getAsJsonObject("sets").getAsJsonObject("cashier").getAsJsonArray("cards").size());
    }

    @Test
    public void withoutAPayPasswordSetOneBySmsThenThePaymentCompletes() throws Exception {
        cashierData().addProperty("payPassword", "");
        pick(cashier(), 0);
        IdentifyAuthenticationAuthCodeActivity sms = open(IdentifyAuthenticationAuthCodeActivity.class);
        set(sms, R.id.auth_code, server.lastSms("13800000001"));
        sms.findViewById(R.id.btn_next).performClick();
        type(open(SetOrChangePassWordActivity.class), "258036");
        type(open(VerifyPasswordActivity.class), "258036");
        assertEquals("3", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertEquals("258036", cashierData().get("payPassword").getAsString());
    }

    @Test
    public void forgottenPayPasswordIsResetByIdAndSmsThenUsed() throws Exception {
        Dialog d = cashier();
        pick(d, 0);
        waitFor(() -> d.findViewById(R.id.num_pad).isShown());
        d.findViewById(R.id.tv_password_content).performClick();
        IdentityAuthenticationIdCodeActivity id = open(IdentityAuthenticationIdCodeActivity.class);
        typeId(id, "310101199001011234");
        id.findViewById(R.id.btn_next).performClick();
        IdentifyAuthenticationAuthCodeActivity sms = open(IdentifyAuthenticationAuthCodeActivity.class);
        set(sms, R.id.auth_code, server.lastSms("13800000001"));
        sms.findViewById(R.id.btn_next).performClick();
        type(open(SetOrChangePassWordActivity.class), "258036");
        VerifyPasswordActivity again = open(VerifyPasswordActivity.class);
        type(again, "258036");
        waitFor(again::isFinishing);
        assertTrue(id.isFinishing() && sms.isFinishing() && d.isShowing());
        assertEquals("1", order("orderStatus"));
        type(d, "258036");
        assertEquals("3", waitForStart(PayResultActivity.class).getStringExtra("code"));
    }

    @Test
    public void supportedBanksList() {
        addCard(cashier()).findViewById(R.id.tv_query_bank).performClick();
        SupportBankActivity banks = open(SupportBankActivity.class);
        ListView list = banks.findViewById(R.id.lv_bank);
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).startsWith("示例工商银行 | 储蓄卡 | 信用卡 | 示例建设银行"));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_credit)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.check_credit)).isChecked());
    }
}
