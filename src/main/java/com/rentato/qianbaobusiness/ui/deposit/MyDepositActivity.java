/*
 * Lists deposits waiting to be paid. setupView reads the UnPayShopListBean passed under the key
 * "bean" and fills the list from its waiting-pay info right away. onResume asks the presenter
 * again for all merchant numbers, joined with commas. getMerchantSuccess replaces the adapter data
 * with each reply it receives. Only the back button is handled.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrevo.utils.AndroidUtils;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;
import com.rentato.qianbaobusiness.ui.widget.DepositRecycleViewDivider;

import java.util.List;

public class MyDepositActivity extends BaseMvpActivity<MyDepositView, MyDepositPresenter> implements
        MyDepositView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private MyDepositAdapter mAdapter;
    private UnPayShopListBean bean;
    private String mMerchantNos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydeposit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        // The extra is put there by DepositToH5Activity as a Serializable; initRecyclerView below
        // reads it to fill the first list.
        bean = (UnPayShopListBean) getIntent().getExtras().getSerializable("bean");
        toolbarTitle.setText(AndroidUtils.getContext().getResources().getString(R.string.my_deposit_title));
        initRecyclerView();
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so coming back refreshes the list.
        getPresenter().getMerchantUnpayDepositInfo(getMerchantNos());
        super.onResume();
    }

    @OnClick({R.id.toolbar_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        int itemDecorationColor = ContextCompat.getColor(this, R.color.app_separator);
        // The divider uses size argument 2 and the app separator colour, and it is added before
        // the adapter is set.
        RecyclerView.ItemDecoration itemDecoration = new DepositRecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, itemDecorationColor);
        recycleview.addItemDecoration(itemDecoration);
        mAdapter = new MyDepositAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(mAdapter);
        // Shows the data that was passed in straight away, before any refreshed reply arrives.
        mAdapter.resetData(bean.getMerchantWaitPayInfo());
    }


    @Override
    public void getMerchantSuccess(UnPayShopListBean bean) {
        mAdapter.resetData(bean.getMerchantWaitPayInfo());
    }

    /**
     * Same comma join as in DepositToH5Activity: merchants M1 and M2 give "M1,M2", and an empty
     * list gives "".
     */
    private String getMerchantNos() {
        String mMerchantNos = "";
        List<MerchantInfo> list = Global.getShopListInfo().merchantList;
        for (MerchantInfo info : list) {
            if (TextUtils.isEmpty(mMerchantNos)) {
                mMerchantNos = info.merchantNo;
            } else {
                mMerchantNos += "," + info.merchantNo;
            }
        }
        return mMerchantNos;
    }

}
