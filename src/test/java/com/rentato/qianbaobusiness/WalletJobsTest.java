package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentato.mobilecashier.PaycodeManager;
import com.rentato.mobilecashier.utils.PaycodeQuery;
import com.rentato.mobilecashier.view.activities.*;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.net.URL;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The cashier module's wallet: payment code, scan to pay, pay password, cards, each from its public PaycodeManager call, against the stand-in server. */
public class WalletJobsTest extends StubServerTest {
    static final PaycodeManager PM = PaycodeManager.getInstance();

    /** A plain host activity: nothing in the app calls PaycodeManager. */
    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static String api() {
        return server.host() + "/cashier";
    }

    static void hook(String q) throws Exception {
        new URL(server.host() + "/__test/" + q).openStream().close();
    }

    static String cashier(String key) {
        return String.valueOf(server.state().getAsJsonObject("sets").getAsJsonObject("cashier").get(key));
    }

    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, waitForStart(c)).setup().get();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static View find(View v, Object tagOrText) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (tagOrText.equals(v.getTag()) || v instanceof TextView && tagOrText.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), tagOrText);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the view showing text, or the nearest parent that takes clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Types digits on the shuffled number pad under root (each key carries its digit as tag). */
    static void type(View root, String digits) {
        for (char c : digits.toCharArray()) find(root, c - '0').performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, String digits) {
        type(a.getWindow().getDecorView(), digits);
    }

    static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands the finished activity's result to the one that started it. */
    static void back(Activity from, Activity to) {
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the payment code; the system reports it as the top activity, which its poll checks. */
    static PayCodeActivity payCode() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), PayCodeActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        PM.callPayCode(host(), "CU1001", "UN1001", api());
        PayCodeActivity code = open(PayCodeActivity.class);
        waitFor(() -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        return code;
    }

    /** Ends the payment-code poll, so that no reply reaches the next test. */
    @After
    public void stopPoll() {
        PaycodeQuery.getInstance().stopQuery();
    }

    static QueryCardListActivity cardList() {
        PM.cardList(host(), "CU1001", "UN1001", api());
        QueryCardListActivity list = open(QueryCardListActivity.class);
        waitFor(() -> ((ListView) list.findViewById(R.id.lv_card)).getCount() > 0);
        return list;
    }

    @Test
    public void payCodeShowsTheCodeAndOpensTheResultWhenAMerchantScansIt() throws Exception {
        PayCodeActivity code = payCode();
        assertTrue(texts(code).contains("示例工商银行储蓄卡  (1234)"));
        hook("paycode?amount=12.50");
        PayCodeResultActivity result = open(PayCodeResultActivity.class);
        assertTrue(texts(result).startsWith("付款成功 | 示例便利店 | 12.50"));
        result.findViewById(R.id.bt_tv_result).performClick();
        TransDetailActivity detail = open(TransDetailActivity.class);
        waitFor(() -> texts(detail).contains("12.50"));
    }

    @Test
    public void payCodeIsEnabledAfterThePasswordCheck() throws Exception {
        hook("cashier?qrOpened=false");
        PM.callPayCode(host(), "CU1001", "UN1001", api());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_safe).performClick();
        type(open(CheckPwdActivity.class), "123456");
        waitForStart(PayCodeActivity.class);
        assertEquals("true", cashier("qrOpened"));
    }

    @Test
    public void scanToPayPaysTheScannedMerchantOrder() {
        PM.callScanView(host(), "CU1001", "UN1001", api());
        ScanActivity scan = open(ScanActivity.class);
        // the camera's hand-off: the decoded text comes back through the preview's scan callback
        ((ScanCallback) ReflectionHelpers.getField(scan.findViewById(R.id.capture_preview), "scanCallback")).onScanResult("https://qr.example/m/CU2001");
        waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("ScanDialog") != null);
        View dialog = scan.getSupportFragmentManager().findFragmentByTag("ScanDialog").getView();
        assertTrue(texts(dialog).contains("18.00元 | 付款方式 | 示例工商银行储蓄卡(尾号1234)"));
        dialog.findViewById(R.id.bt_paycode_confirm).performClick();
        type(dialog, "123456");
        assertTrue(texts(open(PayCodeResultActivity.class)).startsWith("付款成功 | 示例咖啡馆 | 18.00"));
    }

    @Test
    public void registrationOpensTheWalletWithRealNameData() throws Exception {
        hook("cashier?registered=false");
        PM.cardList(host(), "CU1001", "UN1001", api());
        RegisterActvitiy reg = open(RegisterActvitiy.class);
        setText(reg, R.id.edit_register_name, "李新");
        setText(reg, R.id.edit_register_idno, "11010119900307001X");
        setText(reg, R.id.edit_card_no, "6217 0000 0000 9999");
        setText(reg, R.id.edit_phone, "13900000002");
        reg.findViewById(R.id.btn_next).performClick();
        RegisterCodeActivity code = open(RegisterCodeActivity.class);
        assertTrue(texts(code).contains("139****0002"));
        type(code, server.lastSms("13900000002"));
        ((CheckBox) code.findViewById(R.id.check_payagreement)).setChecked(true);
        code.findViewById(R.id.btn_submit).performClick();
        assertTrue(texts(open(RegisterSuccessActivity.class)).contains("注册成功"));
        assertTrue(cashier("member").contains("\"memberName\":\"李新\""));
        assertEquals("true", cashier("registered"));
    }

    @Test
    public void firstPayPasswordIsSetAfterTheSmsCode() throws Exception {
        hook("cashier?payPassword=");
        PM.setPassword(host(), "CU1001", "UN1001", api());
        CheckCodeActivity code = open(CheckCodeActivity.class);
        type(code, server.lastSms("13800000001"));
        code.findViewById(R.id.btn_submit).performClick();
        SetPasswordActivity set = open(SetPasswordActivity.class);
        type(set, "258369");
        type(set, "258369");
        assertTrue(texts(open(SetPwdSuccessActivity.class)).contains("支付密码设置成功"));
        assertEquals("\"258369\"", cashier("payPassword"));
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOne() {
        PM.setPassword(host(), "CU1001", "UN1001", api());
        open(ChooseSetPwdActivity.class).findViewById(R.id.btn_remember).performClick();
        ChangePwdActivity change = open(ChangePwdActivity.class);
        type(change, "123456");
        waitFor(() -> texts(change).contains("设置支付密码"));
        type(change, "258369");
        type(change, "258369");
        assertTrue(texts(open(SetPwdSuccessActivity.class)).contains("支付密码修改成功"));
        assertEquals("\"258369\"", cashier("payPassword"));
    }

    @Test
    public void cardListShowsMyCards() {
        QueryCardListActivity list = cardList();
        String shown = texts(list);
        assertTrue(shown, shown.contains("示例工商银行 | 储蓄卡 | **** **00 0000 1234 | 示例建设银行 | 储蓄卡 | **** **00 0000 5678"));
    }

    @Test
    public void addCardBindsANewCard() {
        QueryCardListActivity list = cardList();
        list.findViewById(R.id.btn_add_card).performClick();
        AddCardCheckPwdActivity check = open(AddCardCheckPwdActivity.class);
        type(check, "123456");
        InputCardNoActivity no = open(InputCardNoActivity.class);
        setText(no, R.id.edit_cardno, "6222 0200 0000 7777");
        no.findViewById(R.id.btn_next).performClick();
        CardInfoActivity info = open(CardInfoActivity.class);
        assertTrue(texts(info).startsWith("示例工商银行储蓄卡 | **** 7777 | *示例"));
        setText(info, R.id.tv_phone_no, "13800000001");
        info.findViewById(R.id.btn_next).performClick();
        BindingCardCodeActivity code = open(BindingCardCodeActivity.class);
        type(code, server.lastSms("13800000001"));
        ((CheckBox) code.findViewById(R.id.check_payagreement)).setChecked(true);
        code.findViewById(R.id.btn_submit).performClick();
        back(code, info);
        back(info, no);
        back(no, check);
        back(check, list);
        assertEquals(3, ((ListView) list.findViewById(R.id.lv_card)).getCount());
        assertTrue(cashier("cards").contains("6222020000007777"));
    }

    @Test
    public void transactionsAreListedAndOneIsShown() {
        PayCodeActivity code = payCode();
        ((Toolbar) code.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.trade_record, 0);
        TransactionListActivity list = open(TransactionListActivity.class);
        waitFor(() -> texts(list).contains("没有更多了"));
        assertTrue(texts(list).matches(".*示例咖啡馆 \\| [-0-9 :]+ \\| 18.00元 \\| 支付成功 \\| 示例书店 \\| [-0-9 :]+ \\| 56.00元 \\| 支付失败.*"));
        tap(list.getWindow().getDecorView(), "示例书店");
        String detail = texts(open(TransDetailActivity.class));
        assertTrue(detail, detail.contains("56.00") && detail.contains("余额不足"));
    }

    /** Unbinds the card in the list's row with the pay password; the list gets the cards that are left. */
    static void unbind(QueryCardListActivity list, int row) {
        ListView cards = list.findViewById(R.id.lv_card);
        cards.performItemClick(cards.getAdapter().getView(row, null, cards), row, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unbinding).performClick();
        UnBindingCardActivity unbind = open(UnBindingCardActivity.class);
        type(unbind, "123456");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        back(unbind, list);
    }

    @Test
    public void cardIsUnbound() {
        QueryCardListActivity list = cardList();
        unbind(list, 1);
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_card)).getCount());
        assertTrue(!cashier("cards").contains("CD2"));
    }
}
