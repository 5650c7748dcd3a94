/*
 * Builds ContinueCreateOrderUsecase for dependency injection: get() fetches a UserOrderRepository
 * from the stored provider and forwards it to newInstance, which runs the use case constructor.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ContinueCreateOrderUsecase from the order repository provider. No instance is cached.
 */
public final class ContinueCreateOrderUsecase_Factory implements Factory<ContinueCreateOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public ContinueCreateOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The factory keeps no reference to the result, so the caller owns each use case it receives.
   */
  @Override
  public ContinueCreateOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContinueCreateOrderUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new ContinueCreateOrderUsecase_Factory(repositoryProvider);
  }

  /**
   * Direct construction from a repository already in hand.
   */
  public static ContinueCreateOrderUsecase newInstance(UserOrderRepository repository) {
    return new ContinueCreateOrderUsecase(repository);
  }
}
