/*
 * Provides CancelOfferUsecase through dagger's Factory contract, turning one UserOrderRepository
 * from the provider into one new use case per get().
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CancelOfferUsecase on every get(). No repository is held, only its provider.
 */
public final class CancelOfferUsecase_Factory implements Factory<CancelOfferUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  /**
   * No null check: a null provider is accepted here and only throws at get().
   */
  public CancelOfferUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelOfferUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelOfferUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new CancelOfferUsecase_Factory(repositoryProvider);
  }

  /**
   * Plain constructor call, usable without any provider or factory.
   */
  public static CancelOfferUsecase newInstance(UserOrderRepository repository) {
    return new CancelOfferUsecase(repository);
  }
}
