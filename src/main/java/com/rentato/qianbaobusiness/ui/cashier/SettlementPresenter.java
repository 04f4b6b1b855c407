/*
 * Runs two settlement queries against the injected BossApi and hands the decoded results to the
 * attached SettlementView. The first sends the merchant code through Constant.encryptMap. The
 * second serializes its paging and date arguments to JSON and Triple-DES encrypts them into a
 * single "context" field. Both responses carry an encrypted JSON string, which is decrypted with
 * the same key and parsed with Gson before the view is called. Both calls read getView() when the
 * request is built and again in their callbacks.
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
import com.rentato.qianbaobusiness.json.RequestBean;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;
import com.rentato.qianbaobusiness.json.UnCheckedListBean;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class SettlementPresenter extends RxMvpPresenter<SettlementView> {

    /**
     * One key is shared by all three operations: encrypting the page request and decrypting both
     * responses.
     */
    private static final String DES_KEY = "YOUR_DES_KEY";

    BossApi bossApi;

    @Inject
    public SettlementPresenter(BossApi bossApi) {
        this.bossApi = bossApi;
    }


    /**
     * Requests the unchecked summary for one merchant code and passes only the first entry of the
     * decoded list to onSuccess.
     */
    public void queryDaysUnCheck(String mCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mCode", mCode);
        bossApi.queryDaysUnCheck(Constant.encryptMap(map))
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<String>>() {
                    @Override
                    public void onNext(Data<String> stringData) {
                        // Only responses that pass checkJsonCode reach decoding. An exception from
                        // decrypting, parsing or get(0) is caught, so in that case the view
                        // receives no callback.
                        if (RxObserver.checkJsonCode(stringData, false)) {
                            try {
                                String result = DESedeEncrypt.decrypt(DES_KEY, stringData.getResult());
                                UnCheckedListBean unCheckedListBean = new Gson().fromJson(result, UnCheckedListBean.class);
                                Timber.e("result = " + result);
                                getView().onSuccess(unCheckedListBean.get(0));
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


    /**
     * Pages through settled records for one merchant between beginDate and endDate; the five
     * arguments are packed into a RequestBean in that order before encryption.
     */
    public void queryColtCheckedPage(String mCode,int pageNum,int pageSize,String beginDate,String endDate) {
        RequestBean requestBean = new RequestBean(mCode,pageNum,pageSize,beginDate,endDate);
        String result = "";
        try {
            result = DESedeEncrypt.encrypt(DES_KEY, new Gson().toJson(requestBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        // The encrypted JSON is the only request field, so none of the arguments reach the server
        // in plain form.
        map.put("context", result);
        bossApi.queryColtCheckedPage(map)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<String>>() {
                    @Override
                    public void onComplete() {
                        getView().onComplete();
                    }

                    @Override
                    public void onNext(Data<String> stringData) {
                        if (RxObserver.checkJsonCode(stringData, false)) {
                            try {
                                String result = DESedeEncrypt.decrypt(DES_KEY, stringData.getResult());
                                SettlementDetailBean settlementDetailBean = new Gson().fromJson(result, SettlementDetailBean.class);
                                Timber.e("result = " + result);
                                getView().onPageSuccess(settlementDetailBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                         getView().getError(e);
                    }
                });
    }
}
