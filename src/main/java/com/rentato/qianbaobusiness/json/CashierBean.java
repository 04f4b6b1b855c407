package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 收银流水分页及当日合计
 */
@Keep
public class CashierBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DataListBean> dataList;
    private String totalAmt;
    private String totalNum;
    private String currentPage;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
