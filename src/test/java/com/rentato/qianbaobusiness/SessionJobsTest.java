package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.dialog.UPProgressDialog;
import com.rentato.qianbaobusiness.ui.dialog.UpdateDialog;
import com.rentato.qianbaobusiness.ui.guild.GuideActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.telterel.config.Global;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update, the first-run guide, login, the home shell, session expiry and logout. */
public class SessionJobsTest extends StubServerTest {

    static JsonObject lastAudience(String type) {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("audiences")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    @Test
    public void anOfferedUpdateDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        server.records("config").getAsJsonObject().getAsJsonObject("ANDROID_MERCHANT_VERSION").addProperty("latest_version", "9.9.9");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath()); // the device's layout: Downloads under external storage
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("updatadialog") != null);
        UpdateDialog update = (UpdateDialog) start.getSupportFragmentManager().findFragmentByTag("updatadialog");
        waitFor(() -> update.getDialog() != null && update.getDialog().isShowing());
        View dialog = update.getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).contains("体验优化\r\n问题修复"));
        dialog.findViewById(R.id.confirm).performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(start.getSupportFragmentManager().findFragmentByTag("updateprogressdialog") instanceof UPProgressDialog);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("shanghu_9.9.9.apk"));
        assertTrue(new File(downloads, "shanghu_9.9.9.apk").isFile());
    }

    @Test
    public void theGuidesLastPageLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        guide.findViewById(R.id.finish).performClick();
        assertTrue(waitForStart(LoginActivity.class) != null);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginWithTheSmsCodeOpensHomeAndRemembersThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phonenumber), code = login.findViewById(R.id.login_verificationcode);
        phone.setText("13800000001");
        assertEquals("138 0000 0001", phone.getText().toString());
        login.findViewById(R.id.login_count).performClick();
        waitFor(() -> server.lastSms("13800000001") != null);
        waitFor(() -> ((TextView) login.findViewById(R.id.login_count)).getText().toString().startsWith("已发送"));
        code.setText(server.lastSms("13800000001"));
        login.findViewById(R.id.login).performClick();
        waitForStart(HomeActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("U1001", Global.getUserInfoBean().getUser().getUserNo());
        assertEquals("0", server.state().getAsJsonArray("audiences").get(0).getAsJsonObject().get("audienceChannel").getAsString());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("138 0000 0001", ((EditText) again.findViewById(R.id.login_phonenumber)).getText().toString());
    }

    @Test
    public void homeSetsUpTabsPushAudienceGreyCitiesAdvertAndAsksForUnpaidDeposits() {
        Intent intent = login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> lastAudience("01") != null);
        assertEquals("0", lastAudience("01").get("audienceChannel").getAsString());
        assertTrue(waitForStart(DepositToH5Activity.class) != null);
        assertFalse(Global.getLoginCurrently());
        waitFor(() -> "310100".equals(RuntimeEnvironment.getApplication().getSharedPreferences("qb_global", 0).getString("alpha_zone", "")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rb_loan).getVisibility());
        waitFor(() -> Global.getAdvertFilePath() != null && new File(Global.getAdvertFilePath()).isFile());
    }

    @Test
    public void anExpiredSessionOnHomeReturnsToLoginAndLogoutTellsTheServer() {
        Intent intent = login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_head).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, waitForStart(PersonalInfoActivity.class)).setup().get();
        info.findViewById(R.id.tv_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(waitForStart(LoginActivity.class) != null);
        assertEquals(Global.getsJpushAlias(), lastAudience("02").get("audience").getAsString());
        assertEquals(null, Global.getUserTokenInfo().getAc_token());
    }
}
