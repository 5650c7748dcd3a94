/*
 * Builds a DriversAroundRepositoryImpl for Dagger. It resolves an iQApiService from its provider
 * and passes it to the repository's constructor.
 */
package com.renbelor.data.repository.location;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriversAroundRepositoryImpl_Factory implements Factory<DriversAroundRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  public DriversAroundRepositoryImpl_Factory(Provider<iQApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DriversAroundRepositoryImpl get() {
    // Every call creates a new repository, and whether the service is shared depends only on what
    // the provider returns.
    return newInstance(serviceProvider.get());
  }

  public static DriversAroundRepositoryImpl_Factory create(Provider<iQApiService> serviceProvider) {
    return new DriversAroundRepositoryImpl_Factory(serviceProvider);
  }

  public static DriversAroundRepositoryImpl newInstance(iQApiService service) {
    return new DriversAroundRepositoryImpl(service);
  }
}
