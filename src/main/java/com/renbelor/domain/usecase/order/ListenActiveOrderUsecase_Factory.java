/*
 * Provides ListenActiveOrderUsecase through dagger's Factory interface: get() pulls a
 * UserOrderRepository from the provider field and hands it to newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ListenActiveOrderUsecase on every get(). No repository is held, only its
 * provider.
 */
public final class ListenActiveOrderUsecase_Factory implements Factory<ListenActiveOrderUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public ListenActiveOrderUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call yields a distinct use case, so two callers never share one through this factory.
   */
  @Override
  public ListenActiveOrderUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Same as the constructor; the provider is not called until get().
   */
  public static ListenActiveOrderUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new ListenActiveOrderUsecase_Factory(repositoryProvider);
  }

  public static ListenActiveOrderUsecase newInstance(UserOrderRepository repository) {
    return new ListenActiveOrderUsecase(repository);
  }
}
