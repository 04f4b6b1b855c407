/*
 * Sends one sign request for a contract and reports the outcome to ContractDetailView.
 * signContract builds a form map from the contract id, the user id and the logged-in user's mobile
 * from Global. It sends the map through ContractApi, with RxUtils schedulers bound to the view's
 * lifecycle. A response that passes checkJsonCode goes to signContractSuccess with its result; a
 * failing code or an error goes to signContractFailed.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.ContractApi;
import com.telterel.config.Global;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.ContractSignSuccessBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 线上签收-签署合同
 */

public class ContractDetailPresenter extends RxMvpPresenter<ContractDetailView>{
    
    ContractApi mApi ;
    
    @Inject
    public ContractDetailPresenter(ContractApi api){
        mApi = api;
    }

    public void signContract(String id,String bUserId){
        Map<String,String> map = new HashMap<>();
        map.put("contractId",id);
        map.put("userId",bUserId);
        // The mobile comes from the global user info, not from the arguments, so a logged-in user
        // must be present when this runs.
        map.put("mobile", Global.getUserInfoBean().getUser().getMobile());
        map.put("vcode", "");
        mApi.signContract(map)
                .compose(RxUtils.<Data <ContractSignSuccessBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data <ContractSignSuccessBean>>() {
                    @Override
                    public void onNext(Data<ContractSignSuccessBean > t) {
                        super.onNext(t);
                        if(RxObserver.checkJsonCode(t,false)){
                            getView().signContractSuccess(t.getResult());
                        }else{
                            getView().signContractFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().signContractFailed();
                    }
                });

    }
}
