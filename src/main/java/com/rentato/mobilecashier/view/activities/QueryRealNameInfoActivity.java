/*
 * Opens the identity-info screen and fetches the user's real-name verification record for the
 * customer and user numbers held in CashierSession. The reply is only checked: on a success status
 * nothing further happens, whether or not a result is present, and nothing from it is written to
 * the views. Other statuses and transport failures show a toast with the message.
 */
package com.rentato.mobilecashier.view.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.RealNameInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.CashierSession;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.utils.ToastUtil;

import org.json.JSONObject;

public class QueryRealNameInfoActivity extends BaseActivity {

    /**
     * Used as the title bar's back action; it simply closes the screen.
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initViews() {

        TitleBar titleBar = initTitleBar(getString(R.string.register_identity_info));
        titleBar.showBackIcon().setBackClickListener(backListener);

        // The record is requested on every creation of the screen.
        loadRealNameInfo();

    }

    /*加载实名认证信息*/
    private void loadRealNameInfo() {

        // Offline, only a toast is shown and no request or spinner is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络连接");
            return;
        }

        showProgress();

        JSONObject jsonObject= RequestModel.getInstance().getRealNameInfo(CashierSession.getInstance().getCustomerNo(),CashierSession.getInstance().getUserNo());
        CashierApi.getInstance().queryRealNameInfo(jsonObject, new CashierApi.Callback<RealNameInfoModel>() {
            @Override
            public void onSuccess(RealNameInfoModel response) {
                // The spinner is hidden first in both callbacks, so it never stays up after a
                // reply.
                hideProgress();
                if ("00000000".equals(response.getStatus())) {

                    // A null result ends the callback early; a non-null result also leaves the
                    // screen unchanged.
                    if (response.getResult() == null) {
                        return;
                    }

                } else {
                    // Any status other than 00000000 shows the server's message.
                    ToastUtil.showToast(QueryRealNameInfoActivity.this,response.getMessage());

                }

            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                ToastUtil.showToast(QueryRealNameInfoActivity.this,message);

            }

        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_info);
        initViews();
    }
}
