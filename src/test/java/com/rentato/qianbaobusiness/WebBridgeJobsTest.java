package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.rentato.qianbaobusiness.ui.cashier.SettlementActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.telterel.config.Api;
import com.tencent.smtt.sdk.WebView;
import com.welrevo.webview.WebViewTbsActivity;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** H5 pages and their native bridge (SimpleWebViewActivity), and the X5 page of WebViewTbsActivity. */
public class WebBridgeJobsTest extends StubServerTest {

    @After
    public void closeAll() {
        LoanJobsTest.close();
    }

    /** The system web view the X5 view falls back to (no X5 core here). */
    static android.webkit.WebView view(Activity a) {
        return (android.webkit.WebView) ((WebView) a.findViewById(R.id.webview)).getView();
    }

    static ShadowWebView web(Activity a) {
        return shadowOf(view(a));
    }

    /** The page navigates to url: the web view asks the client the screen installed. */
    static void go(Activity a, String url) {
        web(a).getWebViewClient().shouldOverrideUrlLoading(view(a), url);
    }

    static SimpleWebViewActivity page(String url, boolean pay) {
        login("13800000001");
        return LoanJobsTest.open(SimpleWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class)
                .putExtra("webview_url", url).putExtra("webview_qbpay", pay));
    }

    static String request(String url, String method, String body, String callback) throws Exception {
        return "qianbao://requset?url=" + URLEncoder.encode(url, "UTF-8") + "&method=" + method
                + "&body=" + URLEncoder.encode(body, "UTF-8") + "&callback=" + callback;
    }

    static String lastJs(Activity a, String start) {
        waitFor(() -> String.valueOf(web(a).getLastEvaluatedJavascript()).startsWith(start));
        return web(a).getLastEvaluatedJavascript();
    }

    @Test
    public void depositPageRaisesTheCashierAndGetsItsOutcomeBack() throws Exception {
        SimpleWebViewActivity page = page(Api.depositH5Url + "?merchantNo=M1002&mobile=13900000001", true);
        String html = new Scanner(new URL(web(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher pay = Pattern.compile("href=\"(qianbao://riseCasher[^\"]+)\"").matcher(html);
        assertTrue(html, pay.find());
        go(page, pay.group(1).replace("&amp;", "&"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择付款方式"));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.rentato.mobilecashier.R.id.btn_ok).performClick();
        assertEquals("javascript:payDone(1, '{\"payState\":\"cancel\",\"detail\":{\"txMsg\":\"0015\"}}');", lastJs(page, "javascript:payDone"));
    }

    @Test
    public void pageCallsTheServerThroughTheSignedProxyWithTheUsersToken() throws Exception {
        SimpleWebViewActivity page = page(Api.getBussinessUrl("cashAnalysis", "M1001,M1002", "一店,二店"), false);
        go(page, request(server.host() + "/api/v1/mermng/basic/set_user_email", "post", "{\"email\":\"shop@example.com\"}", "saved"));
        assertTrue(lastJs(page, "javascript:saved(").startsWith("javascript:saved(1, {\"status\":\"200\""));
        go(page, request(server.host() + "/api/v1/mermng/basic/get_user_info", "get", "{}", "user"));
        assertTrue(lastJs(page, "javascript:user(").contains("\"email\":\"shop@example.com\""));
    }

    @Test
    public void settlementRulesOpenInTheX5ViewWhichSendsTheAppHeadersOnEveryLink() {
        login("13800000001");
        SettlementActivity settlement = LoanJobsTest.open(SettlementActivity.class, null);
        settlement.findViewById(R.id.tv_rule_text).performClick();
        WebViewTbsActivity rules = LoanJobsTest.open(WebViewTbsActivity.class, waitForStart(WebViewTbsActivity.class));
        assertEquals(Api.balanceRuleUrl, web(rules).getLastLoadedUrl());
        go(rules, Api.balanceWayUrl);
        assertEquals(Api.balanceWayUrl, web(rules).getLastLoadedUrl());
        assertEquals("120", web(rules).getLastAdditionalHttpHeaders().get("version"));
    }
}
