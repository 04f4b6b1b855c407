/*
 * Turns QR card screen actions into MyApi requests and reports the results to the attached
 * ApplyQrCardView. Each network method builds its parameters, applies the scheduler and lifecycle
 * binding from RxUtils for the current view, and forwards a result only when checkJsonCode accepts
 * the response. The download path does not use MyApi; it goes through DownloadManager and is
 * wrapped in showLoadingDialog and closeLoadingDialog. getOrderById reads an order's status back
 * by its order number.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import android.support.annotation.NonNull;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.download.DownloadException;
import com.welrevo.download.DownloadManager;
import com.welrevo.download.downinterfaceimpl.SimpleDownLoadCallBack;
import com.welrevo.utils.RxUtils;
import com.telterel.config.Constant;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.AliPayResultBean;
import com.rentato.qianbaobusiness.json.ApplyDownLoadCount;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.json.QRCardPayBean;
import com.rentato.qianbaobusiness.json.SaveQrcodeBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ApplyQrcodePresenter extends RxMvpPresenter<ApplyQrCardView> {
    /**
     * Set once through the constructor and shared by every request method except requestDownload.
     */
    MyApi myApi;

    @Inject
    public ApplyQrcodePresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    /***
     * 提交绑定二维码
     */
    public void saveQrcode(String merchantNo) {
        // getView() is read when the chain is built, so a view must be attached before this is
        // called.
        Map<String, String> saveQrMap = new HashMap<>();
        // "type" is always sent as the fixed string "2", alongside the given merchant number.
        saveQrMap.put("type", "2");
        saveQrMap.put("merchantNo", merchantNo);
        myApi.saveQrcode(saveQrMap)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<SaveQrcodeBean>>() {
                    @Override
                    public void onNext(Data<SaveQrcodeBean> dataBeanData) {
                        // onSuccess runs only when checkJsonCode accepts the response; a rejected
                        // response reaches the view through no callback of this method.
                        if (checkJsonCode(dataBeanData,true)) {
                            getView().onSuccess(dataBeanData.getResult());
                        }
                    }
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to RxObserver's own handling; the view gets no dedicated
                        // failure callback here.
                        super.onError(e);
                    }

                });

    }

    /***
     * 下载二维码
     * @param uri
     * @param filePath
     * @param qrcodeName
     */
    public void requestDownload(String uri, String filePath, String qrcodeName) {
        // The dialog is shown before the download starts, and both outcome callbacks close it, but
        // only while a view is still attached.
        getView().showLoadingDialog();
        // filePath is wrapped in a File and passed together with qrcodeName as separate arguments;
        // the false flag goes to DownloadManager unchanged.
        DownloadManager.getInstance().download(uri, new File(filePath), qrcodeName, false, new SimpleDownLoadCallBack() {
            @Override
            public void onProgress(long totalByte, long downloadByte, int position) {

            }

            @Override
            public void onFailed(DownloadException e) {
                // The view may detach while the download runs, so it is checked for null; if it is
                // gone, nothing is reported and the dialog is not closed here.
                if (getView() != null) {
                    getView().downloadFailed();
                    getView().closeLoadingDialog();
                }

            }

            @Override
            public void onCompleted(File file) {
                if (getView() != null) {
                    // Completion is reported before the dialog closes; the downloaded File is not
                    // passed on to the view.
                    getView().downloadCompleted();
                    getView().closeLoadingDialog();
                }

            }

        });
    }

    /***
     * 第三方客户下单
     */
    public void createOrder(String account, String merchant_no, String posNo, String charge_money, String name, String phone, String province, String city, String district, String location) {
        // Maps the arguments onto the request keys: account becomes userNo, charge_money becomes
        // orderAmount, and name, phone and the address parts become the mail* fields. Each value
        // is sent exactly as given.
        HashMap<String, String> createOrderMap = new HashMap<>();
        createOrderMap.put("userNo", account);
        createOrderMap.put("merchantNo", merchant_no);
        createOrderMap.put("posNo", posNo);
        createOrderMap.put("orderAmount", charge_money);
        createOrderMap.put("mailAddressee", name);
        createOrderMap.put("mailProvince", province);
        createOrderMap.put("mailCity", city);
        createOrderMap.put("mailMobile", phone);
        createOrderMap.put("mailDistrict", district);
        createOrderMap.put("mailDetailedAddress", location);
        myApi.createOrder(createOrderMap)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<QRCardPayBean>>() {
                    @Override
                    public void onNext(Data<QRCardPayBean> qrCardPayBeanData) {
                        // Unlike saveQrcode, this call passes false as checkJsonCode's second
                        // argument; only accepted responses reach creatOrderSuccess.
                        if (checkJsonCode(qrCardPayBeanData,false)) {
                            getView().creatOrderSuccess(qrCardPayBeanData.getResult());
                        }
                    }
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 获取下载次数
     */
    public void getQrcodeDownloadCount() {
        // Sends no parameters; a network error is swallowed, so in that case the view receives no
        // callback at all.
        myApi.getQrcodeDownloadCount()
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<ApplyDownLoadCount>>() {
                    @Override
                    public void onNext(Data<ApplyDownLoadCount> applyDownLoadCountData) {
                        if (checkJsonCode(applyDownLoadCountData,true)) {
                            getView().getDownLoadCount(applyDownLoadCountData.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Fetches an order by its number and hands an accepted result to getOrderStatus; as with the
     * download count, network errors produce no callback.
     */
    public void getOrderById(String orderNo) {
        myApi.getOrderById(orderNo)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<AliPayResultBean>>() {
                    @Override
                    public void onNext(Data<AliPayResultBean> aliPayResultBeanData) {
                        if (checkJsonCode(aliPayResultBeanData,false)) {
                            getView().getOrderStatus(aliPayResultBeanData.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /***
     * 版本更新
     */

    public void checkUpdate() {
        // Looks up one parameter, identified by the classcode and paramkey constants; no version
        // value of the app is sent.
        Map<String, String> codeMap = new HashMap<>();
        codeMap.put("classcode", Constant.BUSINESS_OUTSIDE_PARAM);
        codeMap.put("paramkey", Constant.QRCODE_ACCOUNT);
        myApi.checkUpdate(codeMap)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<CheckUpdate>>() {
                    @Override
                    public void onNext(@NonNull Data<CheckUpdate> checkUpdateData) {

                        // Unlike the other requests, a rejected response is also reported, through
                        // OnVersionUpdateError, so the view hears back after success, rejection
                        // and network error alike.
                        if (checkJsonCode(checkUpdateData,true)) {
                            getView().OnVersionUpdate(checkUpdateData.getResult());
                        } else {
                            getView().OnVersionUpdateError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure maps to the same error callback as a rejected response
                        // and skips RxObserver's own onError handling.
                        getView().OnVersionUpdateError();
                    }
                });
    }

}
