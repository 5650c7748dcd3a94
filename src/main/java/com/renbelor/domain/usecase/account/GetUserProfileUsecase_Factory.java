/*
 * get() resolves the repository through the stored provider and passes it to newInstance, which
 * calls the use case constructor; create is the static way to build the factory itself.
 */
package com.renbelor.domain.usecase.account;

import com.renbelor.domain.repository.account.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetUserProfileUsecase from the account repository provider. No instance is cached.
 */
public final class GetUserProfileUsecase_Factory implements Factory<GetUserProfileUsecase> {
  private final Provider<UserAccountRepository> repositoryProvider;

  public GetUserProfileUsecase_Factory(Provider<UserAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserProfileUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserProfileUsecase_Factory create(
      Provider<UserAccountRepository> repositoryProvider) {
    return new GetUserProfileUsecase_Factory(repositoryProvider);
  }

  /**
   * Skips the provider entirely; the repository given is passed straight to the constructor.
   */
  public static GetUserProfileUsecase newInstance(UserAccountRepository repository) {
    return new GetUserProfileUsecase(repository);
  }
}
