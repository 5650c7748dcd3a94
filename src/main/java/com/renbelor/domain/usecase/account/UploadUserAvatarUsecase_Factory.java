package com.renbelor.domain.usecase.account;

import com.renbelor.domain.repository.account.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UploadUserAvatarUsecase each time it is asked, over the account repository.
 */
public final class UploadUserAvatarUsecase_Factory implements Factory<UploadUserAvatarUsecase> {
  private final Provider<UserAccountRepository> repositoryProvider;

  public UploadUserAvatarUsecase_Factory(Provider<UserAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadUserAvatarUsecase get() {
    // Returns a fresh use case per call, with the repository fetched from the provider each time.
    return newInstance(repositoryProvider.get());
  }

  public static UploadUserAvatarUsecase_Factory create(
      Provider<UserAccountRepository> repositoryProvider) {
    return new UploadUserAvatarUsecase_Factory(repositoryProvider);
  }

  public static UploadUserAvatarUsecase newInstance(UserAccountRepository repository) {
    return new UploadUserAvatarUsecase(repository);
  }
}
