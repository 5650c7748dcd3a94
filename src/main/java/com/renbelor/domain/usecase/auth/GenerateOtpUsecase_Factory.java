package com.renbelor.domain.usecase.auth;

import com.renbelor.domain.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GenerateOtpUsecase each time it is asked, holding only a provider rather than a
 * repository.
 */
public final class GenerateOtpUsecase_Factory implements Factory<GenerateOtpUsecase> {
  private final Provider<AuthorizationRepository> repositoryProvider;

  public GenerateOtpUsecase_Factory(Provider<AuthorizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GenerateOtpUsecase get() {
    // The repository is read from the provider on every call; nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static GenerateOtpUsecase_Factory create(
      Provider<AuthorizationRepository> repositoryProvider) {
    return new GenerateOtpUsecase_Factory(repositoryProvider);
  }

  public static GenerateOtpUsecase newInstance(AuthorizationRepository repository) {
    return new GenerateOtpUsecase(repository);
  }
}
