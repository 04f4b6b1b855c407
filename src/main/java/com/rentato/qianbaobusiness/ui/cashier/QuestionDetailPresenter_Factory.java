/*
 * Dagger factory that builds a new QuestionDetailPresenter on each get, passing the MyApi taken
 * from the given provider; create is a static shorthand for the constructor.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionDetailPresenter_Factory implements Factory<QuestionDetailPresenter> {
  private final Provider<MyApi> apiProvider;

  public QuestionDetailPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public QuestionDetailPresenter get() {
    return new QuestionDetailPresenter(apiProvider.get());
  }

  public static QuestionDetailPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new QuestionDetailPresenter_Factory(apiProvider);
  }
}
