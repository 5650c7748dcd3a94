/*
 * Produces GoingOutUsecase on request: get() asks the provider for a UserOrderRepository and
 * passes it straight to newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GoingOutUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class GoingOutUsecase_Factory implements Factory<GoingOutUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public GoingOutUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GoingOutUsecase get() {
    // A provider that throws makes get() throw too; no fallback or retry happens here.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps a provider in a new factory, same as the constructor.
   */
  public static GoingOutUsecase_Factory create(Provider<UserOrderRepository> repositoryProvider) {
    return new GoingOutUsecase_Factory(repositoryProvider);
  }

  public static GoingOutUsecase newInstance(UserOrderRepository repository) {
    return new GoingOutUsecase(repository);
  }
}
