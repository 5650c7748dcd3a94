/*
 * Creates AddToFavoriteUsecase objects on demand: get() resolves a UserOrderRepository through the
 * provider field and passes it to newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AddToFavoriteUsecase over the order repository, which is read only inside get().
 */
public final class AddToFavoriteUsecase_Factory implements Factory<AddToFavoriteUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public AddToFavoriteUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddToFavoriteUsecase get() {
    // Two get() calls give two distinct use case objects, since newInstance always runs the
    // constructor.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps a provider in a new factory; nothing is resolved until get().
   */
  public static AddToFavoriteUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new AddToFavoriteUsecase_Factory(repositoryProvider);
  }

  public static AddToFavoriteUsecase newInstance(UserOrderRepository repository) {
    return new AddToFavoriteUsecase(repository);
  }
}
