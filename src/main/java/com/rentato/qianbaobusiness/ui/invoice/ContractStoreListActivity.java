/*
 * Shows a list of stores for choosing whose electronic contracts to open. setupView fills the list
 * before it sets the title. The list combines merchants from the global shop info, converted into
 * group beans, with the beans already held by GStoreConstant. A tap on a row starts
 * ContractListActivity with that row's merchant number and name as extras.
 */
package com.rentato.qianbaobusiness.ui.invoice;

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
import com.rentato.qianbaobusiness.json.GStoreBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class ContractStoreListActivity extends BaseMvpActivity<ContractStoreListView, ContractStoreListPresenter>
        implements ContractStoreListView{


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private StoreContractListRvAdapter mRvAdapter;

    /**
     * Backing list handed to the adapter; the same list is reused across calls to initData.
     */
    private List<GStoreBean.ResultBean> mList;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_store_list;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void setupView() {
        initData();
        initView();
    }

    private void initData() {
        // Clearing rather than replacing keeps one list and stops a repeated initData from
        // appending the same stores twice.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        List<MerchantInfo> list=Global.getShopListInfo().merchantList;
        for (MerchantInfo info : list) {
            GStoreBean.ResultBean bean = new GStoreBean.ResultBean();
            bean.setGroupName(info.merchantName);
            bean.setGroupNo(info.merchantNo);
            // Joins province, city and district with hyphens; for example A, B and C give A-B-C.
            bean.setAddress(info.shopProviceName +"-"+info.shopCityName+"-"+info.shopDistrictName );
            mList.add(bean);
        }
        // Merchants from the global info come first, followed by any stored group results; a null
        // result adds nothing.
        if(GStoreConstant.getmGStoreBean().getResult()!=null) {
            mList.addAll(GStoreConstant.getmGStoreBean().getResult());
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (mRvAdapter == null) {
            mRvAdapter = new StoreContractListRvAdapter(this);
        }
        mRv.setAdapter(mRvAdapter);
        mRvAdapter.resetData(mList);
        mRvAdapter.setClickListener(new StoreContractListRvAdapter.ClickListener() {
            @Override
            public void itemClicked(String merchantNo,String merchantName) {
                Intent intent=new Intent(ContractStoreListActivity.this, ContractListActivity.class);
                intent.putExtra("merchantName",merchantName);
                intent.putExtra("merchantNo",merchantNo);
                startActivity(intent);
            }
        });

    }

    private void initView() {
        mTvTitle.setText("电子合同");
    }


    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        this.finish();
    }
}
