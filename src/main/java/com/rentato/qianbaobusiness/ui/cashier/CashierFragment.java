package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpFragment;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.CashierBean;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopActivity;
import com.rentato.qianbaobusiness.ui.push.MessageListActivity;

/**
 * "Cashier" tab, the first home tab: today's takings of the selected shops and the entries to the
 * order list, settlement, messages and the shop choice. Reloaded on every resume, so a new shop
 * choice or a read message shows on return.
 */
public class CashierFragment extends BaseMvpFragment<CashierView, CashierPresenter> implements CashierView {
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_total_amt)
    TextView mTvTotalAmt;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cashier;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void setupView(View view) {
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        getPresenter().getMerchantActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comma list of the selected merchantNo; the label names the first, e.g. "A店等3家店".
        StringBuilder nos = new StringBuilder();
        String name = "";
        int count = 0;
        for (MerchantInfo info : Global.getSelectedShopListInfo().merchantList) {
            if (info.isSelected) {
                if (count++ == 0) {
                    name = info.merchantName;
                } else {
                    nos.append(",");
                }
                nos.append(info.merchantNo);
            }
        }
        mTvShopName.setText(count > 1 ? name + "等" + count + "家店" : name);
        getPresenter().getTotalStatics(nos.toString(), TimeUtils.getNowDate("yyyyMMdd", 0));
        getPresenter().getMsgUnread();
    }

    @Override
    public void showTotal(CashierBean bean) {
        mTvTotalAmt.setText(bean.getTotalAmt());
        mTvTotalNum.setText(bean.getTotalNum() + getString(R.string.count));
    }

    @OnClick({R.id.tv_shop_name, R.id.iv_message, R.id.ll_today, R.id.ll_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_name:
                startActivity(new Intent(getActivity(), SwitchShopActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.ll_today:
                startActivity(new Intent(getActivity(), CashierListActivity.class));
                break;
            case R.id.ll_settlement:
                startActivity(new Intent(getActivity(), SettlementActivity.class));
                break;
        }
    }
}
