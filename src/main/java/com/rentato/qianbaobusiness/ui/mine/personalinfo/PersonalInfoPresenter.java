/*
 * Presenter for the profile screen. It sends logout and push-audience requests through MyApi and
 * reports results to the view; updatePushAudience is what the screen calls on logout, and it
 * always ends in logoutSuccess.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PersonalInfoPresenter extends RxMvpPresenter<PersonalInfoView> {
    MyApi mApi;

    @Inject
    public PersonalInfoPresenter(MyApi api) {
        mApi = api;
    }

    /**
     * Sends the logout request and, when checkJsonCode accepts the response, calls logoutSuccess
     * and then updatePushAudience, which calls logoutSuccess again when it finishes. A rejected
     * code or a stream error goes to onNetError instead.
     */
    public void logOut() {
        mApi.logOut().compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data bean) {
                        // The super calls let RxObserver do its own handling before the view is
                        // told.
                        super.onNext(bean);
                        if(RxObserver.checkJsonCode(bean, true)){
                            getView().logoutSuccess();
                            updatePushAudience();
                        }else {
                            getView().onNetError();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onNetError();
                    }
                });
    }

    /**
     * Sends type "02" together with the stored alias as the audience. It does not inspect the
     * reply: both a response and an error end in logoutSuccess, so logout is not blocked by this
     * request.
     */
    public void updatePushAudience() {
        Map<String, String> param = new HashMap<>();
        param.put("type","02");
        // The alias is read from Global at call time, so it must be read before any logout
        // handling clears it.
        param.put("audience", Global.getsJpushAlias());
        mApi.updatePushAudience(param)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data Data) {
                        super.onNext(Data);
                        getView().logoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().logoutSuccess();
                    }
                });
    }

}
