/*
 * Runs the network calls behind the balance history screen. queryDaysCheckedPage turns a
 * RequestBean holding the merchant numbers, page and yyyyMMdd range into JSON and DESede-encrypts
 * it. It posts that in a BossRequestBody through BossApi, then decrypts the result and parses it
 * into the list handed to the view's onSuccess, while transport failures go to onError. sendEmail
 * calls MyApi and shows a toast when the reply passes checkJsonCode. Both calls pass the view to
 * RxUtils.applySchedulersLifeCycle before subscribing.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.annotation.SuppressLint;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.AndroidUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.BossApi;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.telterel.utils.DESedeEncrypt;
import com.telterel.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.BalanceAmount2Bean;
import com.rentato.qianbaobusiness.json.BossRequestBody;
import com.rentato.qianbaobusiness.json.EmsStatus;
import com.rentato.qianbaobusiness.json.RequestBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class HistoryBalancePresenter extends RxMvpPresenter<HistoryBalanceView> {
    MyApi myApi;
    BossApi bossApi;

    @Inject
    public HistoryBalancePresenter(MyApi myApi, BossApi bossApi) {
        this.bossApi = bossApi;
        this.myApi = myApi;
    }

    public void queryDaysCheckedPage(String mcode, int pageNum, int pageSize, String start, String end) {
        RequestBean requestBean = new RequestBean(mcode, pageNum, pageSize, start, end);
        requestBean.setmCode(mcode);
        requestBean.setPageNum(pageNum);
        requestBean.setPageSize(pageSize);
        requestBean.setStartTime(start);
        requestBean.setEndTime(end);
        String iniJson = JsonUtil.toJson(requestBean);
        Timber.e("request " + iniJson);
        // the request is not sent if encryption fails
        String encryptedJson;
        try {
            encryptedJson = DESedeEncrypt.encrypt("YOUR_DESEDE_KEY", iniJson);
        } catch (Exception e) {
            e.printStackTrace();
            // Reporting to the view lets it stop the refresh spinner or roll pageNum back, as it
            // does for a network error.
            getView().onError(e);
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("context", encryptedJson);
        BossRequestBody body = new BossRequestBody(encryptedJson);
        bossApi.queryDaysCheckedPage(body).compose(RxUtils.<Data<String>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<String>>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(Data<String> stringData) {
                        // Only a reply that checkJsonCode accepts is decrypted; otherwise neither
                        // view callback runs.
                        if (checkJsonCode(stringData, true)) {
                            try {
                                // The result field is itself encrypted with the same key and
                                // decrypts to a JSON array.
                                String result = DESedeEncrypt.decrypt("YOUR_DESEDE_KEY", stringData.getResult().toString());
                                Timber.e("result = " + result);
                                List<BalanceAmount2Bean> bills;
                                Gson gson = new Gson();
                                // The TypeToken keeps the element type that List loses to erasure,
                                // so Gson builds BalanceAmount2Bean objects; Gson returns null for
                                // empty input, and onSuccess ignores a null list.
                                bills = gson.fromJson(result, new TypeToken<List<BalanceAmount2Bean>>() {
                                }.getType());
                                getView().onSuccess(bills);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and stream errors reach the activity, which closes its refresh
                        // or load-more state.
                        getView().onError(e);
                    }
                });

    }

    public void sendEmail(String type, String accountDateBegin, String accountDateEnd, String posMerchantNo, String userNo, String Account) {
        myApi.sendEmail(type, accountDateBegin, accountDateEnd, posMerchantNo, userNo, Account)
                .compose(RxUtils.<Data<EmsStatus>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<EmsStatus>>() {
                    @Override
                    public void onNext(Data<EmsStatus> stringData) {

                        // A success toast shows only when checkJsonCode accepts the reply; this
                        // call passes false as the second argument, where the list query passes
                        // true.
                        if (checkJsonCode(stringData, false)) {
                            ToastUtils.showLongToast(AndroidUtils.getContext().getResources().getString(R.string.send_success));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("1111");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
