package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class EInvoiceListBean {
    private String pos;
    private List<ItemsBean> items;

    public String getPos() {
        return pos;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String invoiceId;
        private String riseName;
        private String invoiceDate;
        private String invoiceAmount;
        private String status;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getRiseName() {
            return riseName;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
