/*
 * Declares an activity-scoped Dagger component that depends on MyAppComponent and installs
 * ActivityModule. The objects it injects can draw on the four API objects MyAppComponent exposes
 * as well as on ActivityModule's bindings. A screen obtains an instance of this component, then
 * calls the inject overload matching its own class to fill its @Inject members. getActivity
 * exposes the Activity binding to anything that depends on this component.
 */
package com.telterel.dagger.component;

import android.app.Activity;

import com.welrevo.dagger.module.ActivityModule;
import com.welrevo.dagger.scope.ActivityScope;
import com.rentato.qianbaobusiness.ui.cashier.CashierDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierListActivity;
import com.rentato.qianbaobusiness.ui.cashier.DataBillActivity;
import com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.QuestionDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.SettlementActivity;
import com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopActivity;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositActivity;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceListActivity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.mine.about.AboutActivity;
import com.rentato.qianbaobusiness.ui.mine.msgsetting.MessageSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoActivity;
import com.rentato.qianbaobusiness.ui.push.MessageListActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompleteActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SwitchShopOfQrActivity;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatSwitchShopActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = MyAppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * MyAppComponent provides no Activity, so this binding has to come from ActivityModule, and a
     * component depending on this one can only reach it through this method.
     */
    Activity getActivity();

    void inject(CashierDetailActivity cashierDetailActivity); // 注入presenter

    void inject(CashierListActivity cashierListActivity); // 注入presenter

    void inject(DataBillActivity dataBillActivity); // 注入presenter

    void inject(HistoryBalanceActivity historyBalanceActivity); // 注入presenter

    void inject(QuestionDetailActivity questionDetailActivity); // 注入presenter

    void inject(SettlementActivity settlementActivity); // 注入presenter

    void inject(SummaryBalanceActivity summaryBalanceActivity); // 注入presenter

    void inject(SwitchShopActivity switchShopActivity); // 注入presenter

    void inject(DepositToH5Activity depositToH5Activity); // 注入presenter

    void inject(IntroducedServiceActivity introducedServiceActivity); // 注入presenter

    void inject(MyDepositActivity myDepositActivity); // 注入presenter

    void inject(FeedBackActivity feedBackActivity); // 注入presenter

    void inject(HelpCenterActivity helpCenterActivity); // 注入presenter

    /**
     * A call such as inject(this) from HomeActivity resolves to this overload at compile time; an
     * activity class with no overload of its own only compiles if some listed supertype matches,
     * and then only that supertype's members are filled.
     */
    void inject(HomeActivity homeActivity); //注入presenter

    void inject(ContractDetailActivity contractDetailActivity); //注入presenter

    void inject(ContractListActivity contractListActivity); //注入presenter

    void inject(ContractStoreListActivity contractStoreListActivity); //注入presenter

    void inject(EInvoiceDetailActivity eInvoiceDetailActivity); //注入presenter

    void inject(EInvoiceListActivity eInvoiceListActivity); //注入presenter

    void inject(LoginActivity loginActivity); //注入presenter

    void inject(AboutActivity aboutActivity); //注入presenter

    void inject(MessageSettingActivity messageSettingActivity); //注入presenter

    void inject(PersonalInfoActivity personalInfoActivity); //注入presenter

    void inject(EmailSettingActivity emailSettingActivity); //注入presenter

    void inject(ApplyQrCardActivity applyQrCardActivity);

    void inject(PayResultActivity payResultActivity);

    void inject(SettlementInfoActivity settlementInfoActivity);

    void inject(StoreInfoActivity storeInfoActivity);

    void inject(MessageListActivity messageListActivity);

    void inject(BindQrCodeActivity bindQrCodeActivity);

    void inject(SaveCompleteActivity saveCompleteActivity);

    void inject(SwitchShopOfQrActivity switchShopOfQrActivity);

    void inject(StartActivity startActivity); //注入presenter

    void inject(BusinessAnalysisActivity businessAnalysisActivity);

    void inject(AnalysisSwitchShopActivity analysisSwitchShopActivity);

    void inject(CustomerManagerActivity customerManagerActivity);

    void inject(WechatProgramActivty wechatProgramActivty);

    /**
     * Each inject method returns nothing; the activity passed in is changed in place.
     */
    void inject(WechatSwitchShopActivity wechatSwitchShopActivity);
}
