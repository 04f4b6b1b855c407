/*
 * Shows the merchant services tab: a two-column grid of support entries, a loan panel and links to
 * merchant college and business analysis. setupView builds the grid and loan panel from data in
 * Global and asks the presenter for the college URL, which arrives later through
 * getMerchantCollegeUrlSuccess. The fragment listens on EventBus only between onViewCreated and
 * onDestroyView, and a MerchantActivityEvent rebuilds the grid. Clicks route to web views or
 * activities and record StatService events.
 */
package com.rentato.qianbaobusiness.ui.support;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.event.MerchantActivityEvent;
import com.telterel.gaode.GaoDeMap;
import com.telterel.mvp.BaseMvpFragment;
import com.telterel.retrofit.RxObserver;
import com.telterel.utils.MoneyUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.UserPermession;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支持页面
 */

public class SupportFragment extends BaseMvpFragment<SupportView, SupportPresenter> implements SupportView {
    @BindView(R.id.iv_back_toolbar)
    ImageView mIvBackToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_increment)
    RecyclerView mRvIncrement;
    /**
     * Created once and reused, so repeated initIncrementRv calls only replace its data.
     */
    private IncrementAdapter mIncrementAdapter;
    @BindView(R.id.tv_zcd_desc)
    TextView mTvZcdDesc;
    @BindView(R.id.tv_zcd_money)
    TextView mTvZcdMoney;
    @BindView(R.id.tv_zcd_add)
    TextView mTvZcdAdd;
    @BindView(R.id.ll_zcd)
    LinearLayout mLlZcd;
    /**
     * Stays null until the presenter's callback runs, and the college click does nothing until
     * then.
     */
    private String mMerchantCollegeUrl;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_support;
    }

    @Override
    protected void setupView(View view) {
        mIvBackToolbar.setVisibility(View.GONE);
        mTvTitle.setText("商家服务");
        // Two spans per row, matching IncrementAdapter's alternating view types.
        mRvIncrement.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getPresenter().getMerchantCollegeUrl();
        initIncrementRv();
        initZcd();
    }

    private void initZcd() {
        // Leaves the loan panel untouched unless loan info exists and is enabled, merchant loan
        // info exists, and its menu list contains the code checked below.
        if (Global.getShopListInfo().loanInfo == null || !Global.getShopListInfo().loanInfo.isEnable()) {
            return;
        }
        if (Global.getShopListInfo().getLoanMerchantInfo() == null)
            return;
        // 菜单中有 M100801 时显示商户贷入口
        for (UserPermession YhyMenuBean : Global.getShopListInfo().getLoanMerchantInfo().menuList) {
            if (TextUtils.equals("M100801", YhyMenuBean.menuCode)) {
                mLlZcd.setVisibility(View.VISIBLE);
                mTvZcdDesc.setText(Global.getShopListInfo().loanInfo.getDesc());
                String moneyStr = Global.getShopListInfo().loanInfo.getAmount();
                // Prefixes the comma-formatted amount with the R.string.rmb string.
                moneyStr = getString(R.string.rmb) + MoneyUtil.parseMoneyWithComma(moneyStr);
                mTvZcdMoney.setText(moneyStr);
                return;
            }
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
    }

    /**
     * Rebuilds the entry list from scratch on each call, so an event can add or drop optional
     * entries. Order: the invoice and manager entries always come first. The zero-fee entry
     * follows when isShow equals "02", and the mini-program entry follows when Global has at least
     * one app info. Example: "02" with one app info gives four entries.
     */
    private void initIncrementRv() {
        if (mIncrementAdapter == null) {
            mIncrementAdapter = new IncrementAdapter(getContext());
        }
        mRvIncrement.setAdapter(mIncrementAdapter);
        List<String> incrementList = new ArrayList<>();
        incrementList.add("电子发票");
        incrementList.add("客户经理");
        if (Global.getMerchantActivityBean().getIsShow().equals("02"))
            incrementList.add("零费率优惠");

        if (Global.getWechatAppInfos().size() > 0) {
            incrementList.add("微信小程序");
        }
        mIncrementAdapter.resetData(incrementList);
    }

    @OnClick({R.id.iv_add, R.id.tv_zcd_apply, R.id.rl_business_data, R.id.rl_merchant_college})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_merchant_college:
                // Ignores the tap until the college URL has arrived.
                if (TextUtils.isEmpty(mMerchantCollegeUrl))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("webview_title", "商家学院");
                bundle.putString("webview_url", mMerchantCollegeUrl);
                Intent intent = new Intent(getActivity(), SimpleWebViewActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // 统计：支持模块>商家学院
                StatService.trackCustomEvent(Global.getContext(), "3_0_support_college");
                break;
            case R.id.rl_business_data:
                startActivity(new Intent(getActivity(), BusinessAnalysisActivity.class));

                // 统计：支持模块>商家分析
                StatService.trackCustomEvent(Global.getContext(), "3_0_support_analysis");
                break;
            case R.id.tv_zcd_apply:
                // Opens the loan page only when Global.mbLocSuccess is set. Otherwise it requests
                // fine location and, if granted, starts GaoDeMap. This tap does not open the loan
                // page, and a denial only shows a toast.
                if (Global.mbLocSuccess) {
                    LoanWebviewActivity.gotoLoanWebView(getActivity(), Global.getUserInfoBean().getLoanAccessToken()
                            , "loan_apply"
                            , "商户贷"
                            , "support");
                    // 统计：支持模块>商户贷
                    StatService.trackCustomEvent(Global.getContext(), "3_0_support_zcd");
                } else {
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .compose(RxUtils.<Boolean>applySchedulersLifeCycle(getMvpView()))
                            .subscribe(new RxObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        GaoDeMap.getInstance().startMap();
                                    } else {
                                        ToastUtils.showShortToast("定位中...");
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void getMerchantCollegeUrlSuccess(String merchantCollegeUrl) {
        mMerchantCollegeUrl = merchantCollegeUrl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only reach a fragment that
        // has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the RecyclerView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MerchantActivityEvent event) {
        initIncrementRv();
    }
}
