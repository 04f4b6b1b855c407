package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import com.telterel.config.MyApi;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopPresenter;

import javax.inject.Inject;

/**
 * The presenter of the cashier's shop choice, which is the analysis shop choice's screen.
 */
public class SwitchShopPresenter extends AnalysisSwitchShopPresenter {

    @Inject
    public SwitchShopPresenter(MyApi api) {
        super(api);
    }
}
