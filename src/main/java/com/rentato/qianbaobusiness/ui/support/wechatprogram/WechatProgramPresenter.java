/*
 * Makes the three server calls the WeChat program screen needs and reports the results to its
 * view. Each call runs through RxUtils.applySchedulersLifeCycle with the view. Only a response
 * that passes checkJsonCode reaches checkQrcodeUI or updateQrcodeUi, and errors go to RxObserver's
 * handling. The existence check and code creation send every WeChat app merchant number as one
 * comma-separated string, while fetching a code sends only the chosen merchant.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.text.TextUtils;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.json.WechatAppExistsBean;
import com.rentato.qianbaobusiness.json.WechatAppQrBean;

import javax.inject.Inject;

public class WechatProgramPresenter extends RxMvpPresenter<WechatProgramView> {

    MyApi mApi;

    @Inject
    public WechatProgramPresenter(MyApi api) {
        mApi = api;
    }

    /**
     * Asks whether the listed merchants already have a mini program; the boolean result decides
     * which layout the view shows.
     */
    public void checkWechatQrcode() {
        mApi.checkWechatQrcode(getMerchantListString())
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<WechatAppExistsBean>>() {
                    @Override
                    public void onNext(Data<WechatAppExistsBean> restData) {
                        super.onNext(restData);
                        if (checkJsonCode(restData, false)) {
                            getView().checkQrcodeUI(restData.getResult().isIssigned());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the code for one merchant; it is called after a positive check and after switching
     * shops.
     */
    public void getWechatQrcode(String mMerchantNo) {
        mApi.getWechatQrcode(mMerchantNo)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<WechatAppQrBean>>() {
                    @Override
                    public void onNext(Data<WechatAppQrBean> restData) {
                        super.onNext(restData);
                        if (checkJsonCode(restData, false)) {
                            getView().updateQrcodeUi(restData.getResult().getQrcode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the full merchant list plus the chosen merchant. The created code URL goes to the same
     * updateQrcodeUi that a fetch uses.
     */
    public void creatQrcode(String mMerchantNo) {
        mApi.creatQrcode(getMerchantListString(),mMerchantNo)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<WechatAppQrBean>>() {
                    @Override
                    public void onNext(Data<WechatAppQrBean> restData) {
                        super.onNext(restData);
                        if (checkJsonCode(restData, false)) {
                            getView().updateQrcodeUi(restData.getResult().getQrcode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Joins merchant numbers with commas by appending a comma after each one and then cutting at
     * the last comma. For example, "001" and "002" build "001,002,"; lastIndexOf gives 7, and
     * subSequence(0, 7) returns "001,002". An empty list yields an empty string.
     */
    private String getMerchantListString() {
        StringBuilder sb = new StringBuilder();
        for (MerchantInfo info : Global.getWechatAppInfos()) {
            sb.append(info.merchantNo).append(",");
        }

        // This guard covers the empty list, where lastIndexOf would return -1 and subSequence
        // would throw.
        if (!TextUtils.isEmpty(sb)) {
            CharSequence substring = sb.subSequence(0, sb.lastIndexOf(","));
            return substring.toString();
        }
        return "";
    }
}
