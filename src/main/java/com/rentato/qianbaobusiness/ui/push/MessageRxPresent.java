/*
 * Presenter that sends message-list, mark-read and delete requests through MyApi and reports list
 * results to a MessageView. Each method packs its arguments into a string map and runs the call
 * through RxUtils.applySchedulersLifeCycle, tied to the current view. It then subscribes with an
 * RxObserver. Only the list request calls back into the view; the other two attach empty onNext
 * handlers. A view must be attached before any request, since getView() is read while the chain is
 * built.
 */
package com.rentato.qianbaobusiness.ui.push;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.MessageListBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MessageRxPresent extends RxMvpPresenter<MessageView> {

    /**
     * Supplied through the injected constructor and used by all three requests.
     */
    MyApi mMyApi;

    @Inject
    public MessageRxPresent(MyApi myApi) {
        mMyApi = myApi;
    }

    /**
     * All five values are sent as strings under fixed keys, so pos and limit carry the paging
     * values as text.
     */
    public void getUserMsgList(String userNo, String userChannel,String pos,String limit,String type) {
        Map<String, String> Map = new HashMap<>();
        Map.put("userNo", userNo);
        Map.put("userChannel", userChannel);
        Map.put("pos", pos);
        Map.put("limit", limit);
        Map.put("type",type);

        mMyApi.getUserMsgList(Map)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<MessageListBean>>() {
                    @Override
                    public void onNext(Data<MessageListBean> baseJson) {
                        // When the code check passes, the parsed result goes to the view with
                        // true. A failed check sends null and false, so the view gets one outcome
                        // per response.
                        if (RxObserver.checkJsonCode(baseJson,true)){
                            getView().onMessageListData(baseJson.getResult(),true);
                        }else{
                            getView().onMessageListData(null,false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view receives the same
                        // null/false outcome as a failed code check.
                        super.onError(e);
                        getView().onMessageListData(null,false);
                    }
                });
    }
    //消息置为已读
    public void setMessageRead(String userNo, String userChannel,String messageNos) {
        Map<String, String> Map = new HashMap<>();
        Map.put("userNo", userNo);
        Map.put("userChannel", userChannel);
        Map.put("messageNos", messageNos);
        // Only the base error handling is attached, so the view is not told whether marking as
        // read succeeded or failed.
        mMyApi.setMessageRead(Map)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * A delete likewise reports nothing back to the view, and messageNos is passed through
     * unchanged as a single string.
     */
    public void setMessageDelet(String userNo, String userChannel,String messageNos) {
        Map<String, String> Map = new HashMap<>();
        Map.put("userNo", userNo);
        Map.put("userChannel", userChannel);
        Map.put("messageNos", messageNos);
        mMyApi.setMessageDelet(Map)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

}
