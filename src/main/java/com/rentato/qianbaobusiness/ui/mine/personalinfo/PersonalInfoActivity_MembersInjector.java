/*
 * Dagger members injector for PersonalInfoActivity: each injectMembers call takes a presenter from
 * the provider and sets it on the activity through MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivity_MembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoActivity_MembersInjector(Provider<PersonalInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    // The provider is asked again on every injection.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
