/*
 * Lets the user pick one of the WeChat app merchants and returns it to the caller. setupView reads
 * the current merchant number from the intent extra, and setupData builds the list with that
 * merchant highlighted. A row tap returns the number under "MerchantNo" with RESULT_OK, saves it
 * through Global.setWechatAppSelectedMerchant and closes the screen.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;

import java.util.List;

public class WechatSwitchShopActivity extends BaseMvpActivity<WechatSwitchShopView, WechatSwitchShopPresenter> implements WechatSwitchShopView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private SingleSwitchShopRvAdapter mRvAdapter;
    private String mMerchantNo = "";


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("切换门店");
        // The adapter in setupData is built with this value, so it must be read before that
        // adapter is created.
        mMerchantNo = getIntent().getStringExtra("MerchantNo");
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (mRvAdapter == null) {
            mRvAdapter = new SingleSwitchShopRvAdapter(this, mMerchantNo);
        }
        mRvAdapter.setOnClickListen(new SingleSwitchShopRvAdapter.ClickListen() {
            @Override
            public void click(String merchantNo) {
                Intent intent = new Intent();
                intent.putExtra("MerchantNo", merchantNo);
                // Saving the choice in Global lets the program screen start on this merchant next
                // time, because its setupView reads the saved value first.
                setResult(RESULT_OK, intent);
                Global.setWechatAppSelectedMerchant(merchantNo);
                finish();
            }
        });
        mRv.setAdapter(mRvAdapter);

        List<MerchantInfo> infos = Global.getWechatAppInfos();
        mRvAdapter.resetData(infos);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_switch_shop;
    }


    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        // Back closes without setting a result, so the caller keeps its merchant.
        finish();
    }

}
