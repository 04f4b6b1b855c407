package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.WebBridgeJobsTest.go;
import static com.rentato.qianbaobusiness.WebBridgeJobsTest.lastJs;
import static com.rentato.qianbaobusiness.WebBridgeJobsTest.page;
import static com.rentato.qianbaobusiness.WebBridgeJobsTest.request;
import static com.rentato.qianbaobusiness.WebBridgeJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.sensetime.stlivenesslibrary.LivenessActivity;
import com.telterel.config.Api;
import com.telterel.config.Global;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Rules the loan and H5 jobs rest on: the location fix, permissions, loan switches and the bridge links. */
public class WebRulesTest extends StubServerTest {

    @After
    public void closeAll() {
        LoanJobsTest.close();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user refuses the permission the screen asked for. */
    private static void refuse(Activity a, String permission) {
        waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(permission, asked.requestedPermissions[0]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean started(Class<? extends Activity> screen) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (String.valueOf(i.getComponent()).contains(screen.getName())) return true;
        }
        return false;
    }

    @Test
    public void withoutALocationFixTheLoanTabOnlyLocatesAndOpensOnceAFixCame() {
        HomeActivity home = LoanJobsTest.open(HomeActivity.class, login("13800000001"));
        home.findViewById(R.id.rb_loan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Global.mbLocSuccess || started(LoanWebviewActivity.class));
        shadowOf(LoanJobsTest.locations()).simulateLocation(LoanJobsTest.where());
        waitFor(() -> Global.mbLocSuccess);
        home.findViewById(R.id.rb_loan).performClick();
        assertTrue(started(LoanWebviewActivity.class));
    }

    @Test
    public void aRefusedLocationOnTheLoanTabPointsToTheSettings() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = LoanJobsTest.open(HomeActivity.class, login("13800000001"));
        home.findViewById(R.id.rb_loan).performClick();
        refuse(home, Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(dialog(), dialog().contains("没有定位权限，请去设置页添加相应权限"));
    }

    @Test
    public void aMerchantWithoutTheLoanServiceSeesNoLoanEntries() {
        LoginActivity login = LoanJobsTest.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_phonenumber)).setText("13000000000");
        ((EditText) login.findViewById(R.id.login_verificationcode)).setText("888888");
        login.findViewById(R.id.login).performClick();
        HomeActivity home = LoanJobsTest.open(HomeActivity.class, waitForStart(HomeActivity.class));
        home.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> home.findViewById(R.id.fl_repayment) != null);
        assertEquals(View.GONE, home.findViewById(R.id.rb_loan).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_repayment).getVisibility());
    }

    @Test
    public void aFaceCheckWithoutTheCameraPointsToTheSettingsAndStartsNoDetector() {
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        LoanJobsTest.located().findViewById(R.id.rb_loan).performClick();
        LoanWebviewActivity loan = LoanJobsTest.loanPage();
        go(loan, "app:requestFaceAuth?callBack=onFace");
        refuse(loan, Manifest.permission.CAMERA);
        assertTrue(dialog(), dialog().contains("操作需要拍照权限"));
        assertFalse(started(LivenessActivity.class));
    }

    @Test
    public void aLoanLinkAskingForANewWindowOpensAPlainPage() {
        LoanJobsTest.located().findViewById(R.id.rb_loan).performClick();
        go(LoanJobsTest.loanPage(), server.host() + "/h5/loanContract?newWebview");
        LoanWebviewActivity window = LoanJobsTest.open(LoanWebviewActivity.class, waitForStart(LoanWebviewActivity.class));
        assertEquals(server.host() + "/h5/loanContract?", web(window).getLastLoadedUrl());
    }

    @Test
    public void aPhoneLinkDialsOnlyAfterTheUserConfirms() {
        SimpleWebViewActivity page = page(Api.balanceRuleUrl, false);
        go(page, "tel:02112345678");
        assertTrue(dialog(), dialog().startsWith("02112345678"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:02112345678", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void theShopPickerLinkOpensTheShopPickerAndHandsItsChoiceToThePage() {
        login("13800000001");
        org.robolectric.android.controller.ActivityController<SimpleWebViewActivity> c = org.robolectric.Robolectric.buildActivity(SimpleWebViewActivity.class,
                new Intent(app(), SimpleWebViewActivity.class).putExtra("webview_url", Api.balanceRuleUrl)).setup();
        go(c.get(), "qianbao://gotoNative?page=selectMerchant&callback=picked");
        assertTrue(started(AnalysisSwitchShopActivity.class));
        c.pause();
        com.rentato.qianbaobusiness.json.ShopListInfo picked = Global.getShopListInfo();
        picked.merchantList.get(0).isSelected = false;
        Global.setSelectedAnalysisShopListInfo(picked);
        c.resume();
        String js = lastJs(c.get(), "javascript:picked(1, '");
        assertTrue(js, js.matches(".*\"isSelected\":false,[^}]*\"M1001\".*\"isSelected\":true,[^}]*\"M1002\".*"));
        c.pause().stop().destroy();
    }

    @Test
    public void aCallbackThatIsNoFunctionNameIsNotRunAsScript() throws Exception {
        login("13800000001");
        org.robolectric.android.controller.ActivityController<SimpleWebViewActivity> c = org.robolectric.Robolectric.buildActivity(SimpleWebViewActivity.class,
                new Intent(app(), SimpleWebViewActivity.class).putExtra("webview_url", Api.balanceRuleUrl)).setup();
        go(c.get(), "qianbao://gotoNative?page=selectMerchant&callback=" + java.net.URLEncoder.encode("alert(document.cookie);picked", "UTF-8"));
        c.pause().resume();
        assertEquals("javascript:enableQB();", web(c.get()).getLastEvaluatedJavascript());
        c.pause().stop().destroy();
    }

    @Test
    public void aPageOpenedWithoutThePayFlagCannotRaiseTheCashier() {
        SimpleWebViewActivity page = page(Api.balanceRuleUrl, false);
        Dialog before = ShadowDialog.getLatestDialog();
        go(page, "qianbao://riseCasher?cashierId=CI1&cashierToken=CT1&cashierEnv=" + server.host() + "/cashier&callback=payDone");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("javascript:enableQB();", web(page).getLastEvaluatedJavascript());
    }

    @Test
    public void aProxyCallThatFailsReportsStatusZeroToThePage() throws Exception {
        SimpleWebViewActivity page = page(Api.balanceRuleUrl, false);
        go(page, request("http://127.0.0.1:1/none", "get", "{}", "got"));
        assertEquals("javascript:got(0, {errMsg:'错误了'});", lastJs(page, "javascript:got("));
    }
}
