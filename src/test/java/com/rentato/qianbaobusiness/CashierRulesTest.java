package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.CashierPayJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.activities.*;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of the cashier's order payment: pay password, cancel, results, card binding and password reset checks. */
public class CashierRulesTest extends StubServerTest {

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a message dialog saying text, then taps its OK button. */
    static void ok(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText()).contains(text));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void aWrongPayPasswordShowsTheAttemptsLeftAndALockLeadsToAReset() throws Exception {
        Dialog d = cashier();
        pick(d, 0);
        waitFor(() -> d.findViewById(R.id.num_pad).isShown());
        type(d, "654321");
        waitFor(() -> "支付密码错误，还可以再试2次".equals(toast()));
        cashierData().addProperty("triesLeft", 1);
        type(d, "654321");
        ok("请重置密码");
        assertEquals("modify", open(IdentityAuthenticationIdCodeActivity.class).getIntent().getStringExtra("passwordType"));
    }

    @Test
    public void cancellingTheCashierReportsCancel() {
        cashier().findViewById(R.id.img_back).performClick();
        ok("确定要放弃本次支付吗？");
        waitFor(() -> "取消付款".equals(toast()));
    }

    @Test
    public void anOrderWithNoPayToolFails() throws Exception {
        cashierData().add("payTools", new JsonArray());
        cashierData().add("cards", new JsonArray());
        orderQrCard();
        assertEquals("2", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertEquals("支付失败", toast());
    }

    @Test
    public void anAlipayPaymentTheServerNeverConfirmsEndsAsPaying() {
        PayTask.setResultStatus("9000");
        try {
            pick(cashier(), 2);
            assertEquals("2", waitForStart(PayResultActivity.class).getStringExtra("code"));
            assertEquals("支付结果确认中", toast());
        } finally {
            PayTask.setResultStatus("6001");
        }
    }

    @Test
    public void cardNumberAndHolderChecks() {
        BindingCardNoActivity no = addCard(cashier());
        set(no, R.id.edit_card_no, "621700000000");
        no.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的银行卡号", toast());
        set(no, R.id.edit_card_no, "9999000000009999");
        no.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "暂不支持该银行卡".equals(toast()));
        set(no, R.id.edit_card_no, "6217000000009999");
        no.findViewById(R.id.btn_next).performClick();
        CheckCardInfActivity inf = open(CheckCardInfActivity.class);
        set(inf, R.id.edit_mobile, "1380000000");
        inf.findViewById(R.id.btn_next).performClick();
        assertEquals("手机号格式不正确", toast());
        set(inf, R.id.edit_mobile, "13800000001");
        inf.findViewById(R.id.btn_next).performClick();
        assertEquals("请先阅读并同意用户协议", toast());
        ((CheckBox) inf.findViewById(R.id.check_agree)).setChecked(true);
        inf.findViewById(R.id.btn_next).performClick();
        assertTrue(open(MobileCheckActivity.class) != null);
    }

    @Test
    public void aCardTheNumberDoesNotTypeIsBoundAfterTheHolderPicksBankAndType() {
        BindingCardNoActivity no = addCard(cashier());
        set(no, R.id.edit_card_no, "6222020000005555");
        no.findViewById(R.id.btn_next).performClick();
        CheckCardInfActivity inf = open(CheckCardInfActivity.class);
        assertTrue(texts(root(inf)).startsWith("请选择银行及卡类型"));
        inf.findViewById(R.id.lin_bank_inf).performClick();
        Intent asked = shadowOf(inf).peekNextStartedActivityForResult().intent;
        ChooseBankActivity pick = open(ChooseBankActivity.class);
        RadioGroup types = pick.findViewById(R.id.radio_group_card);
        ListView banks = pick.findViewById(R.id.list_bank);
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        assertEquals(1, banks.getAdapter().getCount());
        ((RadioButton) types.getChildAt(0)).setChecked(true);
        assertEquals(2, banks.getAdapter().getCount());
        banks.performItemClick(null, 0, 0);
        pick.getSupportActionBar().getCustomView().findViewById(R.id.tv_right).performClick();
        shadowOf(inf).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(texts(root(inf)).startsWith("示例工商银行储蓄卡"));
        set(inf, R.id.edit_mobile, "13800000001");
        ((CheckBox) inf.findViewById(R.id.check_agree)).setChecked(true);
        inf.findViewById(R.id.btn_next).performClick();
        assertTrue(open(MobileCheckActivity.class) != null);
    }

    @Test
    public void aWrongSmsCodeWhileBindingFailsThePayment() {
        BindingCardNoActivity no = addCard(cashier());
        set(no, R.id.edit_card_no, "6217000000009999");
        no.findViewById(R.id.btn_next).performClick();
        CheckCardInfActivity inf = open(CheckCardInfActivity.class);
        set(inf, R.id.edit_mobile, "13800000001");
        ((CheckBox) inf.findViewById(R.id.check_agree)).setChecked(true);
        inf.findViewById(R.id.btn_next).performClick();
        MobileCheckActivity sms = open(MobileCheckActivity.class);
        set(sms, R.id.edit_code, "12345");
        sms.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的验证码", toast());
        set(sms, R.id.edit_code, server.lastSms("13800000001").equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_next).performClick();
        ok("短信验证码错误");
        assertEquals("2", waitForStart(PayResultActivity.class).getStringExtra("code"));
        assertTrue(sms.isFinishing() && inf.isFinishing() && no.isFinishing());
    }

    @Test
    public void passwordResetChecksTheIdTheSmsCodeAndTheNewPassword() {
        Dialog d = cashier();
        pick(d, 0);
        waitFor(() -> d.findViewById(R.id.num_pad).isShown());
        d.findViewById(R.id.tv_password_content).performClick();
        IdentityAuthenticationIdCodeActivity id = open(IdentityAuthenticationIdCodeActivity.class);
        typeId(id, "3101011990010X1234");
        id.findViewById(R.id.btn_next).performClick();
        assertEquals("身份证号格式不正确", ((TextView) id.findViewById(R.id.tv_id_err)).getText().toString());
        ((TextView) id.findViewById(R.id.test_et_input)).setText("310101199001019999");
        id.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "身份证号码不正确".equals(toast()));
        ((TextView) id.findViewById(R.id.test_et_input)).setText("310101199001011234");
        id.findViewById(R.id.btn_next).performClick();
        IdentifyAuthenticationAuthCodeActivity sms = open(IdentifyAuthenticationAuthCodeActivity.class);
        set(sms, R.id.auth_code, "12345 ");
        sms.findViewById(R.id.btn_next).performClick();
        assertEquals("验证码格式不正确", ((TextView) sms.findViewById(R.id.tv_sms_err)).getText().toString());
        set(sms, R.id.auth_code, server.lastSms("13800000001"));
        sms.findViewById(R.id.btn_next).performClick();
        SetOrChangePassWordActivity set = open(SetOrChangePassWordActivity.class);
        type(set, "345678");
        assertEquals("支付密码不能是相同或连续的数字", toast());
        type(set, "258036");
        VerifyPasswordActivity again = open(VerifyPasswordActivity.class);
        type(again, "258037");
        assertEquals("支付密码验证失败", toast());
        type(again, "258036");
        waitFor(again::isFinishing);
    }
}
