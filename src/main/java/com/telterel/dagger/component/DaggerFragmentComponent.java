/*
 * Implements FragmentComponent. The Builder collects a FragmentModule and a MyAppComponent, and
 * the constructor runs initialize to store the memoized Activity provider and the MyAppComponent.
 * Each inject call builds a new presenter from MyAppComponent's API objects and hands it to
 * MvpFragment_MembersInjector.injectPresenter. The Activity is shared by every call on one
 * component instance, while presenters are never shared: injecting two CashierFragments yields two
 * distinct CashierPresenter objects.
 */
package com.telterel.dagger.component;

import android.app.Activity;

import com.welrevo.base.mvp.MvpFragment_MembersInjector;
import com.welrevo.dagger.module.FragmentModule;
import com.welrevo.dagger.module.FragmentModule_ProvideActivityFactory;
import com.rentato.qianbaobusiness.ui.borrow.BorrowFragment;
import com.rentato.qianbaobusiness.ui.borrow.BorrowPresenter;
import com.rentato.qianbaobusiness.ui.cashier.CashierFragment;
import com.rentato.qianbaobusiness.ui.cashier.CashierPresenter;
import com.rentato.qianbaobusiness.ui.mine.MineFragment;
import com.rentato.qianbaobusiness.ui.mine.MinePresenter;
import com.rentato.qianbaobusiness.ui.support.SupportFragment;
import com.rentato.qianbaobusiness.ui.support.SupportPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the module is asked for the Activity only on the first get and that
   * same object is returned afterwards.
   */
  private Provider<Activity> provideActivityProvider;

  private MyAppComponent myAppComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter; checkNotNull turns a null MyApi from MyAppComponent into a
   * NullPointerException carrying the message instead of a presenter built on null.
   */
  private CashierPresenter getCashierPresenter() {
    return new CashierPresenter(
        Preconditions.checkNotNull(
            myAppComponent.retrofitMyApiHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order follows MinePresenter's constructor: the ContractApi first, then the MyApi.
   */
  private MinePresenter getMinePresenter() {
    return new MinePresenter(
        Preconditions.checkNotNull(
            myAppComponent.retrofitContractApiHelper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            myAppComponent.retrofitMyApiHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SupportPresenter getSupportPresenter() {
    return new SupportPresenter(
        Preconditions.checkNotNull(
            myAppComponent.retrofitMyApiHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private BorrowPresenter getBorrowPresenter() {
    return new BorrowPresenter(
        Preconditions.checkNotNull(
            myAppComponent.retrofitMyApiHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Nothing is fetched from MyAppComponent here, so its API objects are first requested when an
   * inject method builds a presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    this.myAppComponent = builder.myAppComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public inject delegates to a private helper that returns the fragment; the returned value
   * is dropped here.
   */
  @Override
  public void inject(CashierFragment fragment) {
    injectCashierFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(SupportFragment fragment) {
    injectSupportFragment(fragment);
  }

  @Override
  public void inject(BorrowFragment fragment) {
    injectBorrowFragment(fragment);
  }

  private CashierFragment injectCashierFragment(CashierFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, getCashierPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, getMinePresenter());
    return instance;
  }

  private SupportFragment injectSupportFragment(SupportFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, getSupportPresenter());
    return instance;
  }

  private BorrowFragment injectBorrowFragment(BorrowFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, getBorrowPresenter());
    return instance;
  }

  /**
   * build checks both inputs and throws IllegalStateException naming the missing type; the setters
   * throw NullPointerException on null at once, and a second call to a setter replaces the earlier
   * value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MyAppComponent myAppComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (myAppComponent == null) {
        throw new IllegalStateException(MyAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder myAppComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }
  }
}
