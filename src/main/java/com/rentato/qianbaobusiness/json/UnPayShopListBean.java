package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 待缴押金汇总
 */
@Keep
public class UnPayShopListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String totalWaitPay;
    private List<MerchantWaitPayInfoBean> merchantWaitPayInfo;

    public String getTotalWaitPay() {
        return totalWaitPay;
    }

    public List<MerchantWaitPayInfoBean> getMerchantWaitPayInfo() {
        return merchantWaitPayInfo;
    }

    public static class MerchantWaitPayInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String merchantNo;
        private String merchantName;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String waitPayCount = "0";
        private String payCount = "0";
        private String returnPayCount = "0";

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public String getPayCount() {
            return payCount;
        }

        public String getReturnPayCount() {
            return returnPayCount;
        }
    }
}
