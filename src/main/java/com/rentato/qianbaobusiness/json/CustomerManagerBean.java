package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class CustomerManagerBean {
    private String pos;
    private List<ItemsBean> items;

    public String getPos() {
        return pos;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String merchantName;
        private String mobile;
        private String bdSaleName;

        public String getMerchantName() {
            return merchantName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBdSaleName() {
            return bdSaleName;
        }
    }
}
