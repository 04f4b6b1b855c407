/*
 * Presents the login flow between MyApi and LoginView. requestSmsCode disables the send button,
 * posts the phone, and on an accepted response runs a 60-second countdown that ends by offering a
 * resend; failures re-enable the button. requestLogin builds the login parameters, including a
 * push audience, then chains the requests in order. First it logs in and stores the token, then
 * fetches and stores the user info and phone, then fetches and stores the shop list and reports
 * success. The loading dialog is shown on subscribe and closed when the chain ends.
 */
package com.rentato.qianbaobusiness.ui.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.DigestUtils;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.json.UserTokenInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LoginPresent extends RxMvpPresenter<LoginView> {
    MyApi mMyApi;

    @Inject
    public LoginPresent(MyApi myApi) {
        this.mMyApi = myApi;
    }

    public void requestSmsCode(String phone) {

        // Disabled before the request so it cannot be sent again while pending; both the
        // rejected-response branch and onError turn it back on.
        getView().disableValidateCodeButton();
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        mMyApi.getSmsCode(params)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(@NonNull Data data) {
                        if (checkJsonCode(data, true)) {
                            countValidateCode();
                        } else {
                            getView().enableValidateCodeButton();

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        getView().enableValidateCodeButton();
                    }
                });
    }

    private void countValidateCode() {

        // interval(0, 1s) emits 0 at once and then 1, 2, and so on.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Long>() {
                    // Captured in onSubscribe so onNext can stop the timer itself once the
                    // countdown is over.
                    Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        disposable = d;

                    }

                    @Override
                    public void onNext(Long aLong) {

                        // Tick 0 shows 60 and tick 59 shows 1. At tick 60 the timer is disposed
                        // and the view switches to the resend label, so the user waits 60 seconds
                        // in all.
                        if (aLong < 60) {
                            getView().countValidateCodeButton(60 - aLong);
                        } else {

                            if (!disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            getView().resendValidateCodeButton();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().resendValidateCodeButton();

                    }
                });


    }

    /**
     * The password argument carries the SMS code typed by the user; passType is "0" when phone is
     * in phones and "1" otherwise.
     */
    public void requestLogin(String phone, String password, List<String> phones) {

        Map<String, String> params = new HashMap<>();
        params.put("userName", phone);
        params.put("password", password);
        if(phones.contains(phone)){
            params.put("passType", "0");
        }else{
            params.put("passType", "1");
        }
        // Only a push config of exactly "1" uses channel "1" with the cloud push device id. An
        // empty config or any other value uses channel "0" with md5Hex of the phone joined to the
        // device id.
        if(!TextUtils.isEmpty(Global.getPushConfig())){
            if(Global.getPushConfig().equals("1")){
                params.put("audienceChannel", "1");
                params.put("audience", PushServiceFactory.getCloudPushService().getDeviceId());
            }else{
                params.put("audienceChannel", "0");
                params.put("audience", DigestUtils.md5Hex(phone+ DeviceUuid.getDeviceId(Global.getContext())));//md5(手机号 + deviceId)，唯一标示一个设备
            }
        }else{
            params.put("audienceChannel", "0");
            params.put("audience", DigestUtils.md5Hex(phone+ DeviceUuid.getDeviceId(Global.getContext())));//md5(手机号 + deviceId)，唯一标示一个设备
        }
        // The first subscribeOn is nearest the source, so the login request subscribes on the io
        // scheduler. The doOnSubscribe below runs under the later main-thread subscribeOn, so
        // showLoadingDialog is called on the main thread.
        mMyApi.requestLogin(params)
                .subscribeOn(Schedulers.io())//schedules where the upstream will run 被观察者在io线程里
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getView().showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//订阅在主线程上
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<UserTokenInfo>>() {
                    @Override
                    public void accept(@NonNull Data<UserTokenInfo> userTokenInfoData) throws Exception {
                        // Runs on the main thread after observeOn; the token is stored before
                        // getUserinfo is requested in the next step.
                        boolean res = RxObserver.checkJsonCode(userTokenInfoData, true);
                        if(res){
                            Global.setUserTokenInfo(userTokenInfoData.getResult());
                        }
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(new Function<Data<UserTokenInfo>, Observable<Data<UserInfo>>>() {
                    @Override
                    public Observable<Data<UserInfo>> apply(@NonNull Data<UserTokenInfo> userTokenInfoData) throws Exception {
                        // The same login response is checked again; only a passing one moves on to
                        // the user-info request.
                        boolean res = RxObserver.checkJsonCode(userTokenInfoData, false);
                        if(res){
                            return mMyApi.getUserinfo();
                        }
                        return null;
                    }
                })
                .flatMap(new Function<Data<UserInfo>,Observable<Data<ShopListInfo>>>() {
                    @Override
                    public Observable<Data<ShopListInfo>> apply(Data<UserInfo> userInfoData) throws Exception {
                        boolean res = RxObserver.checkJsonCode(userInfoData, false);
                        if(res){

                            // The user info and phone are saved before the shop list is requested.
                            // LoginActivity later reads this phone back to prefill its field.
                            Global.setUserInfoBean(userInfoData.getResult());
                            Global.setUsrePhotoNumber(phone);
                            return mMyApi.getUserShopListInfo();
                        }
                        return null;
                    }
                })
                .compose(RxUtils.applySchedulersLifeCycle(getView())).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().closeLoadingDialog();
                    }
                })
                .subscribe(new RxObserver<Data<ShopListInfo>>() {
                    @Override
                    public void onNext(@NonNull Data<ShopListInfo> dataShopListInfo) {
                        // Success is reported only when the shop-list response passes its check; a
                        // rejected shop list calls no view method here.
                        boolean res = checkJsonCode(dataShopListInfo, true);
                        if(res){
                            Global.setShopListInfo(dataShopListInfo.getResult());
                            getView().OnLoginInfo(true);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // An error at any step of the chain, including the earlier requests, ends
                        // up here and reports failure.
                        getView().OnLoginInfo(false);

                    }
                });
    }
}
