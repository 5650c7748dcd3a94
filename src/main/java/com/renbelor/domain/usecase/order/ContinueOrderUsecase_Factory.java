/*
 * Feeds ContinueOrderUsecase to dependency injection; each get() takes a UserOrderRepository from
 * the provider and wraps it through newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContinueOrderUsecase on every get(). No repository is held, only its provider.
 */
public final class ContinueOrderUsecase_Factory implements Factory<ContinueOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  /**
   * Only stores the provider; it is not called here, so constructing the factory never touches the
   * repository.
   */
  public ContinueOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContinueOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is resolved until get().
   */
  public static ContinueOrderUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new ContinueOrderUsecase_Factory(repositoryProvider);
  }

  public static ContinueOrderUsecase newInstance(UserOrderRepository repository) {
    return new ContinueOrderUsecase(repository);
  }
}
