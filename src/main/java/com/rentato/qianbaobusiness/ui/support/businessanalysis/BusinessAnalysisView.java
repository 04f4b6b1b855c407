/*
 * Callbacks the business analysis presenter uses: one delivers the statistics bean, the other
 * signals a failed request.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.BusinessAnalysisBean;

public interface BusinessAnalysisView extends MvpView {

    void getManagerStaticsSuccess(BusinessAnalysisBean data);

    void onError();
}
