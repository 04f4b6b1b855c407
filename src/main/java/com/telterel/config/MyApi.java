/*
 * Declares server endpoints as a Retrofit interface. Retrofit builds the implementation and
 * resolves each relative path against its base URL. Each method returns an RxJava Observable of
 * the response converted into Data, typed by a response bean or left raw where the caller reads no
 * payload. GET methods carry their parameters in the query string, while POST methods marked
 * FormUrlEncoded send them as a form body. The one Body method, pushReportData, has its packet
 * serialized by the Retrofit instance's converter. Both requestLogin and refreshToken yield a
 * UserTokenInfo, and no other method takes a token argument.
 */
package com.telterel.config;

import com.telterel.push.BuriedEventPacket;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.AliPayResultBean;
import com.rentato.qianbaobusiness.json.AlphaZone;
import com.rentato.qianbaobusiness.json.ApplyDownLoadCount;
import com.rentato.qianbaobusiness.json.BusinessAnalysisBean;
import com.rentato.qianbaobusiness.json.CashierBean;
import com.rentato.qianbaobusiness.json.CashierDetailBean;
import com.rentato.qianbaobusiness.json.ChannelBean;
import com.rentato.qianbaobusiness.json.CheckUpdate;
import com.rentato.qianbaobusiness.json.CustomerManagerBean;
import com.rentato.qianbaobusiness.json.EInvoiceDetailBean;
import com.rentato.qianbaobusiness.json.EInvoiceListBean;
import com.rentato.qianbaobusiness.json.EInvoiceListHeadBean;
import com.rentato.qianbaobusiness.json.EmsStatus;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;
import com.rentato.qianbaobusiness.json.HelpBean;
import com.rentato.qianbaobusiness.json.MerchantActivityBean;
import com.rentato.qianbaobusiness.json.MerchantAdvertsBean;
import com.rentato.qianbaobusiness.json.MerchantCollegeBean;
import com.rentato.qianbaobusiness.json.MerchantQrCodeBean;
import com.rentato.qianbaobusiness.json.MerchantsBean;
import com.rentato.qianbaobusiness.json.MessageListBean;
import com.rentato.qianbaobusiness.json.PcdBean;
import com.rentato.qianbaobusiness.json.QRCardPayBean;
import com.rentato.qianbaobusiness.json.SaveQrcodeBean;
import com.rentato.qianbaobusiness.json.ServerTime;
import com.rentato.qianbaobusiness.json.SettlementInfoBean;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.json.StoreInfoBean;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;
import com.rentato.qianbaobusiness.json.UnPayinfoParentBean;
import com.rentato.qianbaobusiness.json.UnReadMsgBean;
import com.rentato.qianbaobusiness.json.UserInfo;
import com.rentato.qianbaobusiness.json.UserTokenInfo;
import com.rentato.qianbaobusiness.json.WechatAppExistsBean;
import com.rentato.qianbaobusiness.json.WechatAppQrBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several paths are shared. get_app_config backs checkUpdate, getAppAlphaZone and
 * getMerchantCollegeUrl, each parsing the reply into a different bean, so which bean fits depends
 * on the fields sent. getOrderList and getTotalStatics both post to getOrderList and read a
 * CashierBean. update_push_audience has two methods. get_merchants_adverts is reached both by GET
 * with a query map and by POST with positionId. FormUrlEncoded must stay on any method using Field
 * or FieldMap, or Retrofit throws when building the call. Retrofit also rejects null keys or
 * values in a QueryMap or FieldMap, while a null single Field is left out of the form.
 */
public interface MyApi {
    /***服务器时间获取***/
    @GET("v1/basic/get_server_time")
    Observable<Data<ServerTime>> getServerTime();

    /***获取最新版本***/
    @FormUrlEncoded
    @POST("v1/basic/get_app_config")
    Observable<Data<CheckUpdate>> checkUpdate(@FieldMap Map<String, String> auPlataform);


    /*****获取手机验证码***/
    @GET("v1/mermng/basic/get_login_check_code")
    Observable<Data> getSmsCode(
            @QueryMap Map<String, String> parms
    );

    /****获取启屏广告图****/
    @GET("v1/mermng/advert/get_merchants_adverts")
    Observable<Data<MerchantAdvertsBean>> getAppAdvertImg(@QueryMap Map<String, String> params);

    /*****登录*******/
    @GET("v1/mermng/basic/login")
    Observable<Data<UserTokenInfo>> requestLogin(
            @QueryMap Map<String, String> parms
    );

    /***刷新token***/
    @GET("v1/token/refresh_token")
    Observable<Data<UserTokenInfo>> refreshToken(
            @QueryMap Map<String, String> parms
    );

    /***获取用户信息***/
    @GET("v1/mermng/basic/get_user_info")
    Observable<Data<UserInfo>> getUserinfo();

    /***设置用户邮箱***/
    @GET("v1/mermng/basic/set_user_email")
    Observable<Data> setUserEmail(@QueryMap Map<String, String> params);

    /**
     * 埋点数据上报
     ***/
    @POST("v1/basic/report/report_data")
    Observable<Data> pushReportData(@Body BuriedEventPacket req);

    /**
     * 获取用户消息信息
     ***/
    @FormUrlEncoded
    @POST("v1/mermng/message/user_msg_list")
    Observable<Data<MessageListBean>> getUserMsgList(@FieldMap Map<String, String> params);

    /**
     * 消息已读
     ***/
    @FormUrlEncoded
    @POST("v1/mermng/message/set_msg_read")
    Observable<Data> setMessageRead(@FieldMap Map<String, String> id);

    /**
     * 获取消息列表顶部未读标签
     ***/
    @FormUrlEncoded
    @POST("v1/mermng/message/unread_msg_num")
    Observable<Data<UnReadMsgBean>> getMsgUnread(@FieldMap Map<String, String> id);

    /**
     * 删除消息列表
     ***/
    @FormUrlEncoded
    @POST("v1/mermng/message/delete_msg")
    Observable<Data> setMessageDelet(@FieldMap Map<String, String> params);


    /**
     * 行政区划
     * *
     */
    @GET("v1/basic/get_province_city_district")
    Observable<Data<PcdBean>> getDistrict(@Query("version") String version);

    /***
     *查询活动商户
     ***/
    @POST("v1/mermng/zero/rate/get_activity_merchant")
    Observable<Data<MerchantActivityBean>> getMerchantActivity();

    /***
     *  发送电子邮件
     * **/
    @FormUrlEncoded
    @POST("v1/mermng/settle/send_mail")
    Observable<Data<EmsStatus>> sendEmail(
            @Field("dateTp") String tp,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("merchantNo") String merNo,
            @Field("userNo") String userNo,
            @Field("receiver") String receiver
    );

    /***
     * 获取代理商客户经理列表
     ****/
    @FormUrlEncoded
    @POST("v1/mermng/allcoupon/find_allsalemanager_list")
    Observable<Data<CustomerManagerBean>> getManagerList(
            @Field("pos") String pos,
            @Field("limit") String limit
    );


    /**
     * 获取代理商客户己开的商户列表
     ***/
    @POST("v1/mermng/allcoupon/find_allmerchant_list")
    Observable<Data<StoreInfoBean>> getStoreInfo();

    /**
     * 获取结算信息列表
     **/
    @POST("v1/mermng/allcoupon/find_allsettlement_list")
    Observable<Data<SettlementInfoBean>> getSettlementList();

    /**
     * 查询客户经理门店分布统计
     **/
    @FormUrlEncoded
    @POST("v1/mermng/trade/get_manage_statis")
    Observable<Data<BusinessAnalysisBean>> getManagerStatic(@Field("merNos") String merNos);

    /**
     * 获取用户门店列表
     **/
    @GET("v1/mermng/allcoupon/find_rightmenu_list")
    Observable<Data<ShopListInfo>> getUserShopListInfo();


    /**
     * 获取推送配置
     **/
    @FormUrlEncoded
    @POST("v1/basic/get_push_config")
    Observable<Data<ChannelBean>> getAppPushconfig(@FieldMap HashMap<String, String> params);

    /**
     * 获取启动页广告和升级提示
     **/
    @FormUrlEncoded
    @POST("v1/basic/get_app_config")
    Observable<Data<AlphaZone>> getAppAlphaZone(@FieldMap Map<String, String> params);

    /*****更新推送受众*****/
    @FormUrlEncoded
    @POST("v1/mermng/basic/update_push_audience")
    Observable<Data> updataAppPushconfig(@FieldMap HashMap<String, String> params);

    /**
     * 获取订单详情
     **/
    @FormUrlEncoded
    @POST("v1/mermng/trade/getOrderInfo")
    Observable<Data<CashierDetailBean>> getOrderInfo(@Field("merchantno") String merNo, @Field("orderno") String orderNo);

    /**
     * 获取订单列表
     **/
    @FormUrlEncoded
    @POST("v1/mermng/trade/getOrderList")
    Observable<Data<CashierBean>> getOrderList(@FieldMap Map<String, String> map);

    /**
     * 获取统计信息
     */
    @FormUrlEncoded
    @POST("v1/mermng/trade/getOrderList")
    Observable<Data<CashierBean>> getTotalStatics(@FieldMap Map<String, String> map);

    /***
     * 生成二维码
     ****/
    @FormUrlEncoded
    @POST("v1/mermng/code/create_order")
    Observable<Data<QRCardPayBean>> createOrder(@FieldMap HashMap<String, String> params);

    /***保存二维码*************/
    @FormUrlEncoded
    @POST("v1/mermng/code/save_qrcode")
    Observable<Data<SaveQrcodeBean>> saveQrcode(@FieldMap Map<String, String> params);

    /***获取未支付费用的商户***/
    @FormUrlEncoded
    @POST("v1/mermng/deposit/get_merchant_unpay_deposit_info")
    Observable<Data<UnPayShopListBean>> getMerchantUnpayDepositInfo(@Field("merchantNos") String params);

    /***查询商户单个未支付费用***/
    @FormUrlEncoded
    @POST("v1/mermng/deposit/get_merchant_payment_info")
    Observable<Data<UnPayinfoParentBean>> getMerchantPaymentInfo(@Field("afterid") String afterId);

    /***根据订单ID查询支付结果**/
    @FormUrlEncoded
    @POST("v1/mermng/code/get_order_by_id")
    Observable<Data<AliPayResultBean>> getOrderById(@Field("id") String orderId);

    /*****小程序二维码查询*****/
    @FormUrlEncoded
    @POST("v1/mermng/wechat/applet/isexistswxacode")
    Observable<Data<WechatAppExistsBean>> checkWechatQrcode(@Field("merchantnolist") String merchantNoList);

    /*****小程序二维码*****/
    @FormUrlEncoded
    @POST("v1/mermng/wechat/applet/batchopenwxacode")
    Observable<Data<WechatAppQrBean>> creatQrcode(@Field("merchantnolist") String merchantNoList, @Field("selected") String selected);

    /*****小程序二维码*****/
    @FormUrlEncoded
    @POST("v1/mermng/wechat/applet/getwxacode")
    Observable<Data<WechatAppQrBean>> getWechatQrcode(@Field("merchantno") String merchantNo);


    /********营销图片查询*******/
    @FormUrlEncoded
    @POST("v1/mermng/advert/get_merchants_adverts")
    Observable<Data<MerchantAdvertsBean>> getMerchantsAdverts(@Field("positionId") String id);


    /********获取电子发票列表*********/
    @FormUrlEncoded
    @POST("v1/mermng/invoice/get_invoice_list")
    Observable<Data<EInvoiceListBean>> getInvoiceList(
            @Field("pos") String pos, @Field("limit") String limit
    );

    /*****作废电子发票*****/
    @FormUrlEncoded
    @POST("v1/mermng/invoice/update_invalid_invoice")
    Observable<Data> invalidInvoice(@Field("invoiceId") String invoiceId);

    /******获取发票列表和头部信息******/
    @GET("v1/mermng/invoice/get_invoice_count")
    Observable<Data<EInvoiceListHeadBean>> getInvoiceCount();

    /*****获取发票详情******/
    @FormUrlEncoded
    @POST("v1/mermng/invoice/get_invoice_detail")
    Observable<Data<EInvoiceDetailBean>> getInvoiceDetail(@Field("invoiceId") String invalidInvalidId);

    /*******设置消息通知******/
    @FormUrlEncoded
    @POST("v1/mermng/basic/update_push_audience")
    Observable<Data> updatePushAudience(@FieldMap Map<String, String> map);

    /******查询商户静态码二维码列表******/
    @FormUrlEncoded
    @POST("v1/mermng/code/find_merchant_qrcode_list")
    Observable<Data<MerchantQrCodeBean>> findMerchantQrcodeList(@FieldMap Map<String, String> maps);

    /******静态码二维码绑定******/
    @FormUrlEncoded
    @POST("v1/mermng/code/merchant_qrcode_bind")
    Observable<Data> merchantQrcodeBind(@Field("merchantNo") String merNo, @Field("qrCodeEncry") String qrCode);

    /******静态码二维码解除******/
    @FormUrlEncoded
    @POST("v1/mermng/code/merchant_qrcode_remove_bind")
    Observable<Data> merchantQrcodeRemoveBind(@Field("id") String id);

    /*****静态码二维码下载次数*******/
    @POST("v1/mermng/code/get_qrcode_download_count")
    Observable<Data<ApplyDownLoadCount>> getQrcodeDownloadCount();


    /*****用户退出登录*******/
    @GET("v1/mermng/basic/logout")
    Observable<Data> logOut();


    /******获取商学院地址******/
    @FormUrlEncoded
    @POST("v1/basic/get_app_config")
    Observable<Data<MerchantCollegeBean>> getMerchantCollegeUrl(@Field("classcode") String classcode);


    /******APP常见问题列表*******/
    @POST("v1/basic/help/list_visible")
    Observable<Data<HelpBean>> getHelpCenterListList();

    /*****APP反馈类型******/
    @FormUrlEncoded
    @POST("v1/basic/feedback/tag_list")
    Observable<Data<FeedBackTagBean>> getFeedbackTags(@Field("sceneId") String sceneId);

    /*****app反馈提交******/
    @FormUrlEncoded
    @POST("v1/basic/feedback/save")
    Observable<Data> submitFeedback(@FieldMap Map<String, String> map);

    /***获取商户费用**/
    @FormUrlEncoded
    @POST("v1/mermng/deposit/get_merchant_deposit_info")
    Observable<Data<MerchantsBean>> getMerchantDepositInfo(@Field("merchantNo") String merchantNo);
}
