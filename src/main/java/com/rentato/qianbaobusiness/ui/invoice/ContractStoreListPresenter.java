/*
 * Presenter for the store list screen; it only keeps the contract API passed in at construction
 * and adds no requests of its own.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.ContractApi;

import javax.inject.Inject;

public class ContractStoreListPresenter extends RxMvpPresenter<ContractStoreListView>{

    ContractApi mApi;
    @Inject
    public ContractStoreListPresenter(ContractApi api) {
        mApi = api;
    }


}
