/*
 * Lists a merchant's electronic contracts with pull-to-refresh and opens the detail screen on a
 * tap. The merchant number and name come from the intent; with no number, the first merchant in
 * Global's shop list is queried. ContractListPresenter answers through getContractListSuccess,
 * which refills mList and the adapter, or onNetError, which only stops the spinner. A tap passes
 * the whole list and the position to ContractDetailActivity. A ContractListEvent, which that
 * screen posts after a signing, reloads the list one second later while the activity is registered
 * with EventBus.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.event.ContractListEvent;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.ContractListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线上签收-电子合同列表
 */

public class ContractListActivity extends BaseMvpActivity<ContractListView, ContractListPresenter>
implements ContractListView, SwipeRefreshLayout.OnRefreshListener,ContractListRvAdapter.ItemClickListen {
    
    //电子合同列表
    private List<ContractListBean.ResultBean> mList = new ArrayList<>();
    /**
     * Both default to empty strings when the intent lacks them: an empty number selects the first
     * merchant in getNetData, and an empty name gives the default title.
     */
    private String mMerchantNo,mMerchantName;
    
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    
    /**
     * Created once and reused.
     */
    private ContractListRvAdapter mRvAdapter;

    
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
    }

    @Override
    protected void setupView() {
        initIntent();
        initView();
    }

    private void initIntent(){
        Intent intent = getIntent();
        mMerchantNo = intent.getStringExtra("merchantNo")==null ? "":intent.getStringExtra("merchantNo");
        mMerchantName = intent.getStringExtra("merchantName")==null ? "":intent.getStringExtra("merchantName");
    }

    private void initView(){
        if(TextUtils.isEmpty(mMerchantName)){
            mTvTitle.setText("电子合同");
        }else{
            mTvTitle.setText(mMerchantName);
        }
        //初始化下拉刷新
        mSrl.setColorSchemeColors(ContextCompat.getColor(this,R.color.text_red));
        mSrl.setOnRefreshListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        if(mRvAdapter == null){
            mRvAdapter = new ContractListRvAdapter(this);
        }
        mRv.setAdapter(mRvAdapter);
        // Item taps arrive in itemClick.
        mRvAdapter.setOnClickListen(this);
        
        // Loads as soon as the views are wired; onRefresh and onEvent call the same method.
        getNetData();
    }
    
    private void getNetData(){
        if(TextUtils.isEmpty(mMerchantNo)) {
            // With no number given, the first merchant in Global's shop list is used, so that list
            // must not be empty here.
            getPresenter().getContractList(Global.getShopListInfo().merchantList.get(0).merchantNo);
        }else{
            getPresenter().getContractList(mMerchantNo);
        }
    }
    
    @OnClick(R.id.iv_back_toolbar)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        getNetData();
    }

    @Override
    public void itemClick(int position) {
        //点击事件，跳转至查看合同页面
        Bundle bundle = new Bundle();
        // The keys "list" and "currentItem" must match the ones ContractDetailActivity.initBundle
        // reads, and the list must be serializable.
        bundle.putSerializable("list",(Serializable) mList);
        bundle.putInt("currentItem",position);
        Intent intent = new Intent(this,ContractDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getContractListSuccess(List<ContractListBean.ResultBean> list) {
        if(mSrl.isRefreshing()){
            // Stops the pull-to-refresh spinner when the load came from a swipe.
            mSrl.setRefreshing(false);
        }
        // mList is cleared and refilled in place rather than replaced.
        mList.clear();
        mList.addAll(list);
        //处理空布局展示的问题
        if(mList.size() == 0){
            mLlEmpty.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the empty layout but keeps its space in the layout.
            mLlEmpty.setVisibility(View.INVISIBLE);
        }
        mRvAdapter.resetData(mList);
    }

    @Override
    public void onNetError() {
        // On failure the previous list stays on screen; only the spinner stops.
        if(mSrl.isRefreshing()){
            mSrl.setRefreshing(false);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContractListEvent event) {
        // 1000 * 1 = 1000 ms delay before reloading.
        int delayMillis=1000*1;
        // Created on the main thread, where this MAIN-mode subscriber runs, so getNetData also
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNetData();
            }
        }, delayMillis);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so onEvent receives
        // events only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
