package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.dialog.UpdateDialog;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.telterel.config.Global;
import com.telterel.event.LocationResultEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules under update, login and session: login input checks and answers, the update's cancel, token refresh, expiry, push channel, back key. */
public class SessionRulesTest extends StubServerTest {

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void thePhoneFieldDropsSpacesStopsAt13AndOnlyAValidNumberGetsACode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phonenumber), code = login.findViewById(R.id.login_verificationcode);
        TextView send = login.findViewById(R.id.login_count), go = login.findViewById(R.id.login);
        phone.setText(" ");
        assertEquals("", phone.getText().toString());
        phone.setText("23800000001");
        assertFalse(send.isEnabled());
        phone.setText("13800000001");
        assertTrue(send.isEnabled());
        phone.append("9");
        assertEquals("138 0000 0001", phone.getText().toString());
        phone.setText("1380000");
        send.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.lastSms("1380000"));
        code.setText("123");
        assertFalse(go.isEnabled());
        code.setText("1234");
        assertTrue(go.isEnabled());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnLoginWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13800000001");
        login.findViewById(R.id.login_count).performClick();
        waitFor(() -> server.lastSms("13800000001") != null);
        ((EditText) login.findViewById(R.id.login_verificationcode)).setText(server.lastSms("13800000001").equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnknownNumberGetsNoCodeAndTheButtonComesBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13900000000");
        login.findViewById(R.id.login_count).performClick();
        waitFor(() -> "该手机号未开通商户账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.login_count).isEnabled());
    }

    @Test
    public void aTestNumberLogsInWithItsPasswordAndWithoutALoanItsHomeHasNoLoanTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13000000000");
        ((EditText) login.findViewById(R.id.login_verificationcode)).setText("888888");
        login.findViewById(R.id.login).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, waitForStart(HomeActivity.class)).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.rb_loan).getVisibility());
    }

    @Test
    public void cancellingAnUpdateGoesOnToTheSessionCheckButAForcedOneHasNoCancel() throws Exception {
        JsonObject version = server.records("config").getAsJsonObject().getAsJsonObject("ANDROID_MERCHANT_VERSION");
        version.addProperty("latest_version", "9.9.9");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("updatadialog") != null);
        UpdateDialog update = (UpdateDialog) start.getSupportFragmentManager().findFragmentByTag("updatadialog");
        waitFor(() -> update.getDialog() != null && update.getDialog().isShowing());
        update.getDialog().findViewById(R.id.cancel).performClick();
        assertTrue(waitForStart(LoginActivity.class) != null);

        version.addProperty("force_update_version", "9.9.9");
        StartActivity forced = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        waitFor(() -> forced.getSupportFragmentManager().findFragmentByTag("updatadialog") != null);
        UpdateDialog must = (UpdateDialog) forced.getSupportFragmentManager().findFragmentByTag("updatadialog");
        waitFor(() -> must.getDialog() != null && must.getDialog().isShowing());
        assertEquals(View.GONE, must.getDialog().findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void aTokenRunningOutWithinThreeDaysIsRefreshedOnStart() throws Exception {
        server.records("config").getAsJsonObject().addProperty("tokenTtlSeconds", 3600);
        login("13800000001");
        Global.setFirstUsing(true);
        String old = Global.getUserTokenInfo().getAc_token();
        Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        waitForStart(HomeActivity.class);
        assertNotEquals(old, Global.getUserTokenInfo().getAc_token());
        assertTrue(server.state().getAsJsonObject("tokens").has(Global.getUserTokenInfo().getAc_token()));
    }

    @Test
    public void aRequestOnHomeWithAnExpiredTokenReturnsToLogin() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup();
        server.expireTokens(null);
        home.pause().resume();
        Intent login = waitForStart(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertEquals("登录已过期，请重新登录", toast());
        assertNull(Global.getUserTokenInfo().getAc_token());
    }

    @Test
    public void theCloudChannelReportsItsDeviceIdAndOnlyTheFirstSetupChecksDeposits() throws Exception {
        server.records("config").getAsJsonObject().getAsJsonObject("pushChannel").addProperty("default", "1");
        Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup();
        waitForStart(DepositToH5Activity.class);
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), SessionJobsTest.lastAudience("01").get("audience").getAsString());
        assertEquals("1", Global.getPushConfig());
        EventBus.getDefault().post(new LocationResultEvent(false));
        waitFor(() -> server.state().getAsJsonArray("audiences").size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesForTheLauncher() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, login("13800000001")).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出钱包商家", toast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }
}
