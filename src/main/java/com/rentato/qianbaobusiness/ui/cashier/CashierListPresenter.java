package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CashierBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads one page of a day's orders and reports it to the list screen.
 */
public class CashierListPresenter extends RxMvpPresenter<ListOfCashierView> {

    MyApi mApi;

    @Inject
    public CashierListPresenter(MyApi api) {
        this.mApi = api;
    }

    /**
     * The getOrderList form; CashierPresenter sends the same one for the day's totals.
     */
    static Map<String, String> orderMap(String merchantNos, String date, String status, String type, String pageNum, String pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("merchantNos", merchantNos);
        map.put("tradeDate", date);
        map.put("tradeStatus", status);
        map.put("payType", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return map;
    }

    public void getOrderList(String merchantNos, String date, String status, String type, String pageNum, String pageSize) {
        mApi.getOrderList(orderMap(merchantNos, date, status, type, pageNum, pageSize))
                .compose(RxUtils.<Data<CashierBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CashierBean>>() {
                    @Override
                    public void onNext(Data<CashierBean> data) {
                        if (RxObserver.checkJsonCode(data, true)) {
                            getView().success(data);
                        } else {
                            getView().error();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().error();
                    }
                });
    }
}
