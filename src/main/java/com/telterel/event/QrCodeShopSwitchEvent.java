package com.telterel.event;

/**
 * 二维码页切换门店
 */
public class QrCodeShopSwitchEvent {
    private String merchantNo;

    public QrCodeShopSwitchEvent(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }
}
