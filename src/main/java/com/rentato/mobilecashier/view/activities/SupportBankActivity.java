/*
 * Shows the banks held by the PaySession singleton as a list, one row per entry through
 * SupportBankAdapter, under a title bar with a back icon. The start method passes no extras, so
 * the list shows whatever bank data PaySession holds when the screen is created.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.PaySession;
import com.rentato.mobilecashier.adapter.SupportBankAdapter;

public class SupportBankActivity extends BaseActivity {
    private ListView bankListView;

    private void initView() {
        this.bankListView = (ListView) this.findViewById(R.id.lv_bank);
        this.initTitleBar("支持的银行").showBackIcon().setBackClickListener((View.OnClickListener) null);
        SupportBankAdapter adapter = new SupportBankAdapter(PaySession.getInstance().getBankInfos(), this);
        this.bankListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_support_banklist);
        // initView must run after setContentView, because its findViewById call looks up lv_bank
        // in this layout.
        this.initView();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SupportBankActivity.class));
    }
}
