package com.rentato.qianbaobusiness;

import static com.rentato.qianbaobusiness.MineTabJobsTest.click;
import static com.rentato.qianbaobusiness.MineTabJobsTest.open;
import static com.rentato.qianbaobusiness.MineTabJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.rentato.qianbaobusiness.ui.invoice.ContractDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Contracts: pick a store and list its contracts, read and sign them. */
public class ContractJobsTest extends StubServerTest {

    /** From the mine tab (two own shops and one G-store) through the store picker to the contracts of the given store. */
    static ContractListActivity contractsOf(String store) {
        View mine = MineTabJobsTest.mineTab();
        Intent[] picker = new Intent[1];
        waitFor(() -> { // taps count once the G-store list has arrived
            click(mine.findViewById(R.id.fl_contracts));
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(ContractStoreListActivity.class.getName())) picker[0] = i;
            return picker[0] != null;
        });
        ContractStoreListActivity stores = Robolectric.buildActivity(ContractStoreListActivity.class, picker[0]).setup().get();
        assertTrue(shown(stores).endsWith("示例便利店(一店) | 上海市-上海市-黄浦区 | 示例便利店(二店) | 上海市-上海市-徐汇区 | 示例集团华东区 | 上海市示例大道1号"));
        RecyclerView rv = stores.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).startsWith(store)) rv.getChildAt(i).performClick();
        ContractListActivity list = open(ContractListActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv)).getChildCount() > 0);
        return list;
    }

    static int badge(ContractListActivity list, int row) {
        ImageView state = ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(row).findViewById(R.id.iv_state);
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickAStoreAndListItsContracts() {
        ContractListActivity list = contractsOf("示例便利店(一店)");
        assertTrue(shown(list).endsWith("示例便利店(一店) | 商户服务协议 | 设备租用协议 | 增值服务协议"));
        assertEquals(R.drawable.icon_state_contract_unsigned, badge(list, 0));
        assertEquals(R.drawable.icon_state_contract_signed, badge(list, 1));
    }

    @Test
    public void signAContractThenTheNextUnsignedOne() {
        ContractListActivity list = contractsOf("示例便利店(一店)");
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent detail = waitForStart(ContractDetailActivity.class);
        assertEquals(0, detail.getIntExtra("currentItem", -1));
        ContractDetailActivity contract = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
        Button bt = contract.findViewById(R.id.bt);
        for (String next : new String[]{"下一份合同", "完成"}) {
            assertEquals("签字", bt.getText().toString());
            click(bt);
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("请您审慎阅读并选择取消或确认本协议"));
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            waitFor(() -> next.equals(bt.getText().toString()));
            click(bt);
        }
        assertTrue(contract.isFinishing());
        StringBuilder signed = new StringBuilder();
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("signatures"))
            signed.append(e.getAsJsonObject().get("contractId").getAsString()).append(e.getAsJsonObject().get("mobile").getAsString()).append(' ');
        assertEquals("C300113800000001 C300413800000001 ", signed.toString());
        waitFor(() -> badge(list, 2) == R.drawable.icon_state_contract_signed);
        assertEquals(R.drawable.icon_state_contract_signed, badge(list, 0));
    }
}
