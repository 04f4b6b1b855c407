package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier module's order payment (QBPaySDK), from the QR card order the app pays with it. */
public class CashierPayJobsTest extends StubServerTest {

    /** Orders a QR card and returns the cashier dialog the order opens. */
    static Dialog cashier() {
        login("13800000001");
        BindQrCodeActivity qr = Robolectric.buildActivity(BindQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindQrCodeActivity.class).putExtra("showGuide", false)).setup().get();
        qr.findViewById(R.id.right_text).performClick();
        ApplyQrCardActivity apply = Robolectric.buildActivity(ApplyQrCardActivity.class, waitForStart(ApplyQrCardActivity.class)).setup().get();
        apply.findViewById(R.id.bt_agree_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.rentato.mobilecashier.R.id.re_order_inf) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void pick(Dialog d, int row) {
        ListView list = d.findViewById(com.rentato.mobilecashier.R.id.lv_bank_cards);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void card() {
        Dialog d = cashier();
        pick(d, 0);
        waitFor(() -> d.findViewById(com.rentato.mobilecashier.R.id.num_pad).isShown());
        System.out.println("DIALOG " + texts(d.getWindow().getDecorView()));
        WalletJobsTest.type(d.getWindow().getDecorView(), "123456");
        Intent r = waitForStart(PayResultActivity.class);
        System.out.println("RESULT " + r.getExtras() + " " + ShadowToast.getTextOfLatestToast());
        System.out.println("STATE " + server.state().get("cashierCalls"));
    }

    @Test
    public void wx() {
        Dialog d = cashier();
        pick(d, 1);
        Intent r = waitForStart(PayResultActivity.class);
        System.out.println("RESULT " + r.getExtras() + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ali() {
        Dialog d = cashier();
        pick(d, 2);
        waitFor(() -> "取消付款".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("STATE " + server.state().get("cashierCalls"));
    }
}
