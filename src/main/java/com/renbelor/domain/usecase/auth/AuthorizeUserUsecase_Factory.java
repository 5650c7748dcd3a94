package com.renbelor.domain.usecase.auth;

import com.renbelor.domain.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the authorization repository interface itself, so callers pass that provider without a
 * cast.
 */
public final class AuthorizeUserUsecase_Factory implements Factory<AuthorizeUserUsecase> {
  private final Provider<AuthorizationRepository> repositoryProvider;

  public AuthorizeUserUsecase_Factory(Provider<AuthorizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthorizeUserUsecase get() {
    // Each call builds a new use case around whatever the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static AuthorizeUserUsecase_Factory create(
      Provider<AuthorizationRepository> repositoryProvider) {
    return new AuthorizeUserUsecase_Factory(repositoryProvider);
  }

  public static AuthorizeUserUsecase newInstance(AuthorizationRepository repository) {
    return new AuthorizeUserUsecase(repository);
  }
}
