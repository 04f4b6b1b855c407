/*
 * Runs the bill-detail network calls and hands the parsed results to a BillsDetailsRequest
 * callback. Each query builds its parameters, sends them either through Constant.encryptMap or as
 * a DESede-encrypted JSON body under "context", and binds the call to the activity lifecycle. A
 * response that passes checkJsonCode is DESede-decrypted, parsed by Gson and passed to onSuccess
 * with a number naming the query: 1 day checking, 2 trade page, 3 single trade, 4 feedback tags.
 * Decrypt and parse failures are only printed, so no callback fires for them.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import com.welrevo.utils.RxUtils;
import com.telterel.MyApplication;
import com.telterel.config.BossApi;
import com.telterel.config.Constant;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.telterel.utils.DESedeEncrypt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentato.qianbaobusiness.json.DayBillDetailedBean;
import com.rentato.qianbaobusiness.json.DaySingleDetailBean;
import com.rentato.qianbaobusiness.json.FeedBackTagBean;

import java.util.HashMap;
import java.util.List;

public class BillsDetailsModelImpl implements BillsDetailsModel {

    // 报文加解密所用的 DESede 密钥
    private static final String DES_KEY = "<DESEDE_KEY_PLACEHOLDER>";

    private BillsDetailsRequest billsDetailsRequest;
    private BossApi bossApi;
    private BaseCommActivity activity;

    public BillsDetailsModelImpl(BaseCommActivity activity, BillsDetailsRequest request){
        this.activity=activity;
        billsDetailsRequest=request;
        // The API is fetched once, at construction; the feedback-tag query uses a different helper
        // instead.
        bossApi= MyApplication.getMyAppComponent().retrofitBossApiHelper();
    }
    @Override
    public void getQueryDayChecking(String accountDate, String mCode) {

        HashMap<String,String> params = new HashMap<>();
        // Day checking sends the plain keys chkAccountDate and mCode through Constant.encryptMap,
        // not the "context" body used by the other queries.
        params.put("chkAccountDate", accountDate);
        params.put("mCode", mCode);
        bossApi.getBillDetail(Constant.encryptMap(params)).compose(RxUtils.applySchedulersLifeCycle(activity)).subscribe(new RxObserver<Data<String>>() {
            @Override
            public void onNext(Data<String> data) {
                if (RxObserver.checkJsonCode(data, false)){
                    String result= null;
                    try {
                        result = DESedeEncrypt.decrypt(DES_KEY,data.getResult());
                        Gson gson=new Gson();
                        // TypeToken keeps the List element type at runtime, so Gson builds
                        // DayBillClassificationBean objects rather than maps.
                        List<DayBillClassificationBean> bean=gson.fromJson(result, new TypeToken<List<DayBillClassificationBean>>(){}.getType());

                        billsDetailsRequest.onSuccess(1,bean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getQueryTradeDetailPage(String accountDate, String mCode, int type, int pageNum, int pageSize) {

        TradeDetailBean tradeBean = new TradeDetailBean(accountDate,mCode,type,pageNum,pageSize);
        String context="";
        try {
            Gson gson=new Gson();
            context = DESedeEncrypt.encrypt(DES_KEY,gson.toJson(tradeBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String,String> map = new HashMap<>();
        // The encrypted JSON goes as the single "context" parameter.
        map.put("context",context);

        bossApi.getQueryTradeDetailPage(map).compose(RxUtils.applySchedulersLifeCycle(activity)).subscribe(new RxObserver<Data<String>>() {
            @Override
            public void onNext(Data<String> data) {
                if (RxObserver.checkJsonCode(data, false)){
                    String result= null;
                    try {
                        result = DESedeEncrypt.decrypt(DES_KEY,data.getResult());
                        Gson gson=new Gson();
                        List<DayBillDetailedBean> bean=gson.fromJson(result,new TypeToken<List<DayBillDetailedBean>>(){}.getType());
                        // Code 2 tells the callback this list holds DayBillDetailedBean rows for
                        // the requested page.
                        billsDetailsRequest.onSuccess(2,bean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Gson uses the public field names as JSON keys, e.g.
     * {"chkAccountDate":...,"mCode":...,"type":...,"pageNum":...,"pageSize":...}, so renaming a
     * field changes the request.
     */
    class TradeDetailBean{
        public String chkAccountDate;
        public String mCode;
        public int type;
        public int pageNum;
        public int pageSize;
        public TradeDetailBean(String chkAccountDate,String mCode,int type,int pageNum,int pageSize){
            this.chkAccountDate=chkAccountDate;
            this.mCode=mCode;
            this.type=type;
            this.pageNum=pageNum;
            this.pageSize=pageSize;
        }
    }

    @Override
    public void getQueryTradeDetail(int serviceLogId) {
        // The id goes out under the JSON key settlementId.
        TradeBean tradeBean = new TradeBean(serviceLogId);
        String context="";
        try {
            Gson gson=new Gson();
            context = DESedeEncrypt.encrypt(DES_KEY,gson.toJson(tradeBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("context",context);
        bossApi.getQueryTradeDetail(map).compose(RxUtils.applySchedulersLifeCycle(activity)).subscribe(new RxObserver<Data<String>>() {
            @Override
            public void onNext(Data<String> data) {
                if (RxObserver.checkJsonCode(data, false)){
                    String result= null;
                    try {
                        result = DESedeEncrypt.decrypt(DES_KEY,data.getResult());
                        Gson gson=new Gson();
                        List<DaySingleDetailBean> bean=gson.fromJson(result, new TypeToken<List<DaySingleDetailBean>>(){}.getType());
                        // Code 3 marks a list of DaySingleDetailBean.
                        billsDetailsRequest.onSuccess(3,bean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 获取反馈标签数据
     * @param typeCode
     */
    @Override
    public void getFeedBackTagList(String typeCode) {

        // Unlike the other queries, this one sends typeCode directly and gets back a
        // FeedBackTagBean, so there is no encryption or decryption step.
        MyApplication.getMyAppComponent().retrofitMyApiHelper().getFeedbackTags(typeCode).compose(RxUtils.applySchedulersLifeCycle(activity)).subscribe(new RxObserver<Data<FeedBackTagBean>>() {
            @Override
            public void onNext(Data<FeedBackTagBean> feedBackTagBeanData) {
                super.onNext(feedBackTagBeanData);
                if (RxObserver.checkJsonCode(feedBackTagBeanData, true)){
                    // Code 4 hands over the tag bean as it arrived.
                    billsDetailsRequest.onSuccess(4,feedBackTagBeanData.getResult());
                }
            }
        });
    }


    /**
     * Serialised as {"settlementId": n}.
     */
    class TradeBean{
        public int settlementId;
        public TradeBean(int settlementId){
            this.settlementId=settlementId;

        }
    }


}
