/*
 * Supplies MessageListActivity with its presenter: each injectMembers call takes a
 * MessageRxPresent from the provider and passes it, with the activity, to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.push;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessageRxPresent> presenterProvider;

  public MessageListActivity_MembersInjector(Provider<MessageRxPresent> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<MessageRxPresent> presenterProvider) {
    return new MessageListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // get() runs once per injection; whether a shared presenter comes back depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
