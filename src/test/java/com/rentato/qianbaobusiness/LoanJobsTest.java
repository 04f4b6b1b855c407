package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.WebBridgeJobsTest.go;
import static com.rentato.qianbaobusiness.WebBridgeJobsTest.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.sensetime.stlivenesslibrary.LivenessActivity;
import com.telterel.config.Global;
import com.tencent.smtt.sdk.CookieManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The loan application, the repayment record and the face check of the loan page. */
public class LoanJobsTest extends StubServerTest {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Builds a screen that is closed after the test, so its late replies don't reach the next one. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    @After
    public void closeAll() {
        close();
    }

    static void close() {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Location where() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.23);
        l.setLongitude(121.47);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Home of the sample user once the location fix has come in. */
    static HomeActivity located() {
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, where());
        HomeActivity home = open(HomeActivity.class, login("13800000001"));
        waitFor(() -> Global.mbLocSuccess);
        return home;
    }

    static LoanWebviewActivity loanPage() {
        return open(LoanWebviewActivity.class, waitForStart(LoanWebviewActivity.class));
    }

    @Test
    public void loanTabOpensTheApplyPageSignedInWithTheMerchantLocationAndSession() {
        located().findViewById(R.id.rb_loan).performClick();
        LoanWebviewActivity loan = loanPage();
        String url = web(loan).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.host() + "/h5/loan?") && url.contains("accessToken=LOAN-13800000001&")
                && url.contains("redirectURL=loan_apply&") && url.contains("latitude=31.23&") && url.contains("posMerchantNo=P88001&"));
        assertEquals("商户贷", ((TextView) loan.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("qbsession="));
    }

    @Test
    public void repaymentOnTheMineTabOpensTheRepaymentRecord() {
        HomeActivity home = located();
        home.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> home.findViewById(R.id.fl_repayment) != null);
        home.findViewById(R.id.fl_repayment).performClick();
        LoanWebviewActivity loan = loanPage();
        assertTrue(web(loan).getLastLoadedUrl().contains("redirectURL=loan_repay&"));
        assertEquals("还款记录", ((TextView) loan.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void faceCheckRunsTheDetectorAndHandsItsLicenceFailureToThePage() {
        located().findViewById(R.id.rb_loan).performClick();
        LoanWebviewActivity loan = loanPage();
        go(loan, "app:requestFaceAuth?callBack=onFace");
        Intent detect = waitForStart(LivenessActivity.class);
        assertArrayEquals(new int[] {0, 1, 3, 2}, detect.getIntArrayExtra("extra_sequences"));
        ShadowActivity detector = shadowOf(Robolectric.buildActivity(LivenessActivity.class, detect).setup().get());
        shadowOf(loan).receiveResult(detect, detector.getResultCode(), detector.getResultIntent());
        assertEquals("onFace(\"{\\\"resultCode\\\":1014,\\\"resultMessage\\\":\\\"人脸采集过程出错\\\"}\")", web(loan).getLastEvaluatedJavascript());
    }
}
