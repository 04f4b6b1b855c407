/*
 * Lets the user choose which shops feed the business analysis and saves that choice globally. The
 * list starts from the stored selected-analysis shop list, and the adapter reports each toggle
 * through pickChange. pickChange recounts the selected items, updates the count text and, after a
 * short delay, syncs the select-all box, whose listener selects or clears every item. Tapping the
 * done text saves the list and posts SwitchAnalysisShopEvent, while the back icon leaves without
 * saving.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop;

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
import com.telterel.event.SwitchAnalysisShopEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnalysisSwitchShopActivity
        extends BaseMvpActivity<AnalysisSwithcShopView, AnalysisSwitchShopPresenter>
        implements SwitchShopAdapter.PickListener {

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

    /**
     * Shops shown in the adapter; the isSelected flag on each entry is the selection state.
     */
    private List<MerchantInfo> mList;
    private SwitchShopAdapter mAdapter;
    /**
     * Number of mList entries with isSelected set, as last counted by pickChange. Both the done
     * action and the select-all listener read it.
     */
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
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box selects every entry. Unticking clears them only when all were
                // selected. With 5 shops all chosen, deselecting one gives a count of 4, and the
                // deferred setChecked(false) then leaves the other four alone.
                if (isChecked) {
                    for (MerchantInfo info : mList) {
                        info.isSelected = isChecked;
                    }
                } else {
                    // Only clear everything when the uncheck comes from the user, not from pickChange()
                    if (mSelectCount == mList.size()) {
                        for (MerchantInfo info : mList) {
                            info.isSelected = isChecked;
                        }
                    }
                }
                // Redraws in both branches, even when no entry changed.
                mAdapter.notifyDataSetChanged();
            }
        });
        initRecyclerView();
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_switch_shop_multi;
    }

    private void initRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new SwitchShopAdapter(this, this);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

        // The new list holds the same MerchantInfo objects as the stored selection, so toggling
        // isSelected changes those objects even if the user then backs out.
        mList = new ArrayList<>();
        ShopListInfo selectedAnalysisShopListInfo = getSelectedShops();
        mList.addAll(selectedAnalysisShopListInfo.merchantList);
        mAdapter.resetData(mList);
        // The total shown here comes from the full shop list, while pickChange later shows mList's
        // size. The selected figure is whatever mSelectCount holds at this point.
        mTvCount.setText("共" + Global.getShopListInfo().merchantList.size() + "家/已选" + mSelectCount + "家");
    }


    /**
     * Overridable source and sink for the selection, so the load and save steps can be replaced
     * together.
     */
    protected ShopListInfo getSelectedShops() {
        return Global.getSelectedAnalysisShopListInfo();
    }

    protected void saveSelectedShops(ShopListInfo shopListInfo) {
        Global.setSelectedAnalysisShopListInfo(shopListInfo);

        EventBus.getDefault().post(new SwitchAnalysisShopEvent());
    }

    @OnClick({R.id.iv_back_toolbar, R.id.tv_right_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_right_click:
                // Saving is refused while nothing is selected.
                if (mSelectCount == 0) {
                    ToastUtils.showLongToast("请至少选择一家店");
                } else {
                    // Replaces the merchant list inside the object returned by
                    // Global.getShopListInfo with mList's entries. It then stores that same object
                    // as the selected analysis list and notifies subscribers before closing.
                    ShopListInfo shopListInfo = Global.getShopListInfo();
                    shopListInfo.merchantList.clear();
                    shopListInfo.merchantList.addAll(mList);
                    saveSelectedShops(shopListInfo);
                    finish();
                }
                break;
        }
    }

    @Override
    public void pickChange() {
        // Recounts from scratch rather than adjusting by one, so the count matches whatever the
        // adapter changed.
        mSelectCount = 0;
        for (MerchantInfo info : mList) {
            if (info.isSelected) {
                mSelectCount++;
            }
        }
        mTvCount.setText("共" + mList.size() + "家/已选" + mSelectCount + "家");
        // The check state is applied 40 ms later and reads mSelectCount when it runs, so the
        // newest count decides. Setting it to false clears items only when the listener sees every
        // entry still selected.
        mCbAll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCbAll.setChecked(mSelectCount == mList.size());
            }
        },40L);
    }
}
