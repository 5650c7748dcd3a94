/*
 * Makes LeaveFeedBackUsecase available to dependency injection, resolving a UserOrderRepository
 * from the provider inside get() and constructing the use case through newInstance.
 */
package com.renbelor.domain.usecase.order;

import com.renbelor.domain.repository.order.UserOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LeaveFeedBackUsecase from the order repository provider. No instance is cached.
 */
public final class LeaveFeedBackUsecase_Factory implements Factory<LeaveFeedBackUsecase> {
  private final Provider<UserOrderRepository> repositoryProvider;

  /**
   * Stores the provider unchecked; a null value surfaces as a NullPointerException at get(), not
   * here.
   */
  public LeaveFeedBackUsecase_Factory(Provider<UserOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaveFeedBackUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LeaveFeedBackUsecase_Factory create(
      Provider<UserOrderRepository> repositoryProvider) {
    return new LeaveFeedBackUsecase_Factory(repositoryProvider);
  }

  /**
   * Direct constructor call for code already holding a repository.
   */
  public static LeaveFeedBackUsecase newInstance(UserOrderRepository repository) {
    return new LeaveFeedBackUsecase(repository);
  }
}
