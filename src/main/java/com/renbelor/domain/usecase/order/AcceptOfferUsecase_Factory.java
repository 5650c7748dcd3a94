/*
 * Supplies AcceptOfferUsecase to dependency injection: get() asks the stored provider for a
 * UserOrderRepository and hands it to newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AcceptOfferUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class AcceptOfferUsecase_Factory implements Factory<AcceptOfferUsecase> {
  /**
   * Final and set once, so every get() consults this same provider; whether the repository repeats
   * between calls is up to that provider.
   */
  private final Provider<UserOrderRepository> repositoryProvider;

  public AcceptOfferUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AcceptOfferUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AcceptOfferUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new AcceptOfferUsecase_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static AcceptOfferUsecase newInstance(UserOrderRepository repository) {
    return new AcceptOfferUsecase(repository);
  }
}
