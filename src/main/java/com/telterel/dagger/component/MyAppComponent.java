/*
 * Declares the app-level Dagger component, built on AppComponent and MyAppModule, whose four
 * methods expose one API object per Retrofit; dependent components such as ActivityComponent and
 * FragmentComponent can only reach these four.
 */
package com.telterel.dagger.component;

import com.welrevo.dagger.component.AppComponent;
import com.telterel.config.BossApi;
import com.telterel.config.ContractApi;
import com.telterel.config.MyApi;
import com.telterel.config.UploadApi;
import com.telterel.dagger.module.MyAppModule;
import com.telterel.dagger.scope.MyAppScope;

import dagger.Component;

@MyAppScope
@Component(dependencies = AppComponent.class, modules = MyAppModule.class)
public interface MyAppComponent {
    MyApi retrofitMyApiHelper();

    BossApi retrofitBossApiHelper();

    UploadApi retrofitUploadApiHelper();

    ContractApi retrofitContractApiHelper();
}
