package com.renbelor.domain.usecase.location;

import com.renbelor.domain.repository.location.DriversAroundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetDriversAroundUsecase from the drivers-around repository provider. No instance is
 * cached.
 */
public final class GetDriversAroundUsecase_Factory implements Factory<GetDriversAroundUsecase> {
  private final Provider<DriversAroundRepository> repositoryProvider;

  public GetDriversAroundUsecase_Factory(Provider<DriversAroundRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDriversAroundUsecase get() {
    // Returns a fresh use case per call, with the repository requested from the provider each time.
    return newInstance(repositoryProvider.get());
  }

  public static GetDriversAroundUsecase_Factory create(
      Provider<DriversAroundRepository> repositoryProvider) {
    return new GetDriversAroundUsecase_Factory(repositoryProvider);
  }

  public static GetDriversAroundUsecase newInstance(DriversAroundRepository repository) {
    return new GetDriversAroundUsecase(repository);
  }
}
