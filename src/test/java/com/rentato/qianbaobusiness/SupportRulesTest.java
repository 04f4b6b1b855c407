package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.SupportTabJobsTest.dialogButton;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.dialogText;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.loginOneShop;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.root;
import static com.rentato.qianbaobusiness.SupportTabJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceDetailActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.telterel.config.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Checks and branches the support tab's jobs rest on. */
@Config(qualifiers = "w360dp-h800dp")
public class SupportRulesTest extends StubServerTest {

    private static EInvoiceDetailActivity invoice(String id) {
        Bundle b = new Bundle();
        b.putString("invoiceId", id);
        EInvoiceDetailActivity a = Robolectric.buildActivity(EInvoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EInvoiceDetailActivity.class).putExtra("bundle", b)).setup().get();
        waitFor(() -> texts(root(a)).contains(id.equals("INV003") ? "开票失败" : "开票成功"));
        return a;
    }

    @Test
    public void theAnalysisSwitcherKeepsAtLeastOneShopAndSelectAllTakesThemAll() {
        login("13800000001");
        BusinessAnalysisActivity analysis = Robolectric.buildActivity(BusinessAnalysisActivity.class).setup().get();
        analysis.findViewById(R.id.ll_shop_selector).performClick();
        AnalysisSwitchShopActivity switcher = started(AnalysisSwitchShopActivity.class);
        CheckBox all = switcher.findViewById(R.id.cb_all);
        waitFor(() -> all.isChecked() && texts(root(switcher)).contains("已选2家"));
        all.performClick();
        waitFor(() -> texts(root(switcher)).contains("已选0家"));
        switcher.findViewById(R.id.tv_right_click).performClick();
        assertEquals("请至少选择一家店", ShadowToast.getTextOfLatestToast());
        assertFalse(switcher.isFinishing());
        assertTrue(Global.getSelectedAnalysisShopListInfo().merchantList.get(1).isSelected);
        all.performClick();
        waitFor(() -> texts(root(switcher)).contains("已选2家"));
    }

    @Test
    public void withOneShopTheShopSwitchersAreHidden() {
        loginOneShop();
        BusinessAnalysisActivity analysis = Robolectric.buildActivity(BusinessAnalysisActivity.class).setup().get();
        assertEquals(View.GONE, analysis.findViewById(R.id.ll_shop_selector).getVisibility());
        WechatProgramActivty wx = Robolectric.buildActivity(WechatProgramActivty.class).setup().get();
        assertEquals(View.GONE, wx.findViewById(R.id.ll_shop_selector_id).getVisibility());
        assertEquals("示例面包房", ((TextView) wx.findViewById(R.id.tv_shop_name_id)).getText().toString());
    }

    @Test
    public void withSeveralShopsTheServicePageContactsThroughTheManagerList() {
        login("13800000001");
        Robolectric.buildActivity(IntroducedServiceActivity.class).setup().get().findViewById(R.id.tv_connect).performClick();
        assertTrue(waitForStart(CustomerManagerActivity.class) != null);
    }

    @Test
    public void aManagerOfSeveralShopsListsThemOnOneLineUntilExpanded() {
        login("13800000001");
        CustomerManagerActivity managers = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        RecyclerView rv = managers.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() >= 2);
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.cb).getVisibility());
        rv.getChildAt(0).findViewById(R.id.cb).performClick();
        assertEquals("示例便利店(一店)\r\n示例便利店(二店)", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_names)).getText().toString());
    }

    @Test
    public void anInvoiceTheServerMarksNotVoidableHasNoVoidButton() {
        login("13800000001");
        assertEquals(View.GONE, invoice("INV003").findViewById(R.id.tv_right_click).getVisibility());
    }

    @Test
    public void aVoidTheServerRefusesReportsFailureAndLeavesTheInvoice() {
        login("13800000001");
        EInvoiceDetailActivity first = invoice("INV001"), second = invoice("INV001");
        first.findViewById(R.id.tv_right_click).performClick();
        dialogButton(R.id.positiveButton);
        waitFor(() -> dialogText().startsWith("作废成功"));
        second.findViewById(R.id.tv_right_click).performClick();
        dialogButton(R.id.positiveButton);
        waitFor(() -> dialogText().startsWith("作废失败"));
        dialogButton(R.id.tv_confirm);
        assertTrue(texts(root(second)).contains("作废发票 | 开票成功"));
    }
}
