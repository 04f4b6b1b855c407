/*
 * Lets the user pick a shop for the QR card. The list comes from
 * Global.getShopListInfo().merchantList and the current choice from
 * Global.getQrCardSelectedMerchantNo(). A tap posts a QrCodeShopSwitchEvent with the chosen
 * merchant number on EventBus and closes the screen. The adapter is built with mMerchantNo, so
 * that field must be read in setupView before setupData creates the adapter.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.event.QrCodeShopSwitchEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.SingleSwitchShopRvAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换门店activity
 */
public class SwitchShopOfQrActivity extends BaseMvpActivity<SwitchShopOfQrView, SwitchShopOfQrPresent> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private SingleSwitchShopRvAdapter mRvAdapter;
    /**
     * Empty until setupView reads the stored selection; the adapter receives this value when it is
     * constructed.
     */
    private String mMerchantNo = "";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        mMerchantNo = Global.getQrCardSelectedMerchantNo();
        mTvTitle.setText("切换门店");
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once; if setupData runs again, the existing adapter is kept
        // and only gets a new listener and new data.
        if (mRvAdapter == null) {
            mRvAdapter = new SingleSwitchShopRvAdapter(this, mMerchantNo);
        }
        mRvAdapter.setOnClickListen(new SingleSwitchShopRvAdapter.ClickListen() {
            @Override
            public void click(String merchantNo) {
                // The chosen merchant number is broadcast to EventBus subscribers rather than
                // returned as an activity result.
                EventBus.getDefault().post(new QrCodeShopSwitchEvent(merchantNo));
                finish();
            }
        });
        mRv.setAdapter(mRvAdapter);
        List<MerchantInfo> merchantList = Global.getShopListInfo().merchantList;
        // resetData fills the adapter with the current global shop list each time setupData runs.
        mRvAdapter.resetData(merchantList);
    }

    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_switch_shop;
    }
}
