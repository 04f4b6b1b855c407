/*
 * Builds one activity-scoped dependency graph and uses it to give each supported screen a freshly
 * constructed presenter. A caller obtains a Builder, supplies an ActivityModule and a
 * MyAppComponent, and calls build(), which refuses to finish while either is missing. Each public
 * inject overload forwards to a private inject helper, which passes the activity and a newly made
 * presenter to MvpActivity_MembersInjector.injectPresenter. Presenters are created on demand from
 * network helpers that the shared MyAppComponent hands out, so nothing about them is cached here.
 * The Activity binding is the only cached value: it is computed at most once per component
 * instance.
 */
package com.telterel.dagger.component;

import android.app.Activity;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;
import com.welrevo.dagger.module.ActivityModule;
import com.welrevo.dagger.module.ActivityModule_ProvideActivityFactory;
import com.rentato.qianbaobusiness.ui.cashier.CashierDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierDetailPresenter;
import com.rentato.qianbaobusiness.ui.cashier.CashierListActivity;
import com.rentato.qianbaobusiness.ui.cashier.CashierListPresenter;
import com.rentato.qianbaobusiness.ui.cashier.DataBillActivity;
import com.rentato.qianbaobusiness.ui.cashier.DataBillPresenter;
import com.rentato.qianbaobusiness.ui.cashier.HistoryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.HistoryBalancePresenter;
import com.rentato.qianbaobusiness.ui.cashier.QuestionDetailActivity;
import com.rentato.qianbaobusiness.ui.cashier.QuestionDetailPresenter;
import com.rentato.qianbaobusiness.ui.cashier.SettlementActivity;
import com.rentato.qianbaobusiness.ui.cashier.SettlementPresenter;
import com.rentato.qianbaobusiness.ui.cashier.SummaryBalanceActivity;
import com.rentato.qianbaobusiness.ui.cashier.SummaryBalancePresenter;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopActivity;
import com.rentato.qianbaobusiness.ui.cashier.switchshop.SwitchShopPresenter;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Present;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServiceActivity;
import com.rentato.qianbaobusiness.ui.deposit.IntroducedServicePresent;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositActivity;
import com.rentato.qianbaobusiness.ui.deposit.MyDepositPresenter;
import com.rentato.qianbaobusiness.ui.help.FeedBackActivity;
import com.rentato.qianbaobusiness.ui.help.FeedBackPresenter;
import com.rentato.qianbaobusiness.ui.help.HelpCenterActivity;
import com.rentato.qianbaobusiness.ui.help.HelpPresenter;
import com.rentato.qianbaobusiness.ui.home.HomeActivity;
import com.rentato.qianbaobusiness.ui.home.HomePresenter;
import com.rentato.qianbaobusiness.ui.invoice.ContractDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractDetailPresenter;
import com.rentato.qianbaobusiness.ui.invoice.ContractListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractListPresenter;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListActivity;
import com.rentato.qianbaobusiness.ui.invoice.ContractStoreListPresenter;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceDetailActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceDetailPresenter;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceListActivity;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceListPresenter;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.login.LoginPresent;
import com.rentato.qianbaobusiness.ui.mine.about.AboutActivity;
import com.rentato.qianbaobusiness.ui.mine.about.AboutPresenter;
import com.rentato.qianbaobusiness.ui.mine.msgsetting.MessageSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.msgsetting.MessageSettingPresenter;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.PersonalInfoPresenter;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingActivity;
import com.rentato.qianbaobusiness.ui.mine.personalinfo.email.EmailSettingPresenter;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrCardActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.ApplyQrcodePresenter;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultActivity;
import com.rentato.qianbaobusiness.ui.mine.qrcode.PayResultPresenter;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.settlementinfo.SettlementInfoPresenter;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoActivity;
import com.rentato.qianbaobusiness.ui.mine.storeinfo.StoreInfoPresenter;
import com.rentato.qianbaobusiness.ui.push.MessageListActivity;
import com.rentato.qianbaobusiness.ui.push.MessageRxPresent;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodeActivity;
import com.rentato.qianbaobusiness.ui.qrcode.BindQrCodePresenter;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompleteActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SaveCompletePresenter;
import com.rentato.qianbaobusiness.ui.qrcode.SwitchShopOfQrActivity;
import com.rentato.qianbaobusiness.ui.qrcode.SwitchShopOfQrPresent;
import com.rentato.qianbaobusiness.ui.start.StartActivity;
import com.rentato.qianbaobusiness.ui.start.StartPresent;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.BusinessAnalysisPresenter;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop.AnalysisSwitchShopPresenter;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerPresenter;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramPresenter;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatSwitchShopActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatSwitchShopPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by wiring every listed activity type to its presenter; instances
 * come only from Builder.build(), since the constructor is private.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Memoizing provider for the Activity bound by ActivityModule; it is set once in initialize
     * and is never reassigned afterwards.
     */
    private Provider<Activity> provideActivityProvider;
    /**
     * Parent component that supplies the Retrofit-based API helpers each presenter needs; build()
     * guarantees it is non-null before the constructor stores it.
     */
    private MyAppComponent myAppComponent;

    /**
     * Runs only from Builder.build() after both required inputs have been checked, so initialize
     * never sees a null module or parent.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for constructing a component; the returned Builder starts with both inputs
     * unset, so build() fails until activityModule(...) and myAppComponent(...) have each been
     * called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the builder's state into this component; because the builder is not consulted again,
     * later setter calls on the same builder do not affect an already built component.
     */
    private void initialize(final Builder builder) {
        // Wrapping the module factory in DoubleCheck means the first get() asks ActivityModule for
        // the Activity and every later get() on this component returns that same object instead of
        // asking the module again.
        this.provideActivityProvider =
                DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Only the reference is stored; each presenter getter asks this parent for its helpers
        // anew at the moment an injection happens.
        this.myAppComponent = builder.myAppComponent;
    }

    /**
     * Exposes the cached Activity binding, so repeated calls on one component return the same
     * instance.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Each inject overload only delegates to the matching private helper and ignores the returned
     * instance; calling one twice for the same activity builds and hands over a second, separate
     * presenter.
     */
    @Override
    public void inject(StartActivity activity) {
        injectStartActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
    }

    @Override
    public void inject(EInvoiceListActivity activity) {
        injectEInvoiceListActivity(activity);
    }

    @Override
    public void inject(EInvoiceDetailActivity activity) {
        injectEInvoiceDetailActivity(activity);
    }

    @Override
    public void inject(CustomerManagerActivity activity) {
        injectCustomerManagerActivity(activity);
    }

    @Override
    public void inject(BusinessAnalysisActivity activity) {
        injectBusinessAnalysisActivity(activity);
    }

    @Override
    public void inject(SwitchShopActivity activity) {
        injectSwitchShopActivity(activity);
    }

    @Override
    public void inject(CashierListActivity activity) {
        injectCashierListActivity(activity);
    }

    @Override
    public void inject(CashierDetailActivity activity) {
        injectCashierDetailActivity(activity);
    }

    @Override
    public void inject(SettlementActivity activity) {
        injectSettlementActivity(activity);
    }

    /**
     * HelpCenterActivity is paired with HelpPresenter, whose name does not follow the activity
     * name.
     */
    @Override
    public void inject(HelpCenterActivity activity) {
        injectHelpCenterActivity(activity);
    }

    @Override
    public void inject(AnalysisSwitchShopActivity activity) {
        injectAnalysisSwitchShopActivity(activity);
    }

    @Override
    public void inject(AboutActivity activity) {
        injectAboutActivity(activity);
    }

    @Override
    public void inject(HistoryBalanceActivity activity) {
        injectHistoryBalanceActivity(activity);
    }

    @Override
    public void inject(MessageSettingActivity activity) {
        injectMessageSettingActivity(activity);
    }

    @Override
    public void inject(PersonalInfoActivity activity) {
        injectPersonalInfoActivity(activity);
    }

    @Override
    public void inject(EmailSettingActivity activity) {
        injectEmailSettingActivity(activity);
    }

    /**
     * SettlementInfoActivity receives a SettlementInfoPresenter, which is produced by the getter
     * named getSettlementActivityPresenter.
     */
    @Override
    public void inject(SettlementInfoActivity activity) {
        injectSettlementInfoActivity(activity);
    }

    @Override
    public void inject(StoreInfoActivity activity) {
        injectStoreInfoActivity(activity);
    }

    @Override
    public void inject(ContractStoreListActivity activity) {
        injectContractStoreListActivity(activity);
    }

    @Override
    public void inject(ContractListActivity activity) {
        injectContractListActivity(activity);
    }

    @Override
    public void inject(ContractDetailActivity activity) {
        injectContractDetailActivity(activity);
    }

    /**
     * Routes WechatProgramActivty to its helper; the type and parameter keep the spelling used by
     * the imported class.
     */
    @Override
    public void inject(WechatProgramActivty activty) {
        injectWechatProgramActivty(activty);
    }

    @Override
    public void inject(WechatSwitchShopActivity activity) {
        injectWechatSwitchShopActivity(activity);
    }

    @Override
    public void inject(BindQrCodeActivity activity) {
        injectBindQrCodeActivity(activity);
    }

    /**
     * MessageListActivity is paired with MessageRxPresent, built by getMessagePresenter.
     */
    @Override
    public void inject(MessageListActivity activity) {
        injectMessageListActivity(activity);
    }

    @Override
    public void inject(SaveCompleteActivity activity) {
        injectSaveCompleteActivity(activity);
    }

    @Override
    public void inject(SummaryBalanceActivity activity) {
        injectSummaryBalanceActivity(activity);
    }

    @Override
    public void inject(QuestionDetailActivity activity) {
        injectQuestionDetailActivity(activity);
    }

    @Override
    public void inject(FeedBackActivity activity) {
        injectFeedBackActivity(activity);
    }

    @Override
    public void inject(ApplyQrCardActivity activity) {
        injectApplyQrCardActivity(activity);
    }

    @Override
    public void inject(PayResultActivity activity) {
        injectPayResultActivity(activity);
    }

    @Override
    public void inject(SwitchShopOfQrActivity activity) {
        injectSwitchShopOfQrActivity(activity);
    }

    @Override
    public void inject(DepositToH5Activity activity) {
        injectDepositToH5Activity(activity);
    }

    @Override
    public void inject(IntroducedServiceActivity activity) {
        injectIntroducedServiceActivity(activity);
    }

    @Override
    public void inject(MyDepositActivity activity) {
        injectMyDepositActivity(activity);
    }

    @Override
    public void inject(DataBillActivity activity) {
        injectDataBillActivity(activity);
    }

    /**
     * Pattern shared by every private inject helper: build a presenter through its getter, then
     * pass both to MvpActivity_MembersInjector.injectPresenter. The presenter getter runs first,
     * so if a required API helper is null the NullPointerException is thrown before
     * injectPresenter is reached and the activity is left untouched.
     */
    private StartActivity injectStartActivity(StartActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getStartPresent());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getLoginPresent());
        return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getHomePresenter());
        return instance;
    }

    private EInvoiceListActivity injectEInvoiceListActivity(EInvoiceListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getEInvoiceListPresenter());
        return instance;
    }

    private EInvoiceDetailActivity injectEInvoiceDetailActivity(EInvoiceDetailActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getEInvoiceDetailPresenter());
        return instance;
    }

    private CustomerManagerActivity injectCustomerManagerActivity(CustomerManagerActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getCustomerManagerPresenter());
        return instance;
    }

    private BusinessAnalysisActivity injectBusinessAnalysisActivity(BusinessAnalysisActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getBusinessAnalysisPresenter());
        return instance;
    }

    private SwitchShopActivity injectSwitchShopActivity(SwitchShopActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSwitchShopPresenter());
        return instance;
    }

    private CashierListActivity injectCashierListActivity(CashierListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getCashierListPresenter());
        return instance;
    }

    private CashierDetailActivity injectCashierDetailActivity(CashierDetailActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getCashierDetailPresenter());
        return instance;
    }

    /**
     * SettlementActivity depends on the boss API helper rather than the my API helper that most
     * screens use.
     */
    private SettlementActivity injectSettlementActivity(SettlementActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSettlementPresenter());
        return instance;
    }

    /**
     * Uses getHelpPresenter, so the help center screen runs on the my API helper.
     */
    private HelpCenterActivity injectHelpCenterActivity(HelpCenterActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getHelpPresenter());
        return instance;
    }

    private AnalysisSwitchShopActivity injectAnalysisSwitchShopActivity(AnalysisSwitchShopActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getAnalysisSwitchShopPresenter());
        return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getAboutPresenter());
        return instance;
    }

    /**
     * HistoryBalanceActivity needs a presenter built from two helpers; see
     * getHistoryBalancePresenter for the order in which they are fetched and checked.
     */
    private HistoryBalanceActivity injectHistoryBalanceActivity(HistoryBalanceActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getHistoryBalancePresenter());
        return instance;
    }

    private MessageSettingActivity injectMessageSettingActivity(MessageSettingActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getMessageSettingPresenter());
        return instance;
    }

    private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getPersonalInfoPresenter());
        return instance;
    }

    private EmailSettingActivity injectEmailSettingActivity(EmailSettingActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getEmailSettingPresenter());
        return instance;
    }

    /**
     * The SettlementInfoPresenter from getSettlementActivityPresenter is built on the my API
     * helper, unlike SettlementActivity's presenter, which uses the boss helper.
     */
    private SettlementInfoActivity injectSettlementInfoActivity(SettlementInfoActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSettlementActivityPresenter());
        return instance;
    }

    private StoreInfoActivity injectStoreInfoActivity(StoreInfoActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getStoreInfoPresenter());
        return instance;
    }

    /**
     * The three contract screens (store list, list, detail) share one pattern: their presenters
     * are built on the contract API helper only.
     */
    private ContractStoreListActivity injectContractStoreListActivity(ContractStoreListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getContractStoreListPresenter());
        return instance;
    }

    private ContractListActivity injectContractListActivity(ContractListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getContractListPresenter());
        return instance;
    }

    /**
     * The getter name getContractDetailPresnter is used as it stands; it returns a
     * ContractDetailPresenter.
     */
    private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getContractDetailPresnter());
        return instance;
    }

    private WechatProgramActivty injectWechatProgramActivty(WechatProgramActivty instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getWechatProgramPresenter());
        return instance;
    }

    private WechatSwitchShopActivity injectWechatSwitchShopActivity(WechatSwitchShopActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getWechatSwitchShopPresenter());
        return instance;
    }

    private BindQrCodeActivity injectBindQrCodeActivity(BindQrCodeActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getBindQrCodePresenter());
        return instance;
    }

    /**
     * getMessagePresenter returns a MessageRxPresent, not a type named MessagePresenter.
     */
    private MessageListActivity injectMessageListActivity(MessageListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getMessagePresenter());
        return instance;
    }

    private SaveCompleteActivity injectSaveCompleteActivity(SaveCompleteActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSaveCompletePresenter());
        return instance;
    }

    private SummaryBalanceActivity injectSummaryBalanceActivity(SummaryBalanceActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSummaryBalancePresenter());
        return instance;
    }

    private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getQuestionDetailPresenter());
        return instance;
    }

    /**
     * FeedBackActivity's presenter is the only one here built with the upload API helper.
     */
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getFeedBackPresenter());
        return instance;
    }

    /**
     * ApplyQrCardActivity is paired with ApplyQrcodePresenter; the names differ in card and code.
     */
    private ApplyQrCardActivity injectApplyQrCardActivity(ApplyQrCardActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getApplyQrcodePresenter());
        return instance;
    }

    private PayResultActivity injectPayResultActivity(PayResultActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getPayResultPresenter());
        return instance;
    }

    private SwitchShopOfQrActivity injectSwitchShopOfQrActivity(SwitchShopOfQrActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getSwitchShopOfQrPresent());
        return instance;
    }

    private DepositToH5Activity injectDepositToH5Activity(DepositToH5Activity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getDepositToH5Present());
        return instance;
    }

    private IntroducedServiceActivity injectIntroducedServiceActivity(IntroducedServiceActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getIntroducedServicePresent());
        return instance;
    }

    private MyDepositActivity injectMyDepositActivity(MyDepositActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getMyDepositPresenter());
        return instance;
    }

    /**
     * DataBillActivity, like SettlementActivity, gets a presenter that uses only the boss API
     * helper.
     */
    private DataBillActivity injectDataBillActivity(DataBillActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, getDataBillPresenter());
        return instance;
    }

    /**
     * Pattern shared by every presenter getter: each call constructs a new presenter, fetching the
     * helper from myAppComponent at that moment. Preconditions.checkNotNull throws a
     * NullPointerException carrying the given message when the parent returns null, so a missing
     * helper surfaces at injection time, not at build() time.
     */
    private StartPresent getStartPresent() {
        return new StartPresent(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoginPresent getLoginPresent() {
        return new LoginPresent(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private HomePresenter getHomePresenter() {
        return new HomePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private EInvoiceListPresenter getEInvoiceListPresenter() {
        return new EInvoiceListPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private EInvoiceDetailPresenter getEInvoiceDetailPresenter() {
        return new EInvoiceDetailPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private CustomerManagerPresenter getCustomerManagerPresenter() {
        return new CustomerManagerPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private BusinessAnalysisPresenter getBusinessAnalysisPresenter() {
        return new BusinessAnalysisPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private SwitchShopPresenter getSwitchShopPresenter() {
        return new SwitchShopPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private CashierListPresenter getCashierListPresenter() {
        return new CashierListPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private CashierDetailPresenter getCashierDetailPresenter() {
        return new CashierDetailPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only retrofitBossApiHelper is requested here; a null from it fails this screen alone, while
     * my-helper screens are unaffected.
     */
    private SettlementPresenter getSettlementPresenter() {
        return new SettlementPresenter(Preconditions.checkNotNull(myAppComponent.retrofitBossApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private HelpPresenter getHelpPresenter() {
        return new HelpPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private AnalysisSwitchShopPresenter getAnalysisSwitchShopPresenter() {
        return new AnalysisSwitchShopPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private AboutPresenter getAboutPresenter() {
        return new AboutPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Java evaluates constructor arguments left to right, so the my API helper is fetched and
     * checked before the boss helper. If the first is null, the exception is thrown and
     * retrofitBossApiHelper is never called.
     */
    private HistoryBalancePresenter getHistoryBalancePresenter() {
        return new HistoryBalancePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(myAppComponent.retrofitBossApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private MessageSettingPresenter getMessageSettingPresenter() {
        return new MessageSettingPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private PersonalInfoPresenter getPersonalInfoPresenter() {
        return new PersonalInfoPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private EmailSettingPresenter getEmailSettingPresenter() {
        return new EmailSettingPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a SettlementInfoPresenter despite the getter name; it takes a single my API helper.
     */
    private SettlementInfoPresenter getSettlementActivityPresenter() {
        return new SettlementInfoPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private StoreInfoPresenter getStoreInfoPresenter() {
        return new StoreInfoPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses retrofitContractApiHelper, shared with the contract list and contract detail getters
     * below.
     */
    private ContractStoreListPresenter getContractStoreListPresenter() {
        return new ContractStoreListPresenter(Preconditions.checkNotNull(myAppComponent.retrofitContractApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private ContractListPresenter getContractListPresenter() {
        return new ContractListPresenter(Preconditions.checkNotNull(myAppComponent.retrofitContractApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private ContractDetailPresenter getContractDetailPresnter() {
        return new ContractDetailPresenter(Preconditions.checkNotNull(myAppComponent.retrofitContractApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private WechatProgramPresenter getWechatProgramPresenter() {
        return new WechatProgramPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private WechatSwitchShopPresenter getWechatSwitchShopPresenter() {
        return new WechatSwitchShopPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private BindQrCodePresenter getBindQrCodePresenter() {
        return new BindQrCodePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructs the MessageRxPresent that MessageListActivity receives; it takes a single my API
     * helper.
     */
    private MessageRxPresent getMessagePresenter() {
        return new MessageRxPresent(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }


    private SaveCompletePresenter getSaveCompletePresenter() {
        return new SaveCompletePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same two-helper order as getHistoryBalancePresenter: my API helper first, then boss. For
     * example, a parent whose boss helper is null still has retrofitMyApiHelper called, and then
     * fails on the second check.
     */
    private SummaryBalancePresenter getSummaryBalancePresenter() {
        return new SummaryBalancePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(myAppComponent.retrofitBossApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private QuestionDetailPresenter getQuestionDetailPresenter() {
        return new QuestionDetailPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes the my API helper first and the upload helper second; the upload helper is requested
     * only after the first check passes.
     */
    private FeedBackPresenter getFeedBackPresenter() {
        return new FeedBackPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(myAppComponent.retrofitUploadApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private ApplyQrcodePresenter getApplyQrcodePresenter() {
        return new ApplyQrcodePresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private PayResultPresenter getPayResultPresenter() {
        return new PayResultPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private SwitchShopOfQrPresent getSwitchShopOfQrPresent() {
        return new SwitchShopOfQrPresent(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private DepositToH5Present getDepositToH5Present() {
        return new DepositToH5Present(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private IntroducedServicePresent getIntroducedServicePresent() {
        return new IntroducedServicePresent(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    private MyDepositPresenter getMyDepositPresenter() {
        return new MyDepositPresenter(Preconditions.checkNotNull(myAppComponent.retrofitMyApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Single-argument constructor fed by the boss API helper, matching getSettlementPresenter.
     */
    private DataBillPresenter getDataBillPresenter() {
        return new DataBillPresenter(Preconditions.checkNotNull(myAppComponent.retrofitBossApiHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Collects the two required inputs and creates the component; setters return this so calls can
     * be chained before build().
     */
    public static final class Builder {
        /**
         * Remains null until activityModule(...) is called; build() rejects a null value.
         */
        private ActivityModule activityModule;
        /**
         * Remains null until myAppComponent(...) is called; build() rejects a null value.
         */
        private MyAppComponent myAppComponent;

        /**
         * Private so instances come only from DaggerActivityComponent.builder().
         */
        private Builder() {
        }

        /**
         * The module is checked before the parent, so when both are missing the exception names
         * ActivityModule. On success a new component is created each call; calling build() twice
         * yields two components with separate Activity caches.
         */
        public ActivityComponent build() {
            // The setter already rejects null, so a null here means activityModule(...) was never
            // called.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Likewise reached only when myAppComponent(...) was never called on this builder.
            if (myAppComponent == null) {
                throw new IllegalStateException(MyAppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself; the constructor reads both fields once through
            // initialize.
            return new DaggerActivityComponent(this);
        }

        /**
         * Calling this again replaces the earlier module; only the value set last before build()
         * is used.
         */
        public Builder activityModule(ActivityModule activityModule) {
            // Preconditions.checkNotNull throws NullPointerException at once for null, so a bad
            // argument fails here and not later in build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Supplies the parent that the presenter getters query on each injection; a later call
         * replaces the earlier value.
         */
        public Builder myAppComponent(MyAppComponent myAppComponent) {
            // Rejects null immediately with a NullPointerException, which keeps the null check in
            // build() limited to the case where this setter was never called.
            this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
            return this;
        }
    }
}
