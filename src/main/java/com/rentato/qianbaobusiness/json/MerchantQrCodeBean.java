/*
 * Pairs a list of QrBean entries with a scan-code flag. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MerchantQrCodeBean implements Serializable {
    private static final long serialVersionUID = 4072814184267885830L;
    public List<QrBean> codes;
    public boolean enableScanCode;
}
