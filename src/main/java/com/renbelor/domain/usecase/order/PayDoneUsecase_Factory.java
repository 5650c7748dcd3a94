/*
 * Supplies PayDoneUsecase to dependency injection: get() obtains a UserOrderRepository from the
 * provider and newInstance builds the use case from it.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PayDoneUsecase over the order repository, which is read only inside get().
 */
public final class PayDoneUsecase_Factory implements Factory<PayDoneUsecase> {
  /**
   * Final and assigned once, so every get() goes through this same provider.
   */
  private final Provider<UserOrderRepository> repositoryProvider;

  public PayDoneUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayDoneUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PayDoneUsecase_Factory create(Provider<UserOrderRepository> repositoryProvider) {
    return new PayDoneUsecase_Factory(repositoryProvider);
  }

  /**
   * Construction without a provider, given a repository in hand.
   */
  public static PayDoneUsecase newInstance(UserOrderRepository repository) {
    return new PayDoneUsecase(repository);
  }
}
