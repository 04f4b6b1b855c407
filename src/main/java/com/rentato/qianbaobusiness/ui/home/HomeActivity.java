/*
 * Runs the main tabbed screen. The cashier, support and mine tabs share the content FrameLayout:
 * showFragment hides every cached fragment and shows or adds the chosen one in a single
 * transaction. The loan tab does not host a fragment; it opens a loan web page, or asks for
 * location permission if location has not succeeded yet. Each LocationResultEvent records the
 * location flag and asks the presenter for the push configuration and the Alpha city code. The
 * push result picks the active push channel and stores it, and right after a login it also checks
 * for unpaid items, which may open the deposit page.
 */
package com.rentato.qianbaobusiness.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.welrevo.base.BaseApplication;
import com.welrevo.utils.RxUtils;
import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.telterel.event.LocationResultEvent;
import com.telterel.event.LoginInvalideEvent;
import com.telterel.event.UnReadMsgEvent;
import com.telterel.gaode.GaoDeMap;
import com.telterel.jpush.JPushBizutils;
import com.telterel.jpush.JPushService;
import com.telterel.mvp.BaseMvpActivity;
import com.telterel.push.PushDoneService;
import com.telterel.retrofit.RxObserver;
import com.jaeger.library.StatusBarUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.help.PermissionDialogHelper;
import com.rentato.qianbaobusiness.json.ChannelBean;
import com.rentato.qianbaobusiness.json.UnPayinfoParentBean;
import com.rentato.qianbaobusiness.ui.borrow.BorrowFragment;
import com.rentato.qianbaobusiness.ui.cashier.CashierFragment;
import com.rentato.qianbaobusiness.ui.deposit.DepositToH5Activity;
import com.rentato.qianbaobusiness.ui.login.LoginActivity;
import com.rentato.qianbaobusiness.ui.mine.MineFragment;
import com.rentato.qianbaobusiness.ui.push.PushMsgDetailActivity;
import com.rentato.qianbaobusiness.ui.support.SupportFragment;
import com.rentato.qianbaobusiness.ui.webview.LoanWebviewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;

import exocr.exocrengine.DictManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMvpActivity<HomeView, HomePresenter> implements HomeView {
    /**
     * Each tab fragment is created on its first selection, or picked up in onAttachFragment after
     * recreation, and then reused, so a tab never holds two instances.
     */
    MineFragment mMineFragment;

    CashierFragment mCashierFragment;
    SupportFragment mSupportFragment;
    BorrowFragment mLoanFragment;

    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.rb_cashier)
    RadioButton mRbCashier;
    @BindView(R.id.rb_loan)
    RadioButton mRbLoan;
    @BindView(R.id.rg)
    RadioGroup mRg;
    /**
     * The last tab button other than loan that was tapped; it is checked again whenever the loan
     * button is tapped.
     */
    private RadioButton mPreSelected;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; 0 means no press
     * yet.
     */
    private long firstTime = 0;
    /**
     * Replaced by a new transaction on every showFragment call.
     */
    FragmentTransaction ft;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void setupView() {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //屏蔽贷款入口开关控制
        if (Global.getShopListInfo().loanInfo != null && Global.getShopListInfo().loanInfo.isEnable() && Global.getShopListInfo().getLoanMerchantInfo() != null) {
            // The loan button is shown only when loan info exists, is enabled and loan merchant
            // info is present.
            mRbLoan.setVisibility(View.VISIBLE);
        }

        // Runs after the check above and overrides it: an empty or null merchant list hides the
        // loan button even when loan is enabled.
        if (Global.getShopListInfo().merchantList == null || Global.getShopListInfo().merchantList.size() == 0) {
            mRbLoan.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupData(Bundle savedInstanceState) {
        // 0 means no saved tab, and it is also the default getInt returns when the key is missing.
        int checkedId = 0;
        if (savedInstanceState != null) {
            checkedId = savedInstanceState.getInt("rb_checked", 0);
        }
        // A new launch opens cashier; after recreation the saved button id reopens that tab, for
        // example R.id.rb_mine.
        if (checkedId == 0)
            showFragment(R.id.rb_cashier);
        else
            showFragment(checkedId);

        // Registered here and unregistered in onDestroy, so the three onEvent handlers run only
        // while this activity is alive.
        EventBus.getDefault().register(this);

        GaoDeMap.getInstance().startMap();
        Intent intent = new Intent(this, JPushService.class);
        startService(intent);
        startService(new Intent(this, PushDoneService.class));

        // Paired with DictManager.FinishDict in onDestroy.
        DictManager.InitDict(this); //初始化ocr字典

        getPresenter().getAppAdvertImg();

        // A tapped push notification comes through StartActivity with the message's extras.
        Bundle push = getIntent().getBundleExtra("pushIntent");
        // The savedInstanceState check opens the detail screen only on first creation, because a
        // recreated activity still carries the same intent and would otherwise open it again.
        if (push != null && savedInstanceState == null)
            startActivity(new Intent(this, PushMsgDetailActivity.class).putExtras(push));
    }


    @OnClick({R.id.rb_cashier, R.id.rb_loan, R.id.rb_support, R.id.rb_mine})
    public void onViewClicked(View view) {
        // Tapping the loan button checks it, but loan opens another screen instead of a tab, so
        // the previous tab's button is checked again. Example: on support, tapping loan leaves
        // support checked. If no tab was tapped yet, cashier is used.
        if (view != mRbLoan) {
            mPreSelected = (RadioButton) view;
        } else {
            if (mPreSelected == null) {
                mPreSelected = mRbCashier;
            }
            mPreSelected.setChecked(true);
        }
        showFragment(view.getId());
    }

    public void showFragment(int id) {
        // Only the three fragment cases use and commit this transaction; the loan case leaves it
        // uncommitted.
        ft = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.rb_cashier:
                // Hides every cached fragment before showing the chosen one, so only one tab is
                // visible at a time.
                hideFragment(ft);
                if (mCashierFragment != null) {
                    ft.show(mCashierFragment);
                } else {
                    mCashierFragment = new CashierFragment();
                    ft.add(R.id.content, mCashierFragment);
                }
                // commitAllowingStateLoss lets a tab switch go through even after the state has
                // been saved, where commit would throw.
                ft.commitAllowingStateLoss();
                break;


            case R.id.rb_loan:
                // Global.mbLocSuccess is set by onEvent(LocationResultEvent). Until a location
                // result succeeds, tapping loan only requests fine location; when the permission
                // is granted, the map is started again, and when it is refused, a dialog points
                // the user to the settings page.
                if (Global.mbLocSuccess) {
                    LoanWebviewActivity.gotoLoanWebView(this, Global.getUserInfoBean().getLoanAccessToken(),
                            "loan_apply", "商户贷", "cashier");
                    StatService.trackCustomEvent(Global.getContext(), "3_0_home_zcd");
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .compose(RxUtils.applySchedulersLifeCycle(getMvpView()))
                            .subscribe(new RxObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        GaoDeMap.getInstance().startMap();
                                    } else {
                                        new PermissionDialogHelper(HomeActivity.this).setMsg("没有定位权限，请去设置页添加相应权限").show();
                                    }
                                }
                            });
                }
                break;


            case R.id.rb_support:
                hideFragment(ft);
                if (mSupportFragment != null) {
                    ft.show(mSupportFragment);
                } else {
                    mSupportFragment = new SupportFragment();
                    ft.add(R.id.content, mSupportFragment);
                }
                ft.commitAllowingStateLoss();
                break;
            case R.id.rb_mine:
                hideFragment(ft);
                if (mMineFragment != null) {
                    ft.show(mMineFragment);
                } else {
                    mMineFragment = new MineFragment();
                    ft.add(R.id.content, mMineFragment);
                }
                // Tracked every time the mine tab is shown, not only on its first creation.
                StatService.trackCustomEvent(Global.getContext(), "3_0_mine");
                ft.commitAllowingStateLoss();

                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // On recreation the fragment manager re-attaches the fragments that were added before.
        // Each one is stored in its empty field and hidden, so showFragment shows it instead of
        // adding a duplicate. Fragments added by showFragment are skipped here, because their
        // field is set before ft.add runs.
        if (mCashierFragment == null && fragment instanceof CashierFragment) {
            mCashierFragment = (CashierFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mCashierFragment).commit();
        } else if (mSupportFragment == null && fragment instanceof SupportFragment) {
            mSupportFragment = (SupportFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mSupportFragment).commit();
        } else if (mLoanFragment == null && fragment instanceof BorrowFragment) {
            mLoanFragment = (BorrowFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mLoanFragment).commit();
        } else if (mMineFragment == null && fragment instanceof MineFragment) {
            mMineFragment = (MineFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(mMineFragment).commit();
        }

    }

    /**
     * Adds a hide to the given transaction for each fragment that exists; the caller commits it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mCashierFragment != null) {
            transaction.hide(mCashierFragment);
        }
        if (mLoanFragment != null) {
            transaction.hide(mLoanFragment);
        }
        if (mSupportFragment != null) {
            transaction.hide(mSupportFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * 处理登录过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInvalideEvent event) {
        // Closes every activity, opens login, then clears the global login state.
        BaseApplication.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Global.loginOutclear();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationResultEvent event) {
        // Each location result, successful or not, refreshes the flag and repeats both requests
        // below.
        if (event.isMbResult()) {
            Global.mbLocSuccess = true;
        } else {
            Global.mbLocSuccess = false;
        }
        //判断推送开关
        getPresenter().getAppPushconfig();
        //获取Alpha站城市编码
        getPresenter().getAppAlphaZone();

    }


    @Override
    public void onAppPushConfig(boolean result, ChannelBean channelBean) {
        // Falls back when the request fails or returns a bad code: first to the saved config, then
        // to "0" if none is saved. Example: a failure with nothing saved gives "0", which selects
        // JPush.
        if (result) {
            setPushChannel(channelBean.channel);
        } else {
            if (TextUtils.isEmpty(Global.getPushConfig()))
                setPushChannel("0");
            else
                setPushChannel(Global.getPushConfig());
        }
    }

    /**
     * Called after the presenter has stored the Alpha city code; nothing more is done here.
     */
    @Override
    public void AlphaZone() {

    }

    @Override
    public void hasUnPay(UnPayinfoParentBean unPayinfoParentBean) {
        // Opens the deposit page only when the unpaid list is non-null and non-empty.
        if (unPayinfoParentBean.getUnPayinfo() != null && unPayinfoParentBean.getUnPayinfo().size() > 0) {
            startActivity(new Intent(this, DepositToH5Activity.class));
        }
    }

    private void setPushChannel(String cha) {
        // Only "1" selects the cloud push service: JPush is stopped and the cloud channel is
        // turned on. Any other value, including empty, starts JPush and turns the cloud channel
        // off. Both callbacks ignore their results.
        if (!TextUtils.isEmpty(cha) && cha.equals("1")) {
            JPushBizutils.stopJPush("");
            PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });

        } else {
            JPushBizutils.initJPush();
            PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });
        }
        // The chosen channel is stored and uploaded whichever branch ran.
        Global.setPushConfig(cha);
        getPresenter().updataAppPushconfig(cha);
        // The login flag is cleared after the check, so later location events do not query unpaid
        // info again until the next login sets it.
        if (Global.getLoginCurrently()) {
            getPresenter().getMerchantPaymentInfo("0");
            Global.setLoginCurrently(false);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadMsgEvent event) {
        // Swaps the cashier button's top drawable between the alert selector and the normal
        // selector.
        if (event.isShowIcon()) {
            mRbCashier.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,
                    R.drawable.selector_icon_cashier_alert), null, null);
        } else
            mRbCashier.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,
                    R.drawable.selector_icon_cashier), null, null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTime = System.currentTimeMillis();
            // A press more than 2000 ms after the last prompt shows the prompt again. Example:
            // pressing at 10000 shows it, then pressing at 11500 (1500 ms later) goes to the home
            // screen, while pressing at 12500 (2500 ms later) would show it again.
            if (curTime - firstTime > 2000) {
                ToastUtils.showLongToast("再按一次退出钱包商家");
                firstTime = curTime;
                return true;
            } else {
                // Sends a HOME intent, so the app moves to the background instead of finishing
                // this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DictManager.FinishDict();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the checked button id that setupData reads back as "rb_checked".
        outState.putInt("rb_checked", mRg.getCheckedRadioButtonId());
        super.onSaveInstanceState(outState);
    }
}
