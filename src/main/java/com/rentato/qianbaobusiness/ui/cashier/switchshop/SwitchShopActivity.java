package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import com.telterel.config.Global;
import com.rentato.qianbaobusiness.json.ShopListInfo;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;

/**
 * Lets the user pick the shops the cashier screens cover (order list, settlement, bill history).
 * The screen is the analysis shop choice; only the choice it reads and writes in Global differs.
 * The cashier tab reloads on return.
 */
public class SwitchShopActivity extends AnalysisSwitchShopActivity {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected ShopListInfo getSelectedShops() {
        return Global.getSelectedShopListInfo();
    }

    @Override
    protected void saveSelectedShops(ShopListInfo shopListInfo) {
        Global.setSelectedShopListInfo(shopListInfo);
    }
}
