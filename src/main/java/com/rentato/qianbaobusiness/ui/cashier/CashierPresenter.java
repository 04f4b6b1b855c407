package com.rentato.qianbaobusiness.ui.cashier;

import android.text.TextUtils;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.event.MerchantActivityEvent;
import com.telterel.event.UnReadMsgEvent;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CashierBean;
import com.rentato.qianbaobusiness.json.MerchantActivityBean;
import com.rentato.qianbaobusiness.json.UnReadMsgBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Cashier tab: today's totals for the view; the unread-message state and the zero-fee offer are
 * announced through EventBus (home tab icon, support tab).
 */
public class CashierPresenter extends RxMvpPresenter<CashierView> {

    MyApi mApi;

    @Inject
    public CashierPresenter(MyApi api) {
        this.mApi = api;
    }

    public void getTotalStatics(String merchantNos, String date) {
        mApi.getTotalStatics(CashierListPresenter.orderMap(merchantNos, date, "97", "99", "0", "20"))
                .compose(RxUtils.<Data<CashierBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CashierBean>>() {
                    @Override
                    public void onNext(Data<CashierBean> data) {
                        if (RxObserver.checkJsonCode(data, false)) {
                            getView().showTotal(data.getResult());
                        }
                    }
                });
    }

    public void getMsgUnread() {
        Map<String, String> map = new HashMap<>();
        map.put("userNo", Global.getUserInfoBean().getUser().getUserNo());
        map.put("userChannel", "21");
        mApi.getMsgUnread(map)
                .compose(RxUtils.<Data<UnReadMsgBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<UnReadMsgBean>>() {
                    @Override
                    public void onNext(Data<UnReadMsgBean> data) {
                        if (RxObserver.checkJsonCode(data, false)) {
                            String num = data.getResult().getNum();
                            EventBus.getDefault().post(new UnReadMsgEvent(!TextUtils.isEmpty(num) && !"0".equals(num)));
                        }
                    }
                });
    }

    public void getMerchantActivity() {
        mApi.getMerchantActivity()
                .compose(RxUtils.<Data<MerchantActivityBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<MerchantActivityBean>>() {
                    @Override
                    public void onNext(Data<MerchantActivityBean> data) {
                        if (RxObserver.checkJsonCode(data, false)) {
                            Global.setMerchantActivityBean(data.getResult());
                            EventBus.getDefault().post(new MerchantActivityEvent());
                        }
                    }
                });
    }
}
