/*
 * Supplies RemoveOrderUsecase objects through Dagger's Factory interface, pulling a
 * UserOrderRepository from the stored provider and handing it to the use case constructor.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveOrderUsecase_Factory implements Factory<RemoveOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public RemoveOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call builds a new use case and asks the provider again, so this factory caches nothing;
   * whether the repository object repeats depends on the provider.
   */
  @Override
  public RemoveOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RemoveOrderUsecase_Factory create(Provider<UserOrderRepository> repositoryProvider) {
    return new RemoveOrderUsecase_Factory(repositoryProvider);
  }

  public static RemoveOrderUsecase newInstance(UserOrderRepository repository) {
    return new RemoveOrderUsecase(repository);
  }
}
