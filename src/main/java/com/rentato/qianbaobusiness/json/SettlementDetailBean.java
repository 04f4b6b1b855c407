/*
 * Holds a money total and a list of per-day settlement entries, each splitting its amount by
 * payment channel. The total is stored separately as text and is not computed from the entries
 * here, so the two can disagree.
 */
package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SettlementDetailBean implements Serializable {

    private String totalmoney;
    /**
     * Null until set; getList returns the stored list itself, so changes made through it alter
     * this object.
     */
    private List<SettleMent> list;

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public List<SettleMent> getList() {
        return list;
    }

    public void setList(List<SettleMent> list) {
        this.list = list;
    }


    /**
     * Non-static inner class, so each entry holds a reference to its enclosing
     * SettlementDetailBean and is written together with it under Java serialization. Creating an
     * entry requires an outer instance.
     */
    public class SettleMent implements Serializable {

        private String settleDate;
        private String totalAmt;
        private String POSAmt;
        private String alipayAmt;
        private String wechatAmt;
        private String qianbaoAmt;
        /**
         * A public field with no accessor, unlike the other entry fields.
         */
        public String merchantCode;

        public String getSettleDate() {
            return settleDate;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getPOSAmt() {
            return POSAmt;
        }

        public void setPOSAmt(String POSAmt) {
            this.POSAmt = POSAmt;
        }

        public String getAlipayAmt() {
            return alipayAmt;
        }

        public void setAlipayAmt(String alipayAmt) {
            this.alipayAmt = alipayAmt;
        }

        public String getWechatAmt() {
            return wechatAmt;
        }

        public void setWechatAmt(String wechatAmt) {
            this.wechatAmt = wechatAmt;
        }

        public String getQianbaoAmt() {
            return qianbaoAmt;
        }

        public void setQianbaoAmt(String qianbaoAmt) {
            this.qianbaoAmt = qianbaoAmt;
        }
    }
}
