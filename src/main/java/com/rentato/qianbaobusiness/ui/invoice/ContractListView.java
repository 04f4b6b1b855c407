/*
 * Callbacks a presenter uses to report a contract list load to its screen: either the loaded
 * result beans or a network error.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.ContractListBean;

import java.util.List;

public interface ContractListView extends MvpView{
    void onNetError();
    void getContractListSuccess(List<ContractListBean.ResultBean> contractList);
}
