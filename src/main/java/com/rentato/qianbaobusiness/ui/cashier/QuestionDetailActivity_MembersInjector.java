/*
 * Dagger members injector for QuestionDetailActivity. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from it and hands it to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<QuestionDetailPresenter> presenterProvider;

  public QuestionDetailActivity_MembersInjector(Provider<QuestionDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(
      Provider<QuestionDetailPresenter> presenterProvider) {
    return new QuestionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    // A presenter is requested on every injection, so whether activities share one depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
