package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class StoreInfoBean {
    private List<MerchantListBean> merchantList;

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public static class MerchantListBean {
        private String merchantname;
        private String opentime = "";
        private String mobile;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String address;

        public String getMerchantname() {
            return merchantname;
        }

        public String getOpentime() {
            return opentime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }
    }
}
