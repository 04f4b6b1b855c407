/*
 * Declares the callbacks a presenter uses to drive the QR card screen. They cover the outcome of
 * binding a code, downloading its image, creating an order, reading an order's status, fetching
 * the download count and looking up a parameter, plus showing and hiding a loading dialog.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.AliPayResultBean;
import com.rentato.qianbaobusiness.json.ApplyDownLoadCount;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.json.QRCardPayBean;
import com.rentato.qianbaobusiness.json.SaveQrcodeBean;

public interface ApplyQrCardView extends MvpView {
    void onSuccess(SaveQrcodeBean qrcodeBean);

    void downloadCompleted();

    void downloadFailed();

    void showLoadingDialog();

    void closeLoadingDialog();

    void creatOrderSuccess(QRCardPayBean qrcodeBean);

    void getDownLoadCount(ApplyDownLoadCount applyDownLoadCount);

    void getOrderStatus(AliPayResultBean aliPayResultBean);

    void OnVersionUpdate(CheckUpdate checkUpdate);
    void OnVersionUpdateError();
}
