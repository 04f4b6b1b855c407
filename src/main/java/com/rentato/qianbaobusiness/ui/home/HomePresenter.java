/*
 * Runs the home screen's network requests through MyApi. Each request is composed with
 * RxUtils.applySchedulersLifeCycle on the view, and results go back through HomeView callbacks or
 * into Global. The push config flow asks for the channel by city code and later uploads the chosen
 * channel with this device's audience id. The advert flow downloads the first advert image and
 * saves it under the cache directory, replacing the previous file. When the advert has no image
 * URL, the cached file is deleted.
 */
package com.rentato.qianbaobusiness.ui.home;

import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.welrevo.base.BaseApplication;
import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.dagger.help.GlideApp;
import com.welrevo.utils.DeviceUuid;
import com.welrevo.utils.DigestUtils;
import com.welrevo.utils.FileUtils;
import com.welrevo.utils.ImageUtils;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.StringUtils;
import com.welrevo.utils.ThreadUtils;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.jpush.JPushBizutils;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rentato.qianbaobusiness.json.AlphaZone;
import com.rentato.qianbaobusiness.json.ChannelBean;
import com.rentato.qianbaobusiness.json.MerchantAdvertsBean;
import com.rentato.qianbaobusiness.json.UnPayinfoParentBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

public class HomePresenter extends RxMvpPresenter<HomeView> {

    /**
     * Set once by the injected constructor and used by every request.
     */
    MyApi mApi;

    @Inject
    public HomePresenter(MyApi api) {
        mApi = api;

    }

    /**
     * 获取app推送开关
     */
    public void getAppPushconfig() {
        HashMap<String, String> map = new HashMap();
        // A missing city code is sent as an empty string so the key is always present.
        map.put("cityCode", StringUtils.isEmpty(Global.getMyLocation().getCityCode()) ? "" :
                Global.getMyLocation().getCityCode());

        mApi.getAppPushconfig(map)
                .compose(RxUtils.<Data<ChannelBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<ChannelBean>>() {
                    @Override
                    public void onNext(Data<ChannelBean> bean) {
                        // Only a successful code passes the result on. A bad code or an error
                        // reports false with null, which makes the activity use its saved or
                        // default channel.
                        if (RxObserver.checkJsonCode(bean, false)) {
                            getView().onAppPushConfig(true, bean.getResult());
                        } else {
                            getView().onAppPushConfig(false, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onAppPushConfig(false, null);
                    }
                });
    }

    /**
     * 上传推送开关
     */
    public void updataAppPushconfig(String push) {
        HashMap map = new HashMap();
        map.put("type", "01");
        map.put("audienceChannel", push);
        // The audience id depends on the channel. For "1" it is the cloud push device id.
        // Otherwise it is the MD5 hex of the user's mobile number followed by the device id, and
        // JPush is started.
        if (push.equals("1")) {
            //使用阿里云
            map.put("audience", PushServiceFactory.getCloudPushService().getDeviceId());
        } else {
            //使用极光
            map.put("audience", DigestUtils.md5Hex(Global.getUserInfoBean().getUser().getMobile() + DeviceUuid.getDeviceId(Global.getContext())));
            //初始化极光
            JPushBizutils.initJPush();
        }
        // The upload result and any error are ignored.
        mApi.updataAppPushconfig(map).compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 获取Alpha站城市编码
     */
    public void getAppAlphaZone() {
        HashMap map = new HashMap();
        map.put("classcode", "BUSINESS_OUTSIDE_PARAM");
        mApi.getAppAlphaZone(map).compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<AlphaZone>>() {
                    @Override
                    public void onNext(Data<AlphaZone> data) {
                        if (RxObserver.checkJsonCode(data, false)) {
                            // The Alpha city code is stored and the view notified only on a
                            // successful code; other responses are dropped.
                            Global.setAlphaZone(data.getResult().getAlphacitycode());
                            getView().AlphaZone();

                        }
                    }
                });
    }


    /**
     * 获取广告
     */
    public void getAppAdvertImg() {
        HashMap map = new HashMap();
        map.put("positionId", "20180621119455");
        mApi.getAppAdvertImg(map).compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<MerchantAdvertsBean>>() {
                    @Override
                    public void onNext(Data<MerchantAdvertsBean> data) {
                        // Needs a successful code and a non-empty advert list, and uses only the
                        // first advert.
                        if (RxObserver.checkJsonCode(data, false) && data.getResult().getAdverts() != null && data.getResult().getAdverts().size() > 0) {
                            MerchantAdvertsBean.AdvertsBean bean = data.getResult().getAdverts().get(0);
                            // An advert with an empty image URL removes any previously cached
                            // image file.
                            if (StringUtils.isEmpty(bean.getImageUrl())) {
                                try {
                                    if (FileUtils.isExistingFile(new File(Global.getAdvertFilePath())))
                                        FileUtils.delete(Global.getAdvertFilePath());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // Loads with the application context, so the download is not tied
                                // to this screen's lifecycle.
                                GlideApp.with(Global.getContext())
                                        .load(bean.getImageUrl())
                                        .into(new SimpleTarget<BitmapDrawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull BitmapDrawable resource,
                                                                        @Nullable Transition<? super BitmapDrawable> transition) {
                                                // A recycled bitmap is skipped, so nothing is saved.
                                                if (resource.getBitmap().isRecycled() == false) {
                                                    // Saving runs on a new single-thread executor, off
                                                    // the main thread. The old file is deleted and the
                                                    // stored path replaced only after the new file is
                                                    // written; if saving throws, the old path stays.
                                                    ThreadUtils.newSingleThreadExecutor("").execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                String path = ImageUtils.saveBitmap2File(BaseApplication.getAppComponent().getCacheDir().getAbsolutePath() + "/advert/", resource.getBitmap());
                                                                if (FileUtils.isExistingFile(new File(Global.getAdvertFilePath())))
                                                                    FileUtils.delete(Global.getAdvertFilePath());
                                                                Global.setAdvertFilePath(path);
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }

                                            }
                                        });
                            }


                        }
                    }
                });
    }

    public void getMerchantPaymentInfo(String clearCache) {

        // clearCache goes to the API as given, and HomeActivity passes "0". Unpaid info reaches
        // the view only on a successful code, and errors are ignored.
        mApi.getMerchantPaymentInfo(clearCache)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new Observer<Data<UnPayinfoParentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Data<UnPayinfoParentBean> bean) {
                        if (RxObserver.checkJsonCode(bean, false)) {
                            getView().hasUnPay(bean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
