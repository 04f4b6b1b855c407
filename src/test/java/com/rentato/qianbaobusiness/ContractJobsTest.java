package com.rentato.qianbaobusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.rentato.qianbaobusiness.ui.invoice.ContractDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ContractJobsTest extends StubServerTest {

    static ContractListActivity contractsOf(String store) {
        android.view.View mine = MineTabJobsTest.mineTab();
        android.app.Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            mine.findViewById(R.id.fl_contracts).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        ContractStoreListActivity stores = Robolectric.buildActivity(ContractStoreListActivity.class, waitForStart(ContractStoreListActivity.class)).setup().get();
        System.out.println("TEXTS " + texts(stores.getWindow().getDecorView()));
        RecyclerView rv = stores.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(store)) rv.getChildAt(i).performClick();
        Intent i = waitForStart(ContractListActivity.class);
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, i).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv)).getChildCount() > 0);
        return list;
    }

    @Test
    public void pickAStoreAndListItsContracts() {
        ContractListActivity list = contractsOf("一店");
        System.out.println("TEXTS " + texts(list.getWindow().getDecorView()));
    }

    @Test
    public void readAndSignAContract() {
        ContractListActivity list = contractsOf("一店");
        ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).performClick();
        ContractDetailActivity d = Robolectric.buildActivity(ContractDetailActivity.class, waitForStart(ContractDetailActivity.class)).setup().get();
        Button bt = d.findViewById(R.id.bt);
        System.out.println("BT " + bt.getText() + " " + texts(d.getWindow().getDecorView()));
        bt.performClick();
        System.out.println("DLG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "完成".contentEquals(bt.getText()));
        System.out.println("STATE " + server.state().get("signatures"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> true);
        System.out.println("TEXTS " + texts(list.getWindow().getDecorView()));
    }
}
