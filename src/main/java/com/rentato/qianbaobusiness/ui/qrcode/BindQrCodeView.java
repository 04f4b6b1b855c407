/*
 * Callbacks BindQrCodePresenter invokes: list data, the saved image URL, three download states
 * (progress, done, failed), an unbind result and a bind success.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.MerchantQrCodeBean;
import com.rentato.qianbaobusiness.json.QrBean;

public interface BindQrCodeView extends MvpView {
    void updateUI(MerchantQrCodeBean qrcodeBean);

    void updateUrl(String actualUrl);

    void downloadProgress(int progress);

    void downloadCompleted();

    void downloadFailed();

    void notifyAdapter(QrBean bean);

    void bindQrCodeSuccess();
}
