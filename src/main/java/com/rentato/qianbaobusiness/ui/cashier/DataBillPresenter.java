/*
 * Fetches a merchant's per-day data from BossApi. Both request methods follow the same steps:
 * build a map of the date and the merchant code under "mCode", encrypt it with
 * Constant.encryptMap, and apply the view-lifecycle schedulers. On a response that passes
 * checkJsonCode, they decrypt result with DESedeEncrypt and parse it with Gson. Only
 * getSettleDetail passes its parsed list to the view; getQueryDayChecking parses and logs only. A
 * decrypt or parse exception is printed and swallowed, so the view then gets no callback at all.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.BossApi;
import com.telterel.config.Constant;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.telterel.utils.DESedeEncrypt;
import com.google.gson.Gson;
import com.rentato.qianbaobusiness.json.AboutSettlementListBean;
import com.rentato.qianbaobusiness.json.DayBillClassificationListBean;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class DataBillPresenter extends RxMvpPresenter<DataBillView> {
    BossApi myApi;

    @Inject
    public DataBillPresenter(BossApi myApi) {
        this.myApi = myApi;
    }

    /**
     * Expects chkAccountDate in the yyyy-MM-dd form the activity builds.
     */
    public void getQueryDayChecking(String chkAccountDate, String merchantCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chkAccountDate", chkAccountDate);
        map.put("mCode", merchantCode);
        myApi.getQueryDayChecking(Constant.encryptMap(map))
                .compose(RxUtils.applySchedulersLifeCycle(getView())).subscribe(new RxObserver<Data<String>>() {
            @Override
            public void onNext(Data<String> data) {
                if (checkJsonCode(data, false)) {
                    try {
                        // The parsed bean is not handed on; only the decrypted text is logged.
                        String result = DESedeEncrypt.decrypt("YOUR_DESEDE_KEY", data.getResult());
                        DayBillClassificationListBean bean = new Gson().fromJson(result, DayBillClassificationListBean.class);
                        Timber.e("result = " + result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to RxObserver's own error handling; no view method is called on
                // failure.
                super.onError(e);
            }
        });
    }

    /**
     * The server key is "settleDate", but the activity passes the same yyyy-MM-dd string it uses
     * for chkAccountDate.
     */
    public void getSettleDetail(String settleDate, String merchantCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("settleDate", settleDate);
        map.put("mCode", merchantCode);
        myApi.getSettleDetail(Constant.encryptMap(map))
                .compose(RxUtils.applySchedulersLifeCycle(getView())).subscribe(new RxObserver<Data<String>>() {
            @Override
            public void onNext(Data<String> data) {
                if (checkJsonCode(data, false)) {
                    try {
                        String result = DESedeEncrypt.decrypt("YOUR_DESEDE_KEY", data.getResult());
                        AboutSettlementListBean response = new Gson().fromJson(result, AboutSettlementListBean.class);
                        Timber.e("result = " + result);
                        // response can be null when the decrypted text is empty, and the
                        // activity's onSuccess treats that like an empty list.
                        getView().onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
