package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class EInvoiceListHeadBean {
    private String totalMoney;
    private String countInvoice;

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCountInvoice() {
        return countInvoice;
    }
}
