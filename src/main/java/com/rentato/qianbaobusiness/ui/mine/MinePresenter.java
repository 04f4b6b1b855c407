package com.rentato.qianbaobusiness.ui.mine;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.ContractApi;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.GStoreBean;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads data for the mine screen: the store list for the logged-in user's mobile number, and the
 * unpaid deposit info for a merchant.
 */
public class MinePresenter extends RxMvpPresenter<MineView> {

    ContractApi mApi;
    MyApi myApi;

    @Inject
    public MinePresenter(ContractApi api, MyApi myApi) {
        this.mApi = api;
        this.myApi = myApi;
    }


    /**
     * 获取门店列表
     */
    public void getGstoreList() {

        // Keyed by the current user's mobile number. Threading and lifecycle come from
        // applySchedulersLifeCycle for this view.
        mApi.getGstoreList(Global.getUserInfoBean().getUser().getMobile())
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<List<GStoreBean.ResultBean>>>() {
                    @Override
                    public void onNext(Data<List<GStoreBean.ResultBean>> listData) {
                        // RxObserver's own handling runs first, then the view receives the result
                        // list as is.
                        super.onNext(listData);
                        getView().getGstoreListSuccess(listData.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getMerchantUnpayDepositInfo(String merchantId){

        // Uses a plain Observer, not RxObserver, so none of RxObserver's base handling runs.
        myApi.getMerchantUnpayDepositInfo(merchantId)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new Observer<Data<UnPayShopListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Data<UnPayShopListBean> data) {

                        // Only a response that passes checkJsonCode reaches the view. Any other
                        // response leaves the view uncalled.
                        if(RxObserver.checkJsonCode(data,false)){
                            getView().getMerchantUnpaySuccess(data.getResult());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
