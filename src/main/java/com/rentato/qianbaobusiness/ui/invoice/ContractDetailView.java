/*
 * Callbacks through which the presenter reports a sign request's result, or its failure.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.ContractSignSuccessBean;

public interface ContractDetailView extends MvpView {
    void signContractSuccess(ContractSignSuccessBean result);
    void signContractFailed();
}
