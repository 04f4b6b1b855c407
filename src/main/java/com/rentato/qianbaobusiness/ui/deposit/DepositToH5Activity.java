/*
 * Shows a prompt to pay a deposit. Setup hides the back button, registers with EventBus, and asks
 * the presenter for unpaid-deposit info for all merchant numbers in the global shop list, joined
 * with commas. The reply arrives through getMerchantSuccess and is kept in bean. The pay button
 * reads bean to pick a destination: the service intro when nothing is waiting, the deposit list
 * when there are several merchants, or a web page for the single merchant. The skip text only
 * finishes the screen.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.config.Api;
import com.telterel.config.Global;
import com.telterel.mvp.BaseMvpActivity;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class DepositToH5Activity extends BaseMvpActivity<DepositToH5View, DepositToH5Present> implements DepositToH5View {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.right_text)
    TextView tvRight;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;

    /**
     * Holds the presenter's reply. It is null until getMerchantSuccess runs, and the pay tap
     * checks for that.
     */
    private UnPayShopListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_pay_web;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setupView() {
        toolbar_back.setVisibility(View.GONE);
        // The unregister call in onDestroy pairs with this line. EventBus accepts the registration
        // only because onEvent gives the class a @Subscribe method.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.pay_deposit_title));
        tvRight.setText(getResources().getString(R.string.skip));
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.text_support));
        tvRight.setVisibility(View.VISIBLE);
        // The request is sent once per setup, and its result lands in getMerchantSuccess.
        getPresenter().getMerchantUnpayDepositInfo(getMerchantNos());
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_to_pay, R.id.right_text})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_pay:
                // No waiting pay info means nothing is due, so the service intro opens instead of
                // a payment page. Until a reply has arrived the tap does nothing.
                if (bean == null) {
                    break;
                }
                if (bean.getMerchantWaitPayInfo() == null) {
                    startActivity(new Intent(this, IntroducedServiceActivity.class));
                } else {
                    // With several merchants, the whole reply goes to the list screen under the
                    // key "bean", which MyDepositActivity reads back as a Serializable.
                    if (Global.getShopListInfo().merchantList.size() > 1) {
                        Intent intent = new Intent(this, MyDepositActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);

                    } else {
                        // With one merchant, the URL gets that merchant's number and manager
                        // mobile as query values. For merchant M1 with mobile 138 it becomes
                        // depositH5Url?merchantNo=M1&mobile=138.
                        Intent intent = new Intent(this, SimpleWebViewActivity.class);
                        intent.putExtra("webview_title", "缴纳押金");
//                        交纳保证金 协议
                        intent.putExtra("webview_url", Api.depositH5Url + "?merchantNo=" + Global.getShopListInfo().merchantList.get(0).merchantNo + "&mobile=" + Global.getShopListInfo().merchantList.get(0).managerMobile);
                        intent.putExtra("webview_qbpay", true);
                        startActivity(intent);
                    }
                }
                // Both branches that start a screen also close this one, so pressing back does not
                // return here.
                finish();
                break;
            case R.id.right_text:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer payType) {

    }

    @Override
    public void getMerchantSuccess(UnPayShopListBean bean) {
        this.bean = bean;
    }

    /**
     * Joins the numbers with commas, so M1, M2, M3 gives "M1,M2,M3" and an empty list gives "".
     * The check is on the text built so far, so an empty first number adds no leading comma.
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
