/*
 * Declares the fragment-scoped Dagger component that depends on MyAppComponent and installs
 * FragmentModule; each inject overload fills a fragment's presenter, and getActivity exposes
 * FragmentModule's Activity.
 */
package com.telterel.dagger.component;

import android.app.Activity;

import com.welrevo.dagger.module.FragmentModule;
import com.welrevo.dagger.scope.FragmentScope;
import com.rentato.qianbaobusiness.ui.borrow.BorrowFragment;
import com.rentato.qianbaobusiness.ui.cashier.CashierFragment;
import com.rentato.qianbaobusiness.ui.mine.MineFragment;
import com.rentato.qianbaobusiness.ui.support.SupportFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = MyAppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    Activity getActivity();

    void inject(CashierFragment cashierFragment); //注入presenter

    void inject(MineFragment mineFragment); //注入presenter

    void inject(SupportFragment supportFragment); //注入presenter

    /**
     * Overloads resolve by declared type, so a fragment subclass needs its own entry to get its
     * own members injected.
     */
    void inject(BorrowFragment borrowFragment);
}
