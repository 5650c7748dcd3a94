/*
 * Supplies PromotionalCodesRepositoryImpl instances for injection; get() asks the service provider
 * for an iQApiService and hands it to newInstance, which calls the repository constructor.
 */
package com.renbelor.data.repository.promotional;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory takes the general API service and reads it only inside get().
 */
public final class PromotionalCodesRepositoryImpl_Factory implements Factory<PromotionalCodesRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  public PromotionalCodesRepositoryImpl_Factory(Provider<iQApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PromotionalCodesRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static PromotionalCodesRepositoryImpl_Factory create(
      Provider<iQApiService> serviceProvider) {
    return new PromotionalCodesRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Usable without a provider when a service is already in hand; every call creates a separate
   * repository.
   */
  public static PromotionalCodesRepositoryImpl newInstance(iQApiService service) {
    return new PromotionalCodesRepositoryImpl(service);
  }
}
