package com.rentato.qianbaobusiness.ui.help;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.welrevo.utils.RxUtils;
import com.telterel.config.MyApi;
import com.telterel.retrofit.RxObserver;
import com.telterel.retrofit.json.Data;
import com.rentato.qianbaobusiness.json.HelpBean;

import javax.inject.Inject;

/**
 * Loads the visible help questions.
 */
public class HelpPresenter extends RxMvpPresenter<HelpView> {

    MyApi mApi;

    @Inject
    public HelpPresenter(MyApi api) {
        this.mApi = api;
    }

    public void getHelpCenterList() {
        mApi.getHelpCenterListList()
                .compose(RxUtils.<Data<HelpBean>>applySchedulersLifeCycle(getView()))
                .subscribe(new RxObserver<Data<HelpBean>>() {
                    @Override
                    public void onNext(Data<HelpBean> data) {
                        if (RxObserver.checkJsonCode(data, true)) {
                            getView().showHelp(data.getResult());
                        }
                    }
                });
    }
}
