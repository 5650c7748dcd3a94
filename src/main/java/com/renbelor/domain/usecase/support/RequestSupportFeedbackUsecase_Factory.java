/*
 * Produces RequestSupportFeedbackUsecase objects for Dagger, each constructed with a
 * UserAccountRepository that the stored provider hands over.
 */
package com.renbelor.domain.usecase.support;

import com.renbelor.domain.repository.account.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestSupportFeedbackUsecase_Factory implements Factory<RequestSupportFeedbackUsecase> {
  private final Provider<UserAccountRepository> repositoryProvider;

  public RequestSupportFeedbackUsecase_Factory(Provider<UserAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call fetches a repository from the provider and wraps it in a brand-new use case; whether
   * the repository object repeats across calls is up to the provider.
   */
  @Override
  public RequestSupportFeedbackUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RequestSupportFeedbackUsecase_Factory create(
      Provider<UserAccountRepository> repositoryProvider) {
    return new RequestSupportFeedbackUsecase_Factory(repositoryProvider);
  }

  public static RequestSupportFeedbackUsecase newInstance(UserAccountRepository repository) {
    return new RequestSupportFeedbackUsecase(repository);
  }
}
