/*
 * Hands out GetOrderHistoryUsecase objects through dagger's Factory interface: get() pulls an
 * OrderHistoryRepository from the stored provider and passes it to newInstance, which calls the
 * use case constructor.
 */
package com.renbelor.domain.usecase.history;

import com.renbelor.domain.repository.history.OrderHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetOrderHistoryUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class GetOrderHistoryUsecase_Factory implements Factory<GetOrderHistoryUsecase> {
  private final Provider<OrderHistoryRepository> repositoryProvider;

  /**
   * The provider is stored without a null check; a null one fails, with a NullPointerException,
   * only at the first get().
   */
  public GetOrderHistoryUsecase_Factory(Provider<OrderHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOrderHistoryUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetOrderHistoryUsecase_Factory create(
      Provider<OrderHistoryRepository> repositoryProvider) {
    return new GetOrderHistoryUsecase_Factory(repositoryProvider);
  }

  public static GetOrderHistoryUsecase newInstance(OrderHistoryRepository repository) {
    return new GetOrderHistoryUsecase(repository);
  }
}
