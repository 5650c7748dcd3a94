/*
 * Builds a UserSupportViewModel for Dagger. It takes a RequestSupportFeedbackUsecase from its
 * provider and passes it to the view model's constructor.
 */
package com.fenretix.clienttaxi.viewmodel.support;

import com.renbelor.domain.usecase.support.RequestSupportFeedbackUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSupportViewModel_Factory implements Factory<UserSupportViewModel> {
  private final Provider<RequestSupportFeedbackUsecase> usecaseProvider;

  public UserSupportViewModel_Factory(Provider<RequestSupportFeedbackUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public UserSupportViewModel get() {
    // Queries the provider on every call, so each get() yields a separate view model, and the
    // factory caches nothing.
    return newInstance(usecaseProvider.get());
  }

  public static UserSupportViewModel_Factory create(
      Provider<RequestSupportFeedbackUsecase> usecaseProvider) {
    return new UserSupportViewModel_Factory(usecaseProvider);
  }

  public static UserSupportViewModel newInstance(RequestSupportFeedbackUsecase usecase) {
    return new UserSupportViewModel(usecase);
  }
}
