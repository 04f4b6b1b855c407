package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.ShopListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the shops the cashier screens cover (order list, settlement, bill history).
 * The choice is written to Global; the cashier tab reloads on return.
 */
public class SwitchShopActivity extends BaseMvpActivity<SwitchShopView, SwitchShopPresenter>
        implements SwitchShopView, SwitchShopAdapter.PickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_click)
    TextView mTvRightClick;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private List<MerchantInfo> mList;
    private SwitchShopAdapter mAdapter;
    private int mSelectCount;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        mTvTitle.setText("切换门店");
        mTvRightClick.setText("完成");
        mTvRightClick.setVisibility(View.VISIBLE);
        mTvRightClick.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        // Select-all is also synced from pickChange(); only a user's uncheck of a full selection
        // clears every shop.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || mSelectCount == mList.size()) {
                    for (MerchantInfo info : mList) {
                        info.isSelected = isChecked;
                    }
                    mAdapter.notifyDataSetChanged();
                    pickChange();
                }
            }
        });
        mAdapter = new SwitchShopAdapter(this, this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mList = new ArrayList<>(Global.getSelectedShopListInfo().merchantList);
        mAdapter.resetData(mList);
        pickChange();
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_switch_shop_multi;
    }

    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_click:
                if (mSelectCount == 0) {
                    ToastUtils.showLongToast("请至少选择一家店");
                } else {
                    ShopListInfo shopListInfo = Global.getShopListInfo();
                    shopListInfo.merchantList.clear();
                    shopListInfo.merchantList.addAll(mList);
                    Global.setSelectedShopListInfo(shopListInfo);
                    finish();
                }
                break;
        }
    }

    @Override
    public void pickChange() {
        mSelectCount = 0;
        for (MerchantInfo info : mList) {
            if (info.isSelected) {
                mSelectCount++;
            }
        }
        mTvCount.setText("共" + mList.size() + "家/已选" + mSelectCount + "家");
        mCbAll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCbAll.setChecked(mSelectCount == mList.size());
            }
        }, 40L);
    }
}
