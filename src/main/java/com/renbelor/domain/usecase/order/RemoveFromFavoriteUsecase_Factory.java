/*
 * Supplies RemoveFromFavoriteUsecase through dagger's Factory contract: get() asks the provider
 * for a UserOrderRepository, then newInstance constructs the use case around it.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RemoveFromFavoriteUsecase from the order repository provider. No instance is
 * cached.
 */
public final class RemoveFromFavoriteUsecase_Factory implements Factory<RemoveFromFavoriteUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  public RemoveFromFavoriteUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveFromFavoriteUsecase get() {
    // The use case returned is never kept, so the factory holds no state beyond its provider.
    return newInstance(repositoryProvider.get());
  }

  public static RemoveFromFavoriteUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new RemoveFromFavoriteUsecase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, with no provider.
   */
  public static RemoveFromFavoriteUsecase newInstance(UserOrderRepository repository) {
    return new RemoveFromFavoriteUsecase(repository);
  }
}
