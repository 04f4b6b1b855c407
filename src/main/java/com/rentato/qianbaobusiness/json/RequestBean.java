package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

/**
 * Boss 分页查询请求体, 序列化后 DESede 加密; 日期 yyyyMMdd
 */
@Keep
public class RequestBean {
    private String mCode;
    private int pageNum;
    private int pageSize;
    private String startTime;
    private String endTime;

    public RequestBean(String mCode, int pageNum, int pageSize, String startTime, String endTime) {
        this.mCode = mCode;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
