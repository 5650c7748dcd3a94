package com.renbelor.domain.usecase.account;

import com.renbelor.domain.repository.account.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ChangeUserProfileInfoUsecase on every get(), holding only a provider rather than a
 * repository.
 */
public final class ChangeUserProfileInfoUsecase_Factory implements Factory<ChangeUserProfileInfoUsecase> {
  private final Provider<UserAccountRepository> repositoryProvider;

  public ChangeUserProfileInfoUsecase_Factory(Provider<UserAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeUserProfileInfoUsecase get() {
    // The repository is requested from the provider on each call rather than captured here.
    return newInstance(repositoryProvider.get());
  }

  public static ChangeUserProfileInfoUsecase_Factory create(
      Provider<UserAccountRepository> repositoryProvider) {
    return new ChangeUserProfileInfoUsecase_Factory(repositoryProvider);
  }

  public static ChangeUserProfileInfoUsecase newInstance(UserAccountRepository repository) {
    return new ChangeUserProfileInfoUsecase(repository);
  }
}
