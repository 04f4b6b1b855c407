/*
 * Callbacks the presenter uses: the page result on success, and onNetError when a request fails or
 * its response code is rejected.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.CustomerManagerBean;

public interface CustomerManagerView extends MvpView {
    void getManagerListSuccess(CustomerManagerBean result);
    void onNetError();
}
