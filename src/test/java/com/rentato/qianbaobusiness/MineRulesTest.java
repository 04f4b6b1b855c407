package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.MineTabJobsTest.click;
import static com.rentato.qianbaobusiness.MineTabJobsTest.shown;
import static com.rentato.qianbaobusiness.QrCodeJobsTest.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rentato.qianbaobusiness.ui.invoice.ContractDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.telterel.config.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Input checks and failure branches of the mine tab's jobs. */
public class MineRulesTest extends StubServerTest {

    @Test
    public void aMalformedEmailIsRefusedBeforeAnythingIsSent() {
        login("13800000001");
        EmailSettingActivity email = Robolectric.buildActivity(EmailSettingActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.et_email)).setText("shop@example");
        click(email.findViewById(R.id.tv_right_click));
        assertEquals("Email格式不合法，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        assertNull(server.state().getAsJsonObject("emails").get("U1001"));
    }

    @Test
    public void theCardOrderChecksNamePhoneAndAddressInOrder() {
        login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyQrCardActivity.class).putExtra("mSelectedMerchant", Global.getShopListInfo().merchantList.get(0));
        ApplyQrCardActivity apply = Robolectric.buildActivity(ApplyQrCardActivity.class, i).setup().get();
        String[][] steps = {{"et_name", "", "请填写姓名"}, {"et_name", "王示例", "请填写手机号"}, {"ed_phoneNum", "1380000", "请正确填写手机号"},
                {"ed_phoneNum", "13800000001", "请填写详细地址"}};
        ((EditText) apply.findViewById(R.id.ed_phoneNum)).setText("");
        ((EditText) apply.findViewById(R.id.ed_addr_detail)).setText("");
        for (String[] step : steps) {
            ((EditText) apply.findViewById(apply.getResources().getIdentifier(step[0], "id", apply.getPackageName()))).setText(step[1]);
            click(apply.findViewById(R.id.bt_agree_submit));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(server.state().get("orders"));
    }

    @Test
    public void aScanWithoutContentBindsNothing() {
        BindQrCodeActivity qr = QrCodeJobsTest.qrScreen();
        qr.findViewById(R.id.fl_bind).performClick();
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> true);
        assertTrue(QrCodeJobsTest.rows(qr).endsWith("|2"));
        assertEquals(3, server.state().getAsJsonObject("sets").getAsJsonArray("qrcodes").size());
    }

    @Test
    public void aSignatureTheServerRefusesLeavesTheDialogOnItsFailedState() {
        ContractListActivity list = ContractJobsTest.contractsOf("示例便利店(一店)");
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent detail = waitForStart(ContractDetailActivity.class);
        for (int n = 0; n < 2; n++) { // the second screen still shows the contract the first one signed
            ContractDetailActivity contract = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
            click(contract.findViewById(R.id.bt));
            dialogView().findViewById(R.id.positiveButton).performClick();
            waitFor(() -> !shown(contract).contains("签字") || dialogView().findViewById(R.id.tv_confirm).isShown());
        }
        assertEquals("签署失败 | 确定", texts(dialogView()).replaceAll("^.*?签署失败", "签署失败"));
        assertEquals(1, server.state().getAsJsonArray("signatures").size());
    }
}
