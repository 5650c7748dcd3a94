/*
 * Hands PrepareOrderUsecase to dependency injection: each get() resolves a UserOrderRepository
 * through the stored provider and wraps it via newInstance, which calls the use case constructor.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PrepareOrderUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class PrepareOrderUsecase_Factory implements Factory<PrepareOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  /**
   * No check or call happens here; the provider is first used in get().
   */
  public PrepareOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrepareOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrepareOrderUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new PrepareOrderUsecase_Factory(repositoryProvider);
  }

  /**
   * Usable directly when a repository is already held.
   */
  public static PrepareOrderUsecase newInstance(UserOrderRepository repository) {
    return new PrepareOrderUsecase(repository);
  }
}
