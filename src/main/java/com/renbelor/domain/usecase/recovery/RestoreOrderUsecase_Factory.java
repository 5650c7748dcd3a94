/*
 * Supplies RestoreOrderUsecase objects to Dagger, building each around a UserOrderRepository
 * obtained from the provider given at construction.
 */
package com.renbelor.domain.usecase.recovery;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreOrderUsecase_Factory implements Factory<RestoreOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public RestoreOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RestoreOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create wraps the provider without resolving it, so the repository is only requested when get()
   * is later called on the returned factory.
   */
  public static RestoreOrderUsecase_Factory create(Provider<UserOrderRepository> repositoryProvider) {
    return new RestoreOrderUsecase_Factory(repositoryProvider);
  }

  public static RestoreOrderUsecase newInstance(UserOrderRepository repository) {
    return new RestoreOrderUsecase(repository);
  }
}
