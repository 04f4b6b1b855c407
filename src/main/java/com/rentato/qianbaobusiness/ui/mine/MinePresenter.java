/*
 * Presenter for the "mine" screen. Each of its three methods sends one network request. Two of
 * them report their results to the attached MineView. getDistrict instead replaces the province,
 * city and district tables in PcdDatabase and makes no view callback. Every chain is tied to the
 * current view's lifecycle by passing getView() to RxUtils' scheduler transform.
 */
package com.rentato.qianbaobusiness.ui.mine;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.ContractApi;
import com.telterel.config.Global;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.database.PcdDatabase;
import com.rentato.qianbaobusiness.json.GStoreBean;
import com.rentato.qianbaobusiness.json.PcdBean;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class MinePresenter extends RxMvpPresenter<MineView> {

    /**
     * Both API clients come from the injecting constructor: mApi serves the store list, and myApi
     * serves the district and deposit requests.
     */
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

        // The store list is requested for the logged-in user's mobile number, which is read from
        // Global at call time. After the base observer's onNext has run, the result list goes to
        // the view unchanged.
        mApi.getGstoreList(Global.getUserInfoBean().getUser().getMobile())
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<List<GStoreBean.ResultBean>>>() {
                    @Override
                    public void onNext(Data<List<GStoreBean.ResultBean>> listData) {
                        super.onNext(listData);
                        getView().getGstoreListSuccess(listData.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 行政区划: 替换 PcdDatabase 的省市区表, PcdDialogHelper 从中读取
     */
    public void getDistrict() {
        myApi.getDistrict("")
                .doOnNext(new Consumer<Data<PcdBean>>() {
                    @Override
                    public void accept(Data<PcdBean> data) {
                        // Room refuses the main thread: the tables are written before the reply is handed on to it
                        if (!RxObserver.checkJsonCode(data, false)) return;
                        // A reply that checkJsonCode rejects has already returned above, so the
                        // existing tables are left untouched.
                        final PcdBean pcd = data.getResult();
                        final PcdDatabase db = PcdDatabase.getInstance(Global.getContext());
                        // The three deletes and three inserts run as one Room transaction. If any
                        // insert throws, the whole replacement rolls back and the old rows remain.
                        db.runInTransaction(new Runnable() {
                            @Override
                            public void run() {
                                // Deleting before inserting makes the tables hold exactly the
                                // latest reply; rows missing from it disappear instead of
                                // lingering.
                                db.provinceDao().deleteAll();
                                db.cityDao().deleteAll();
                                db.districtDao().deleteAll();
                                db.provinceDao().insertAll(pcd.getProvinces().toArray(new PcdBean.ProvincesBean[0]));
                                db.cityDao().insertAll(pcd.getCitys().toArray(new PcdBean.CitysBean[0]));
                                db.districtDao().insertAll(pcd.getDistricts().toArray(new PcdBean.DistrictsBean[0]));
                            }
                        });
                    }
                })
                .compose(RxUtils.<Data<PcdBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<PcdBean>>());
    }

    /**
     * Fetches the unpaid-deposit info for one merchant id. Its result reaches the view only when
     * checkJsonCode accepts the reply; a rejected code, an error or completion makes no view call.
     */
    public void getMerchantUnpayDepositInfo(String merchantId){

        myApi.getMerchantUnpayDepositInfo(merchantId)
                .compose(RxUtils.applySchedulersLifeCycle(getView()))
                .subscribe(new Observer<Data<UnPayShopListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Data<UnPayShopListBean> data) {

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
