/*
 * Fetches the contract list for one merchant number through ContractApi and reports the outcome to
 * ContractListView. It uses RxUtils schedulers bound to the view's lifecycle. A response that
 * passes checkJsonCode delivers its result list to getContractListSuccess. A failing code and a
 * transport error both call onNetError, so the view cannot tell them apart.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.ContractApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.ContractListBean;

import java.util.List;

import javax.inject.Inject;

/**
 * 线上签收-合同列表
 */

public class ContractListPresenter extends RxMvpPresenter<ContractListView> {

    ContractApi mApi;

    @Inject
    public ContractListPresenter(ContractApi api) {
        mApi = api;
    }

    public void getContractList(String id) {
        mApi.getContractList(id)
                .compose(RxUtils.<Data<List<ContractListBean.ResultBean>>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<List<ContractListBean.ResultBean>>>() {
                    @Override
                    public void onNext(Data<List<ContractListBean.ResultBean>> t) {
                        super.onNext(t);
                        // Only a passing code reaches the list callback; any other code is treated
                        // like a network failure.
                        if(RxObserver.checkJsonCode(t,false)){
                            getView().getContractListSuccess(t.getResult());
                        }else{
                            getView().onNetError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onNetError();
                    }
                });

    }
}
