package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompleteActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SwitchShopOfQrActivity;
import com.rentato.qianbaobusiness.ui.zxing.ZXingScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class QrCodeJobsTest extends StubServerTest {

    static BindQrCodeActivity qrScreen() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        MineTabJobsTest.mineTab().findViewById(R.id.fl_qr_code).performClick();
        Intent i = waitForStart(BindQrCodeActivity.class);
        assertEquals(false, i.getBooleanExtra("showGuide", true));
        return Robolectric.buildActivity(BindQrCodeActivity.class, i).setup().get();
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.list_qr)).getAdapter().getItemCount();
    }

    @Test
    public void bindAScannedCodeThenUnbindOne() {
        BindQrCodeActivity qr = qrScreen();
        waitFor(() -> rows(qr) == 2);
        System.out.println("TEXTS " + texts(qr.getWindow().getDecorView()));
        qr.findViewById(R.id.fl_bind).performClick();
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        System.out.println("SCAN " + scan + " " + scan.getExtras());
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qr.example.invalid/c/NEW1"));
        waitFor(() -> rows(qr) == 3);
        RecyclerView rv = qr.findViewById(R.id.list_qr);
        rv.getChildAt(0).findViewById(R.id.tv_unbind).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> rows(qr) == 2);
        System.out.println("STATE " + server.state());
    }

    @Test
    public void switchShopThenSaveACode() {
        BindQrCodeActivity qr = qrScreen();
        waitFor(() -> rows(qr) == 2);
        RecyclerView rv = qr.findViewById(R.id.list_qr);
        rv.getChildAt(1).findViewById(R.id.tv_save).performClick();
        Intent done = waitForStart(SaveCompleteActivity.class);
        System.out.println("SAVED " + done.getStringExtra("imgUrl"));
        qr.findViewById(R.id.lin_shop_name).performClick();
        SwitchShopOfQrActivity sw = Robolectric.buildActivity(SwitchShopOfQrActivity.class, waitForStart(SwitchShopOfQrActivity.class)).setup().get();
        System.out.println("TEXTS " + texts(sw.getWindow().getDecorView()));
        RecyclerView srv = sw.findViewById(R.id.rv);
        srv.getChildAt(1).performClick();
        waitFor(() -> texts(qr.getWindow().getDecorView()).contains("二店"));
        System.out.println("TEXTS " + texts(qr.getWindow().getDecorView()));
    }

    static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T t = find(((android.view.ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static void collectPickers(android.view.View v, android.widget.NumberPicker[] w, int[] n) {
        if (v instanceof android.widget.NumberPicker) w[n[0]++] = (android.widget.NumberPicker) v;
        else if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectPickers(((android.view.ViewGroup) v).getChildAt(i), w, n);
    }

    static ApplyQrCardActivity applyScreen() {
        BindQrCodeActivity qr = qrScreen();
        waitFor(() -> rows(qr) == 2);
        qr.findViewById(R.id.right_text).performClick();
        return Robolectric.buildActivity(ApplyQrCardActivity.class, waitForStart(ApplyQrCardActivity.class)).setup().get();
    }

    @Test
    public void printByselfDownloadsTheCard() {
        ApplyQrCardActivity a = applyScreen();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("10"));
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
        a.findViewById(R.id.bt_sava_qr_code).performClick();
        Intent done = waitForStart(SaveCompleteActivity.class);
        System.out.println("SAVED " + done.getStringExtra("imgUrl") + " " + ShadowToast.getTextOfLatestToast());
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void orderAPrintedCard() throws Exception {
        ApplyQrCardActivity a = applyScreen();
        a.findViewById(R.id.tv_by_official).performClick();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("20"));
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_select_addr).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("DLG " + x + " " + x.isShowing() + " " + texts(x.getWindow().getDecorView()));
        android.widget.NumberPicker[] w = new android.widget.NumberPicker[3]; int[] n = {0};
        collectPickers(ShadowDialog.getLatestDialog().getWindow().getDecorView(), w, n);
        w[2].setValue(1);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(null);
        for (android.view.View b : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) if (b instanceof android.widget.Button && "确定".equals(((android.widget.Button) b).getText().toString())) b.performClick();
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.bt_agree_submit).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付宝"));
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("DLG2 " + x + " " + x.isShowing() + " " + texts(x.getWindow().getDecorView()));
        System.out.println("STATE " + server.state().get("orders"));
        Dialog cashier = ShadowDialog.getLatestDialog();
        android.widget.ListView lv = find(cashier.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < lv.getChildCount(); i++) if (texts(lv.getChildAt(i)).contains("1234")) lv.performItemClick(lv.getChildAt(i), i, i);
        waitFor(() -> texts(cashier.getWindow().getDecorView()).contains("密码"));
        System.out.println("DLG3 " + texts(cashier.getWindow().getDecorView()));
        for (char c : "123456".toCharArray()) for (android.view.View b : cashier.getWindow().getDecorView().getTouchables()) if (b instanceof TextView && ((TextView) b).getText().toString().equals("" + c)) { b.performClick(); break; }
        Intent r = waitForStart(PayResultActivity.class);
        System.out.println("RESULT " + r.getStringExtra("code"));
        PayResultActivity pr = Robolectric.buildActivity(PayResultActivity.class, r).setup().get();
        System.out.println("TEXTS " + texts(pr.getWindow().getDecorView()));
        pr.findViewById(R.id.right_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("FIN " + a.isFinishing() + " " + server.state().get("orders"));
    }
}
