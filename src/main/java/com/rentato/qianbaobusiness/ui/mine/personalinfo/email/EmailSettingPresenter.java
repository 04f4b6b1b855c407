/*
 * Sends an email change to the server and reports success to the view. setUserEmail puts "email"
 * and "userNo" in a map and calls MyApi. It applies RxUtils schedulers tied to the view's
 * lifecycle, and calls setUserEmailSuccess only when checkJsonCode accepts the response.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EmailSettingPresenter extends RxMvpPresenter<EmailSettingView> {

    MyApi mApi;

    @Inject
    public EmailSettingPresenter(MyApi api) {
        mApi = api;
    }

    public void setUserEmail(String email, String userNo) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("userNo", userNo);
        mApi.setUserEmail(map)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        super.onNext(data);
                        // If checkJsonCode rejects the response, the method returns here and the
                        // view gets no callback, so the screen stays open.
                        if (!checkJsonCode(data, true)) return;

                        EmailSettingPresenter.this.getView().setUserEmailSuccess();
                    }
                });
    }
}
