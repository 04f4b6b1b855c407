package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class EInvoiceDetailBean {
    private InvoiceDTOBean invoiceDTO;

    public InvoiceDTOBean getInvoiceDTO() {
        return invoiceDTO;
    }

    public static class InvoiceDTOBean {
        private String status;
        private String isEnbaleCode = "";
        private String riseName;
        private String merchantRegisterName;
        private String invoiceDate;
        private String invoiceAmount;
        private String orderNo;
        private String mobile = "";
        private String email;

        public String getStatus() {
            return status;
        }

        public String getIsEnbaleCode() {
            return isEnbaleCode;
        }

        public String getRiseName() {
            return riseName;
        }

        public String getMerchantRegisterName() {
            return merchantRegisterName;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
