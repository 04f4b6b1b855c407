package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.BossApi;
import com.telterel.config.MyApi;

import javax.inject.Inject;

/**
 * The settlement summary asks the same Boss pages as SettlementPresenter, over a longer range.
 */
public class SummaryBalancePresenter extends SettlementPresenter {

    MyApi myApi;

    @Inject
    public SummaryBalancePresenter(MyApi myApi, BossApi bossApi) {
        super(bossApi);
        this.myApi = myApi;
    }
}
