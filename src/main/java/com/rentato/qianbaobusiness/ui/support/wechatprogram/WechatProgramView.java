/*
 * Callbacks the presenter uses to switch the screen's QR code layout.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.welrevo.base.mvp.MvpView;

public interface WechatProgramView extends MvpView {
    void checkQrcodeUI(boolean isIssigned);

    void updateQrcodeUi(String qrcode);
}
