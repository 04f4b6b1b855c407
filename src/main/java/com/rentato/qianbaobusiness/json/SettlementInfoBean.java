package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SettlementInfoBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String merchantName;
        private String accountName;
        private String bankName;
        private String certNo;

        public String getMerchantName() {
            return merchantName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCertNo() {
            return certNo;
        }
    }
}
