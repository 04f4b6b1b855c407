package com.telterel.config;

import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.ContractListBean;
import com.rentato.qianbaobusiness.json.ContractSignSuccessBean;
import com.rentato.qianbaobusiness.json.GStoreBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContractApi {
    /***集团门店列表***/
    @GET("contract/getGstoreList")
    Observable<Data<List<GStoreBean.ResultBean>>> getGstoreList(@Query("mobile") String mobile);

    /***合同列表***/
    @GET("contract/getContractList")
    Observable<Data<List<ContractListBean.ResultBean>>> getContractList(@Query("merchantNo") String id);

    /***签署合同***/
    @FormUrlEncoded
    @POST("contract/signContract")
    Observable<Data<ContractSignSuccessBean>> signContract(@FieldMap Map<String, String> map);
}
