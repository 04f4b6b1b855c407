/*
 * Bill-detail queries: day checking, paged trade detail, single trade detail and feedback tags,
 * each returning nothing and reporting its result through a callback.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

public interface BillsDetailsModel {

    void getQueryDayChecking( String accountDate,String mCode);

    void getQueryTradeDetailPage( String accountDate, String mCode,int type,int pageNum,int pageSize);

    void getQueryTradeDetail(int settlementId);

    void getFeedBackTagList(String type);

}
