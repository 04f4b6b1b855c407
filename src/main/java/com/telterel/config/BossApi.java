package com.telterel.config;

import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.BossRequestBody;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every request carries a DESede-encrypted "context", and every result is DESede-encrypted JSON
 * text that the caller decrypts.
 */
public interface BossApi {
    /***未结算金额***/
    @FormUrlEncoded
    @POST("boss/queryDaysUnCheck")
    Observable<Data<String>> queryDaysUnCheck(@FieldMap Map<String, String> map);

    /***结算明细分页***/
    @FormUrlEncoded
    @POST("boss/queryColtCheckedPage")
    Observable<Data<String>> queryColtCheckedPage(@FieldMap Map<String, String> map);

    /***历史对账分页***/
    @POST("boss/queryDaysCheckedPage")
    Observable<Data<String>> queryDaysCheckedPage(@Body BossRequestBody body);

    /***日对账分类***/
    @FormUrlEncoded
    @POST("boss/getQueryDayChecking")
    Observable<Data<String>> getQueryDayChecking(@FieldMap Map<String, String> map);

    /***结算日明细***/
    @FormUrlEncoded
    @POST("boss/getSettleDetail")
    Observable<Data<String>> getSettleDetail(@FieldMap Map<String, String> map);

    /***账单详情***/
    @FormUrlEncoded
    @POST("boss/getBillDetail")
    Observable<Data<String>> getBillDetail(@FieldMap Map<String, String> map);

    /***交易明细分页***/
    @FormUrlEncoded
    @POST("boss/getQueryTradeDetailPage")
    Observable<Data<String>> getQueryTradeDetailPage(@FieldMap Map<String, String> map);

    /***单笔交易明细***/
    @FormUrlEncoded
    @POST("boss/getQueryTradeDetail")
    Observable<Data<String>> getQueryTradeDetail(@FieldMap Map<String, String> map);
}
