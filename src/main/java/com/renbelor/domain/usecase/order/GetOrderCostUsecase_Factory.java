/*
 * Serves GetOrderCostUsecase through dagger's Factory: get() resolves a UserOrderRepository from
 * the provider and newInstance builds the use case around it.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetOrderCostUsecase over the order repository, which is read only inside get().
 */
public final class GetOrderCostUsecase_Factory implements Factory<GetOrderCostUsecase> {
  /**
   * The factory's only field; final, so the provider cannot be swapped after construction.
   */
  private final Provider<UserOrderRepository> repositoryProvider;

  public GetOrderCostUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOrderCostUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetOrderCostUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new GetOrderCostUsecase_Factory(repositoryProvider);
  }

  /**
   * Skips the provider entirely when a repository is already available.
   */
  public static GetOrderCostUsecase newInstance(UserOrderRepository repository) {
    return new GetOrderCostUsecase(repository);
  }
}
