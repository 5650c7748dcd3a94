package com.renbelor.domain.usecase.autocomplete;

import com.renbelor.domain.repository.location.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetAutoCompleteUsecase over the location repository, which is read only inside get().
 */
public final class GetAutoCompleteUsecase_Factory implements Factory<GetAutoCompleteUsecase> {
  private final Provider<LocationRepository> repositoryProvider;

  public GetAutoCompleteUsecase_Factory(Provider<LocationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAutoCompleteUsecase get() {
    // Each call builds a new use case around the repository the provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static GetAutoCompleteUsecase_Factory create(
      Provider<LocationRepository> repositoryProvider) {
    return new GetAutoCompleteUsecase_Factory(repositoryProvider);
  }

  public static GetAutoCompleteUsecase newInstance(LocationRepository repository) {
    return new GetAutoCompleteUsecase(repository);
  }
}
