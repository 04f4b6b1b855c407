/*
 * Callbacks that StoreInfoPresenter uses to deliver the store info result or a failure to the
 * screen.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.StoreInfoBean;

public interface StoreInfoView extends MvpView {
    void getStoreInfoSuccess(StoreInfoBean infoBean);
    void onNetError();
}
