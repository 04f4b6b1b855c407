/*
 * Drives the QR code binding screen: each public method sends one MyApi request on schedulers tied
 * to the view's lifecycle, checks the reply with checkJsonCode, and passes the result to one
 * BindQrCodeView callback. requestDownload works in two steps when no image URL is known yet: it
 * asks the server to save the QR code, reports the returned actualUrl, and then downloads that
 * file. When a URL is already given it downloads straight away. Download callbacks are not part of
 * the Rx chain, so each one checks getView() for null before reporting. The injected MyApi is the
 * only shared state.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.text.TextUtils;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.download.DownloadException;
import com.welrevo.download.DownloadManager;
import com.welrevo.download.downinterfaceimpl.SimpleDownLoadCallBack;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.MerchantQrCodeBean;
import com.rentato.qianbaobusiness.json.QrBean;
import com.rentato.qianbaobusiness.json.SaveQrcodeBean;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

public class BindQrCodePresenter extends RxMvpPresenter<BindQrCodeView> {
    /**
     * Set once by the constructor; every request in this presenter goes through it.
     */
    MyApi myApi;

    @Inject
    public BindQrCodePresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    /**
     * The first argument is sent as posMerchantNo and posId is sent as merchantNo, so callers must
     * pass the arguments in that order.
     */
    public void findMerchantQrcodeList(String posMerchantNo, String posId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("posMerchantNo", posMerchantNo);
        map.put("merchantNo", posId);

        myApi.findMerchantQrcodeList(map).compose(RxUtils.<Data<MerchantQrCodeBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<MerchantQrCodeBean>>() {
                    @Override
                    public void onNext(Data<MerchantQrCodeBean> data) {
                        // Only a reply that passes checkJsonCode reaches the view; any other reply
                        // leaves the UI untouched.
                        if (checkJsonCode(data, true)) {
                            getView().updateUI(data.getResult());

                        }
                    }
                });
    }

    public void requestDownload(String url, String saveDir, String downLoadApkFileName, String qrcode, String merchantNo) {
        // A null or empty url means there is no saved image yet, so saveQrcode is called first
        // with type "1", the qrcode and the merchantNo to get one.
        if (TextUtils.isEmpty(url)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("qrcode", qrcode);
            map.put("merchantNo", merchantNo);
            myApi.saveQrcode(map).compose(RxUtils.<Data<SaveQrcodeBean>>applySchedulersLifeCycle(getView()))
                    .subscribe(new RxObserver<Data<SaveQrcodeBean>>() {
                        @Override
                        public void onNext(Data<SaveQrcodeBean> data) {
                            if (checkJsonCode(data, true)) {
                                // The view receives actualUrl before the download starts, and
                                // DownloadManager is then given the same URL.
                                getView().updateUrl(data.getResult().actualUrl);
                                // saveDir is wrapped in a File, and downLoadApkFileName names the
                                // file written inside it.
                                DownloadManager.getInstance().download(data.getResult().actualUrl, new File(saveDir),
                                        downLoadApkFileName, false, new SimpleDownLoadCallBack() {
                                            @Override
                                            public void onProgress(long totalBytes, long currentBytes, int progress) {
                                                // The download can still report after the view has
                                                // detached, so progress is forwarded only while a
                                                // view is attached.
                                                if (getView() != null) {
                                                    getView().downloadProgress(progress);
                                                }
                                            }

                                            @Override
                                            public void onCompleted(File file) {
                                                if (getView() != null) {
                                                    getView().downloadCompleted();
                                                }
                                            }

                                            @Override
                                            public void onFailed(DownloadException e) {
                                                if (getView() != null) {
                                                    getView().downloadFailed();
                                                }
                                            }
                                        });
                            }
                        }
                    });
        } else {
            // Same download and callbacks as the branch above, without the save request because
            // the URL is already known.
            DownloadManager.getInstance().download(url, new File(saveDir), downLoadApkFileName, false,
                    new SimpleDownLoadCallBack() {
                        @Override
                        public void onProgress(long totalBytes, long currentBytes, int progress) {
                            if (getView() != null) {
                                getView().downloadProgress(progress);
                            }
                        }

                        @Override
                        public void onCompleted(File file) {
                            if (getView() != null) {
                                getView().downloadCompleted();
                            }
                        }

                        @Override
                        public void onFailed(DownloadException e) {
                            if (getView() != null) {
                                getView().downloadFailed();
                            }
                        }
                    });
        }
    }

    /**
     * Only bean.id is sent to the server. The whole bean is handed back to notifyAdapter on
     * success, which is why it is final and captured by the observer.
     */
    public void merchantQrcodeRemoveBind(final QrBean bean) {
        myApi.merchantQrcodeRemoveBind(bean.id)
                .compose(RxUtils.<Data>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data o) {
                        if (RxObserver.checkJsonCode(o, true)) {
                            getView().notifyAdapter(bean);
                        }
                    }
                });
    }

    /**
     * Both values are sent as given. Success carries no payload and only triggers
     * bindQrCodeSuccess.
     */
    public void merchantQrcodeBind(String qrCodeNo, String qrIndex) {
        myApi.merchantQrcodeBind(qrCodeNo, qrIndex)
                .compose(RxUtils.<Data>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data>() {
                    @Override
                    public void onNext(Data o) {
                        if (RxObserver.checkJsonCode(o, true)) {
                            getView().bindQrCodeSuccess();
                        }
                    }
                });
    }
}
