/*
 * Lets dependency injection obtain CancelOrderUsecase: get() reads a UserOrderRepository from the
 * provider, then newInstance wraps it in a new use case.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CancelOrderUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class CancelOrderUsecase_Factory implements Factory<CancelOrderUsecase> {
  /**
   * Kept as a provider, so the repository is not resolved at construction but on each get().
   */
  private final Provider<UserOrderRepository> repositoryProvider;

  public CancelOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelOrderUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new CancelOrderUsecase_Factory(repositoryProvider);
  }

  /**
   * Static, so callers holding a repository need no factory.
   */
  public static CancelOrderUsecase newInstance(UserOrderRepository repository) {
    return new CancelOrderUsecase(repository);
  }
}
