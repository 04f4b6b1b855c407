package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.SupportTabJobsTest.dialogButton;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.dialogText;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.root;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.started;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.supportTab;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rentato.qianbaobusiness.ui.invoice.EInvoiceDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** E-invoices: the list and totals, one invoice's detail, from the support tab's "电子发票" tile. */
@Config(qualifiers = "w360dp-h800dp")
public class InvoiceJobsTest extends StubServerTest {

    static EInvoiceListActivity invoices() {
        tap(supportTab(login("13800000001")).getView(), "电子发票");
        EInvoiceListActivity list = started(EInvoiceListActivity.class);
        waitFor(() -> texts(root(list)).contains("已作废") && texts(root(list)).contains("张数 | 2"));
        return list;
    }

    @Test
    public void theListShowsTotalsOfIssuedInvoicesAndEveryRowWithItsStatus() {
        String shown = texts(root(invoices())).replaceAll(" \\| [-0-9]{10}", "");
        assertTrue(shown, shown.contains("开票金额 | 250 | 张数 | 2 | 示例科技有限公司 | 开票成功 | 开票金额：100元 | 个人 | 开票成功 | 开票金额：150元"
                + " | 示例科技有限公司 | 开票失败 | 开票金额：200元 | 个人 | 已作废 | 开票金额：250元"));
    }

    @Test
    public void voidingAnInvoiceMarksItOnTheDetailTheListAndTheServer() {
        EInvoiceListActivity list = invoices();
        tap(root(list), "开票金额：100元");
        EInvoiceDetailActivity detail = started(EInvoiceDetailActivity.class);
        waitFor(() -> texts(root(detail)).contains("138****0001"));
        assertTrue(texts(root(detail)), texts(root(detail)).contains("作废发票 | 开票成功 | 示例科技有限公司 | 示例便利店(一店)有限公司"));
        detail.findViewById(R.id.tv_right_click).performClick();
        assertTrue(dialogText().startsWith("确认作废该笔发票吗？"));
        dialogButton(R.id.positiveButton);
        waitFor(() -> dialogText().startsWith("作废成功"));
        dialogButton(R.id.tv_confirm);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right_click).getVisibility());
        assertTrue(texts(root(detail)).contains("已作废 | 示例科技有限公司"));
        waitFor(() -> texts(root(list)).startsWith("返回 | 电子发票管理 | 开票金额 | 250 | 张数 | 2 | 示例科技有限公司 | 已作废"));
        assertEquals("3", server.state().getAsJsonObject("sets").getAsJsonArray("invoices").get(0).getAsJsonObject().get("status").getAsString());
    }
}
