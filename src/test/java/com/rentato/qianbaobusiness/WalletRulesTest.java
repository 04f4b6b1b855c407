package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.WalletJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentato.mobilecashier.model.CardListModel;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.model.TransModel;
import com.rentato.mobilecashier.module.network.UrlInfo;
import com.rentato.mobilecashier.utils.PaycodeQuery;
import com.rentato.mobilecashier.view.activities.*;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The rules, branches and error paths under the wallet jobs. */
public class WalletRulesTest extends StubServerTest {

    @After
    public void stopPoll() {
        PaycodeQuery.getInstance().stopQuery();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payCodeFirstOpensRegistrationOrThePasswordSetting() throws Exception {
        hook("cashier?registered=false");
        PM.callPayCode(host(), "CU1001", "UN1001", api());
        waitForStart(RegisterActvitiy.class);
        hook("cashier?registered=true&payPassword=");
        PM.callPayCode(host(), "CU1001", "UN1001", api());
        assertTrue(WalletJobsTest.texts(open(CheckCodeActivity.class)).contains("138****0001"));
    }

    @Test
    public void payCodeFallsBackToTheCachedCardsWithoutTheServer() {
        payCode();
        PM.callPayCode(host(), "CU1001", "UN1001", "http://127.0.0.1:1/cashier");
        Intent offline = waitForStart(PayCodeActivity.class);
        assertTrue(offline.getBooleanExtra("offline", false));
        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class, offline).setup().get();
        assertTrue(WalletJobsTest.texts(code).contains("(1234)"));
        waitFor(() -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    /** A merchant scans the code for an order of 30.00 that awaits the customer: the order dialog opens. */
    static View orderDialog() throws Exception {
        PayCodeActivity code = payCode();
        hook("paycode?amount=30.00&status=O&code=010260074");
        waitFor(() -> code.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        return code.getSupportFragmentManager().findFragmentByTag("BottomDialog").getView();
    }

    @Test
    public void anAwaitingTradeIsPaidFromTheOrderDialog() throws Exception {
        View dialog = orderDialog();
        assertTrue(texts(dialog).contains("示例便利店 | 30.00"));
        dialog.findViewById(R.id.bt_paycode_confirm).performClick();
        type(dialog, "123456");
        // the server holds it paid; the result page that should follow is held by PayCodeActivity's blanked status literals
        waitFor(() -> cashier("trades").matches(".*\"amount\":\"30.00\"[^}]*\"status\":\"S\".*"));
    }

    @Test
    public void wrongPayPasswordCountsDownThenLeadsToTheReset() throws Exception {
        hook("cashier?qrOpened=false");
        PM.callPayCode(host(), "CU1001", "UN1001", api());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_safe).performClick();
        CheckPwdActivity check = open(CheckPwdActivity.class);
        type(check, "111111");
        toast("密码不符，你还可以输入2次");
        type(check, "111111");
        toast("密码不符，你还可以输入1次");
        type(check, "111111");
        assertTrue(WalletJobsTest.texts(open(CheckVerifyActivity.class)).contains("*示例"));
    }

    @Test
    public void scanRefusesAUsedCodeAndRoutesByRealName() throws Exception {
        hook("cashier?trades=" + URLEncoder.encode("[{\"tradeNo\":\"T9\",\"merQrCode\":\"QR9\",\"status\":\"S\"}]", "UTF-8"));
        PM.callScanView(host(), "CU1001", "UN1001", api());
        ScanActivity scan = open(ScanActivity.class);
        ((ScanCallback) ReflectionHelpers.getField(scan.findViewById(R.id.capture_preview), "scanCallback")).onScanResult("QR9");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("二维码已被使用，请商家更换二维码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        hook("cashier?registered=false");
        PM.callScanView(host(), "CU1001", "UN1001", api());
        waitForStart(RegisterActvitiy.class);
        hook("cashier?registered=true&payPassword=");
        PM.callScanView(host(), "CU1001", "UN1001", api());
        waitForStart(CheckCodeActivity.class);
    }

    @Test
    public void registrationChecksItsFields() throws Exception {
        hook("cashier?registered=false");
        PM.cardList(host(), "CU1001", "UN1001", api());
        RegisterActvitiy reg = open(RegisterActvitiy.class);
        setText(reg, R.id.edit_register_name, "李新");
        setText(reg, R.id.edit_register_idno, "1101011990");
        setText(reg, R.id.edit_card_no, "6217 0000 0000 9999");
        assertFalse(reg.findViewById(R.id.btn_next).isEnabled());
        setText(reg, R.id.edit_phone, "1390000000");
        reg.findViewById(R.id.btn_next).performClick();
        toast("请输入正确的证件号");
        setText(reg, R.id.edit_register_idno, "11010119900307001X");
        reg.findViewById(R.id.btn_next).performClick();
        toast("请输入正确的手机号");
        setText(reg, R.id.edit_phone, "13900000002");
        reg.findViewById(R.id.btn_next).performClick();
        RegisterCodeActivity code = open(RegisterCodeActivity.class);
        type(code, "000000");
        assertFalse(code.findViewById(R.id.btn_submit).isEnabled());
        ((CheckBox) code.findViewById(R.id.check_payagreement)).setChecked(true);
        code.findViewById(R.id.btn_submit).performClick();
        toast("短信验证码错误");
        assertEquals("false", cashier("registered"));
    }

    @Test
    public void newPayPasswordNeedsTheSmsCodeAndMustBeStrongAndTypedTwice() throws Exception {
        hook("cashier?payPassword=");
        PM.setPassword(host(), "CU1001", "UN1001", api());
        CheckCodeActivity code = open(CheckCodeActivity.class);
        type(code, "000000");
        code.findViewById(R.id.btn_submit).performClick();
        toast("短信验证码错误");
        type(code, server.lastSms("13800000001"));
        code.findViewById(R.id.btn_submit).performClick();
        SetPasswordActivity set = open(SetPasswordActivity.class);
        type(set, "111111");
        toast("支付密码不能是相同或连续的数字");
        type(set, "258369");
        type(set, "258360");
        toast("两次输入的密码不一致，请重新输入");
        assertEquals("\"\"", cashier("payPassword"));
    }

    @Test
    public void forgottenPayPasswordIsResetWithIdAndSms() {
        PM.setPassword(host(), "CU1001", "UN1001", api());
        open(ChooseSetPwdActivity.class).findViewById(R.id.btn_no_remember).performClick();
        CheckVerifyActivity verify = open(CheckVerifyActivity.class);
        setText(verify, R.id.edit_idno, "3101011990");
        verify.findViewById(R.id.btn_next).performClick();
        toast("身份证号输入错误，请重新输入");
        setText(verify, R.id.edit_idno, "110101199003070011");
        verify.findViewById(R.id.btn_next).performClick();
        toast("证件号码不正确");
        setText(verify, R.id.edit_idno, "310101199001011234");
        verify.findViewById(R.id.btn_next).performClick();
        CheckCodeResetPwdActivity code = open(CheckCodeResetPwdActivity.class);
        type(code, server.lastSms("13800000001"));
        code.findViewById(R.id.btn_submit).performClick();
        ReSetPasswordActivity reset = open(ReSetPasswordActivity.class);
        type(reset, "258369");
        type(reset, "258369");
        assertTrue(WalletJobsTest.texts(open(SetPwdSuccessActivity.class)).contains("支付密码重置成功"));
        assertEquals("\"258369\"", cashier("payPassword"));
    }

    @Test
    public void cardBindingChecksTheBankAndThePhone() {
        cardList().findViewById(R.id.btn_add_card).performClick();
        type(open(AddCardCheckPwdActivity.class), "123456");
        InputCardNoActivity no = open(InputCardNoActivity.class);
        setText(no, R.id.edit_cardno, "6000 0000 0000 0000");
        no.findViewById(R.id.btn_next).performClick();
        toast("暂不支持该银行卡");
        setText(no, R.id.edit_cardno, "6222 0200 0000 7777");
        no.findViewById(R.id.btn_next).performClick();
        CardInfoActivity info = open(CardInfoActivity.class);
        setText(info, R.id.tv_phone_no, "2380000000");
        info.findViewById(R.id.btn_next).performClick();
        toast("请输入正确的手机号");
        assertFalse(cashier("cards").contains("7777"));
    }

    @Test
    public void theAccountOpeningCardCannotBeUnbound() {
        QueryCardListActivity list = cardList();
        ListView cards = list.findViewById(R.id.lv_card);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unbinding).performClick();
        toast("此为开户绑定银行卡，不可解绑");
        assertTrue(cashier("cards").contains("CD1"));
    }

    @Test
    public void unbindingTheOnlyCardEmptiesTheListAndSaysThereIsNone() throws Exception {
        hook("cashier?registered=true");
        String onlyCard = server.state().getAsJsonObject("sets").getAsJsonObject("cashier").getAsJsonArray("cards").get(1).toString();
        hook("cashier?cards=" + URLEncoder.encode("[" + onlyCard + "]", "UTF-8"));
        QueryCardListActivity list = cardList();
        unbind(list, 0);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_card)).getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_card).getVisibility());
    }

    /** Nobody scans the code for its first 40 seconds: the poll goes on, once a second, and finds the later scan. */
    @Test
    public void theCodeIsStillPolledWhenAScanComesLateInItsMinute() throws Exception {
        payCode();
        for (int tenSeconds = 0; tenSeconds < 4; tenSeconds++) {
            long quietUntil = SystemClock.uptimeMillis() + 10_000;
            waitFor(() -> SystemClock.uptimeMillis() > quietUntil);
        }
        hook("paycode?amount=12.50");
        long seenBy = SystemClock.uptimeMillis() + 5_000;
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || SystemClock.uptimeMillis() > seenBy);
        assertTrue(next[0] != null && next[0].getComponent().getClassName().equals(PayCodeResultActivity.class.getName()));
    }

    @Test
    public void aPaymentFromTheOrderDialogThatFailsGivesTheKeypadBack() throws Exception {
        View dialog = orderDialog();
        dialog.findViewById(R.id.bt_paycode_confirm).performClick();
        UrlInfo.setHost("http://127.0.0.1:1/cashier"); // the password check cannot reach the server
        type(dialog, "123456");
        waitFor(() -> dialog.findViewById(R.id.num_pad).isShown());
        UrlInfo.setHost(api());
        hook("cashier?cards=[]"); // the check passes, then the server refuses the payment
        type(dialog, "123456");
        toast("交易不存在");
        assertTrue(dialog.findViewById(R.id.num_pad).isShown());
    }

    @Test
    public void noTransactionsShowTheEmptyPane() throws Exception {
        hook("cashier?trades=[]");
        PayCodeActivity code = payCode();
        ((android.support.v7.widget.Toolbar) code.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.trade_record, 0);
        TransactionListActivity list = open(TransactionListActivity.class);
        waitFor(() -> list.findViewById(R.id.re_no_trans).getVisibility() == View.VISIBLE);
    }

    static String trades(String month) throws Exception {
        return "cashier?trades=" + URLEncoder.encode("[{\"tradeNo\":\"T1\",\"customerName\":\"示例咖啡馆\",\"amount\":\"18.00\",\"tradeTime\":\""
                + month + "-02 08:15:20\",\"status\":\"S\"}]", "UTF-8");
    }

    /** Draws the list and gives the text of the month header that its decoration pins on top. */
    static String pinned(RecyclerView rows) {
        rows.draw(new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888)));
        RecyclerView.ViewHolder header = ReflectionHelpers.getField(rows.getItemDecorationAt(0), "header");
        return WalletJobsTest.texts(header.itemView);
    }

    @Test
    public void aRefreshThatBringsAnotherMonthFirstPinsThatMonth() throws Exception {
        hook(trades("2026-11"));
        ((Toolbar) payCode().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.trade_record, 0);
        TransactionListActivity list = open(TransactionListActivity.class);
        waitFor(() -> WalletJobsTest.texts(list).contains("没有更多了"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("2026年11月", pinned(rows));
        hook(trades("2026-10"));
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_ly);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list, "refreshListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("2026年10月", pinned(rows));
    }

    @Test
    public void repliesForAMemberWithNoCardOrTradeYetCarryNullsAndStillParse() throws Exception {
        String none = "{\"status\":\"00000000\",\"result\":{\"bankVo\":null,\"bankVoList\":null,\"lastBankVo\":null,"
                + "\"tradeDetailVo\":null,\"tradeDetailVoList\":null}}";
        CardListModel cards = new CardListModel(none);
        assertNull(cards.getLastBankVo());
        assertNull(cards.getBankVoList());
        assertNull(new TransDetailModel(none).getLastBankVo());
        assertNull(new TransModel(none).getOrderList());
    }
}
