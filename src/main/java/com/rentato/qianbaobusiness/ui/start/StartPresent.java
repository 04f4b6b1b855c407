/*
 * Loads the start screen's data and reports the outcome to a StartView: a version check, an
 * APK-style file download through DownloadManager, and a chained login refresh. The refresh chain
 * in requestUserInfo runs four steps in fixed order (server time, token refresh when needed, user
 * info, shop list). An integer status code passes from each step to the next, and results are
 * stored into Global as they arrive. Once a step yields SERVER_DATE_EXCEPTION, each later step
 * emits that code again without a network call, so the view gets one success or one error
 * callback.
 */
package com.rentato.qianbaobusiness.ui.start;

import android.support.annotation.NonNull;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.download.DownloadException;
import com.welrevo.download.DownloadManager;
import com.welrevo.download.downinterfaceimpl.SimpleDownLoadCallBack;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Constant;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.json.ServerTime;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.json.UserTokenInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

public class StartPresent extends RxMvpPresenter<StartView> {
    MyApi mMyApi;
    /**
     * Status codes for the requestUserInfo chain. SERVER_TIME_EXPIRE and SERVER_TIME_NOT_EXPIRE
     * only travel from the server-time step to the token step. Only SERVER_DATE_NORMAL reaching
     * the subscriber counts as success.
     */
    public static final int SERVER_DATE_NORMAL = 0x00001000;
    public static final int SERVER_DATE_EXCEPTION = 0x00001001;
    public static final int SERVER_TIME_EXPIRE = 0x00001002;
    public static final int SERVER_TIME_NOT_EXPIRE = 0x00001003;
    @Inject
    public StartPresent(MyApi myApi){
        mMyApi = myApi;
    }
    /**
     * Sends the Constant.ANDROIDVERSION class code to the update endpoint. The view receives
     * OnVersionUpdate with the result when the response passes checkJsonCode. A failed code check
     * and a transport error both end in OnVersionUpdateError.
     */
    public void checkUpdate() {
        HashMap<String,String> param = new HashMap<>();
        param.put("classcode", Constant.ANDROIDVERSION);
        mMyApi.checkUpdate(param)
                .compose(RxUtils.<Data<CheckUpdate>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CheckUpdate>>() {
                    @Override
                    public void onNext(@NonNull Data<CheckUpdate> checkUpdateData) {
                        if (RxObserver.checkJsonCode(checkUpdateData, true)) {
                            getView().OnVersionUpdate(checkUpdateData.getResult());
                        }else {
                            getView().OnVersionUpdateError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().OnVersionUpdateError();
                    }
                });
    }

    /**
     * Downloads url into a File at path under downloadId and forwards progress, completion and
     * failure to the view. Each callback checks for a null view first, so events that arrive with
     * no view attached are dropped.
     */
    public void requestDownload(String url,String path,String downloadId){
        DownloadManager.getInstance().download(url, new File(path), downloadId, false, new SimpleDownLoadCallBack() {

            @Override
            public void onProgress(long cur, long total, int progress) {
                if (getView() != null)
                getView().downloadProgress(progress);
            }

            @Override
            public void onCompleted(File file) {
                if (getView() != null)
                getView().downloadCompleted();
            }

            @Override
            public void onFailed(DownloadException e) {
                if (getView() != null)
                getView().downloadFailed();
            }
        });
    }

    /**
     * These four getters return requests without schedulers. requestUserInfo applies schedulers
     * and lifecycle once, to the whole chain.
     */
    public Observable<Data<ServerTime>> getServiceTime() {
        return mMyApi.getServerTime();
    }

    public Observable<Data<UserTokenInfo>> refreshToken() {
        HashMap<String,String> param = new HashMap<>();
        // Reads the refresh token from Global at call time, so Global must already hold token info
        // when this runs.
        param.put("rf_token", Global.getUserTokenInfo().getRf_token());
        return mMyApi.refreshToken(param);
    }
    public Observable<Data<UserInfo>> getUserInfo() {
        return mMyApi.getUserinfo();
    }
    public Observable<Data<ShopListInfo>> getUserShopListInfo() {
        return mMyApi.getUserShopListInfo();
    }

    /**
     * Runs the login refresh: map server time to a status code, then flatMap through the token,
     * user-info and shop-list steps. Each step receives the previous code and returns an
     * Observable of the next one. A thrown error, such as a server time that Long.parseLong cannot
     * parse, skips the remaining steps and goes to onError.
     */
    public void requestUserInfo() {
        getServiceTime().map(new Function<Data<ServerTime>, Integer>() {
            @Override
            public Integer apply(@NonNull Data<ServerTime> serverTimeData) throws Exception {
                return  doneServiceTime(serverTimeData);
            }
        }).flatMap(new Function<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> apply(@NonNull Integer integer) throws Exception {
                return doneRefreshToken(integer);
            }
        }).flatMap(new Function<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> apply(@NonNull Integer integer) throws Exception {
                return doneuseInfo(integer);
            }
        }).flatMap(new Function<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> apply(Integer integer) throws Exception {
                return doneuseShoplisInfo(integer);
            }
        }).compose(RxUtils.<Integer>applySchedulersLifeCycle(getView()))
        .subscribe(new RxObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer num) {
                // Any code except SERVER_DATE_NORMAL, including an expire code that never reached
                // the token step, is reported as OnUserInfoError.
                if (num == SERVER_DATE_NORMAL){
                    getView().OnUserInfoSuccess();
                }else {
                   getView().OnUserInfoError();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                getView().OnUserInfoError();
            }
        });
    }
    /**
     * Decides whether the stored token needs a refresh. It adds three days of seconds to the
     * server time and compares the sum with the token's expiry. Example: server time 1,000,000
     * gives 1,259,200. An expiry of 1,200,000 yields SERVER_TIME_EXPIRE, while 1,300,000 yields
     * SERVER_TIME_NOT_EXPIRE. A response failing checkJsonCode yields SERVER_DATE_EXCEPTION.
     */
    private Integer doneServiceTime(@NonNull Data<ServerTime> serverTimeData) {
        if (RxObserver.checkJsonCode(serverTimeData,false)){
            long current_server_time = Long.parseLong(serverTimeData.getResult().getCurrent_server_time());
            // token counts as expiring when it runs out within three days (seconds)
            long prev_server_time = 3*24*60*60 + current_server_time;
            // A missing expiry becomes 0, which is always below the sum, so the token is then
            // always treated as expiring and refreshed.
            long rftokenexpireat = Global.getUserTokenInfo().getToken_expire_at()!=null?Long.parseLong(Global.getUserTokenInfo().getToken_expire_at()):0;
            if (prev_server_time > rftokenexpireat) {
                return SERVER_TIME_EXPIRE;
            }else {
                return SERVER_TIME_NOT_EXPIRE;
            }
        }else {
            return SERVER_DATE_EXCEPTION;
        }
    }

    /**
     * Only SERVER_TIME_EXPIRE triggers the refresh request. NOT_EXPIRE is turned into
     * SERVER_DATE_NORMAL with no request, and any other code passes on as SERVER_DATE_EXCEPTION.
     */
    private Observable<Integer> doneRefreshToken(@NonNull Integer num) {
        if (num == SERVER_TIME_EXPIRE) {
            return refreshToken().map(new Function<Data<UserTokenInfo>, Integer>() {
                @Override
                public Integer apply(@NonNull Data<UserTokenInfo> userTokenInfoData) throws Exception {
                    if (RxObserver.checkJsonCode(userTokenInfoData,false)){
                        // Stores the new token info in Global before the user-info step
                        // subscribes.
                        Global.setUserTokenInfo(userTokenInfoData.getResult());
                        return SERVER_DATE_NORMAL;
                    }else {
                        return SERVER_DATE_EXCEPTION;
                    }
                }
            });

        }else if (num == SERVER_TIME_NOT_EXPIRE) {
            return Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(SERVER_DATE_NORMAL);
                    emitter.onComplete();
                }
            });
        }else {
            return Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(SERVER_DATE_EXCEPTION);
                    emitter.onComplete();
                }
            });
        }
    }
    /**
     * Fetches user info only after a SERVER_DATE_NORMAL code and stores it in Global on success.
     * Otherwise it emits SERVER_DATE_EXCEPTION without a request.
     */
    private Observable<Integer> doneuseInfo(@NonNull Integer num) {
        if (num == SERVER_DATE_NORMAL) {
            return getUserInfo().map(new Function<Data<UserInfo>, Integer>() {
                @Override
                public Integer apply(@NonNull Data<UserInfo> userInfoData) throws Exception {
                    if (RxObserver.checkJsonCode(userInfoData,false)) {
                        Global.setUserInfoBean(userInfoData.getResult());
                        return SERVER_DATE_NORMAL;
                    }else {
                        return SERVER_DATE_EXCEPTION;
                    }
                }
            });
        }else {
            return Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(SERVER_DATE_EXCEPTION);
                    emitter.onComplete();
                }
            });

        }
    }
    /**
     * Last step: fetches the shop list only after a SERVER_DATE_NORMAL code and stores it in
     * Global. Its code is the one the subscriber in requestUserInfo receives.
     */
    private Observable<Integer> doneuseShoplisInfo(@NonNull Integer num) {
        if (num == SERVER_DATE_NORMAL){
        return getUserShopListInfo().map(new Function<Data<ShopListInfo>, Integer>() {
            @Override
            public Integer apply(@NonNull Data<ShopListInfo> userShopListInfoData) throws Exception {
                if (RxObserver.checkJsonCode(userShopListInfoData,false)) {
                    Global.setShopListInfo(userShopListInfoData.getResult());
                    return SERVER_DATE_NORMAL;
                }else {
                    return SERVER_DATE_EXCEPTION;
                }
            }
        });}else {
            return  Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(SERVER_DATE_EXCEPTION);
                    emitter.onComplete();
                }
            });
        }
    }

}
