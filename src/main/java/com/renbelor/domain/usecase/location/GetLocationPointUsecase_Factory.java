package com.renbelor.domain.usecase.location;

import com.renbelor.domain.repository.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetLocationPointUsecase on every get(). Several screens use it, each through its own
 * factory.
 */
public final class GetLocationPointUsecase_Factory implements Factory<GetLocationPointUsecase> {
  private final Provider<LocationRepository> repositoryProvider;

  public GetLocationPointUsecase_Factory(Provider<LocationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocationPointUsecase get() {
    // The repository is requested from the provider on each call rather than captured here.
    return newInstance(repositoryProvider.get());
  }

  public static GetLocationPointUsecase_Factory create(
      Provider<LocationRepository> repositoryProvider) {
    return new GetLocationPointUsecase_Factory(repositoryProvider);
  }

  public static GetLocationPointUsecase newInstance(LocationRepository repository) {
    return new GetLocationPointUsecase(repository);
  }
}
