/*
 * Groups three lists, of UnPayBean, ReturnPayListBean and PayListBean entries, with a separate
 * count string. All accessors store and return references unchanged.
 */
package com.rentato.qianbaobusiness.json;

import java.io.Serializable;
import java.util.List;

public class MerchantsBean implements Serializable{
    private List<UnPayBean> unPayList;
    private List<ReturnPayListBean> returnPayList;
    private List<PayListBean> payList;
    /**
     * Kept as a String and set on its own. Nothing here keeps it equal to unPayList.size().
     */
    private String unPayListCount;

    public List<UnPayBean> getUnPayList() {
        return unPayList;
    }

    public void setUnPayList(List<UnPayBean> unPayList) {
        this.unPayList = unPayList;
    }

    public List<ReturnPayListBean> getReturnPayList() {
        return returnPayList;
    }

    public void setReturnPayList(List<ReturnPayListBean> returnPayList) {
        this.returnPayList = returnPayList;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    public String getUnPayListCount() {
        return unPayListCount;
    }

    public void setUnPayListCount(String unPayListCount) {
        this.unPayListCount = unPayListCount;
    }
}
