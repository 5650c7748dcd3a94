/*
 * Builds a LocationRepositoryImpl for Dagger, passing the repository's constructor an
 * iQGeocodeService rather than the iQApiService the other repository factories use.
 */
package com.renbelor.data.repository.location;

import com.renbelor.data.network.service.iQGeocodeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<iQGeocodeService> serviceProvider;

  public LocationRepositoryImpl_Factory(Provider<iQGeocodeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<iQGeocodeService> serviceProvider) {
    return new LocationRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Takes the service directly and skips the provider, for callers that already hold a built
   * geocode service.
   */
  public static LocationRepositoryImpl newInstance(iQGeocodeService service) {
    return new LocationRepositoryImpl(service);
  }
}
