package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.MineTabJobsTest.click;
import static com.rentato.qianbaobusiness.MineTabJobsTest.open;
import static com.rentato.qianbaobusiness.MineTabJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentato.qianbaobusiness.database.PcdDatabase;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompleteActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SwitchShopOfQrActivity;
import com.rentato.qianbaobusiness.ui.zxing.ZXingScanActivity;

import java.io.File;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QR codes, QR cards printed by the merchant or ordered and paid (with the mailing address's region picker). */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the saved image
public class QrCodeJobsTest extends StubServerTest {

    @Before
    public void dcimOnExternalStorage() { // as on a device: DCIM lies under the external storage root the FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    static BindQrCodeActivity qrScreen() {
        MineTabJobsTest.mineTab().findViewById(R.id.fl_qr_code).performClick();
        BindQrCodeActivity qr = open(BindQrCodeActivity.class);
        waitFor(() -> rows(qr).contains("解绑"));
        return qr;
    }

    static String rows(Activity a) {
        return texts(a.findViewById(R.id.list_qr)) + "|" + ((RecyclerView) a.findViewById(R.id.list_qr)).getChildCount();
    }

    static JsonObject record(String set, String key, String value) {
        for (com.google.gson.JsonElement e : server.state().getAsJsonObject("sets").getAsJsonArray(set))
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    static <T> T find(View v, Class<T> c, String text) {
        if (c.isInstance(v) && (text == null || texts(v).equals(text))) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c, text);
            if (t != null) return t;
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void bindAScannedCodeThenUnbindOne() {
        BindQrCodeActivity qr = qrScreen();
        assertTrue(rows(qr).endsWith("|2"));
        qr.findViewById(R.id.fl_bind).performClick();
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals(ZXingScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"));
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qr.example.invalid/c/NEW1"));
        waitFor(() -> rows(qr).endsWith("|3"));
        assertEquals("M1001", record("qrcodes", "qrCodeEncry", "https://qr.example.invalid/c/NEW1").get("merchantNo").getAsString());

        click(((RecyclerView) qr.findViewById(R.id.list_qr)).getChildAt(0).findViewById(R.id.tv_unbind));
        assertTrue(texts(dialogView()).startsWith("解绑二维码将无法使用该二维码收银支付"));
        dialogView().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> rows(qr).endsWith("|2"));
        assertEquals(null, record("qrcodes", "id", "Q1"));
    }

    @Test
    public void fromTheGuideSaveACodeThenSwitchShop() {
        View mine = MineTabJobsTest.mineTab();
        waitFor(() -> mine.getRootView().findViewById(R.id.iv_confirm) != null);
        mine.getRootView().findViewById(R.id.iv_confirm).performClick();
        Intent guided = waitForStart(BindQrCodeActivity.class);
        assertTrue(guided.getBooleanExtra("showGuide", false));
        BindQrCodeActivity qr = Robolectric.buildActivity(BindQrCodeActivity.class, guided).setup().get();
        waitFor(() -> rows(qr).endsWith("|2") && qr.findViewById(R.id.iv_confirm1) != null);
        qr.findViewById(R.id.iv_confirm1).performClick();
        qr.findViewById(R.id.iv_confirm2).performClick();
        assertEquals(null, qr.findViewById(R.id.iv_confirm2));

        ((RecyclerView) qr.findViewById(R.id.list_qr)).getChildAt(1).findViewById(R.id.tv_save).performClick(); // no image yet: the server makes it
        assertEquals(server.host() + "/files/qr/QR0002.png", waitForStart(SaveCompleteActivity.class).getStringExtra("imgUrl"));
        assertEquals(server.host() + "/files/qr/QR0002.png", record("qrcodes", "qrCode", "QR0002").get("actualUrl").getAsString());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "QR0002.png").length() > 0);

        click(qr.findViewById(R.id.lin_shop_name));
        SwitchShopOfQrActivity shops = open(SwitchShopOfQrActivity.class);
        assertTrue(shown(shops).endsWith("示例便利店(一店) | 上海市-上海市-黄浦区 | 示例便利店(二店) | 上海市-上海市-徐汇区"));
        ((RecyclerView) shops.findViewById(R.id.rv)).getChildAt(1).performClick();
        waitFor(() -> rows(qr).endsWith("|1"));
        assertTrue(shown(qr).contains("示例便利店(二店)"));
    }

    /** Districts in the region database, which the mine tab fills from the server. */
    static int districts() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> PcdDatabase.getInstance(RuntimeEnvironment.getApplication()).districtDao().getAll().size()).get();
    }

    static ApplyQrCardActivity applyScreen() {
        BindQrCodeActivity qr = qrScreen();
        waitFor(() -> {
            try {
                return districts() == 6;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(qr.findViewById(R.id.right_text));
        return open(ApplyQrCardActivity.class);
    }

    @Test
    public void printBySelfSavesTheCardAndCountsTheDownload() {
        ApplyQrCardActivity apply = applyScreen();
        waitFor(() -> shown(apply).contains("今天还能免费下载10次"));
        apply.findViewById(R.id.bt_sava_qr_code).performClick();
        assertEquals(server.host() + "/files/qr/card-M1001.png", waitForStart(SaveCompleteActivity.class).getStringExtra("imgUrl"));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "card-M1001.png").length() > 0);
        assertTrue(shown(apply).contains("今天还能免费下载9次"));
    }

    /** Opens the "by official" tab, picks 徐汇区 in the region picker and submits; returns when the cashier dialog is up. */
    static ApplyQrCardActivity orderACard() {
        ApplyQrCardActivity apply = applyScreen();
        click(apply.findViewById(R.id.tv_by_official));
        waitFor(() -> shown(apply).contains("收款码价：¥ 20元 | 王示例 | 13800000001 | 上海市 上海市 黄浦区 | 示例路01号"));
        click(apply.findViewById(R.id.tv_select_addr));
        assertTrue(texts(dialogView()).endsWith("城市选择 | 确定 | 上海市 | 上海市 | 黄浦区"));
        find(dialogView(), NumberPicker.class, "黄浦区").setValue(1);
        find(dialogView(), TextView.class, "确定").performClick();
        assertTrue(shown(apply).contains("上海市 上海市 徐汇区"));
        click(apply.findViewById(R.id.bt_agree_submit));
        waitFor(() -> texts(dialogView()).contains("支付宝支付"));
        return apply;
    }

    @Test
    public void orderAPrintedCardAndPayItByBankCard() {
        ApplyQrCardActivity apply = orderACard();
        ListView ways = find(dialogView(), ListView.class, null);
        for (int i = 0; i < ways.getChildCount(); i++) if (texts(ways.getChildAt(i)).contains("(1234)")) ways.performItemClick(ways.getChildAt(i), i, i);
        waitFor(() -> texts(dialogView()).contains("请输入支付密码"));
        for (char c : "123456".toCharArray()) find(dialogView(), TextView.class, "" + c).performClick();
        Intent result = waitForStart(PayResultActivity.class);
        assertEquals("3", result.getStringExtra("code"));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        StringBuilder mail = new StringBuilder();
        for (String k : new String[]{"orderStatus", "merchantNo", "mailAddressee", "mailMobile", "mailProvince", "mailCity", "mailDistrict", "mailDetailedAddress"})
            mail.append(order.get(k).getAsString()).append('|');
        assertEquals("3|M1001|王示例|13800000001|上海市|上海市|徐汇区|示例路01号|", mail.toString());
        PayResultActivity paid = org.robolectric.Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertTrue(shown(paid).endsWith("完成 | 支付成功"));
        click(paid.findViewById(R.id.right_text));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void anAlipayPaymentLeftUnpaidOnlySaysSo() {
        ApplyQrCardActivity apply = orderACard();
        ListView ways = find(dialogView(), ListView.class, null);
        for (int i = 0; i < ways.getChildCount(); i++) if (texts(ways.getChildAt(i)).contains("支付宝支付")) ways.performItemClick(ways.getChildAt(i), i, i);
        waitFor(() -> "取消付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("orderStatus").getAsString());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertFalse(next.getComponent().getClassName().equals(PayResultActivity.class.getName()));
        assertFalse(apply.isFinishing());
    }
}
