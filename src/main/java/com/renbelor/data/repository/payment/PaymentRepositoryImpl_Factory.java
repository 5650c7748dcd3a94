/*
 * Builds a PaymentRepositoryImpl for Dagger from two service providers, one for an iQApiService
 * and one for a BePaidService. get() resolves both and passes them through newInstance to the
 * repository's constructor. create offers the same wiring as the constructor.
 */
package com.renbelor.data.repository.payment;

import com.renbelor.data.network.service.BePaidService;
import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryImpl_Factory implements Factory<PaymentRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  private final Provider<BePaidService> bePaidServiceProvider;

  public PaymentRepositoryImpl_Factory(Provider<iQApiService> serviceProvider,
      Provider<BePaidService> bePaidServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.bePaidServiceProvider = bePaidServiceProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    // Following Java's left-to-right argument order, the iQApiService provider is queried before
    // the BePaidService provider, and a new repository is returned on each call.
    return newInstance(serviceProvider.get(), bePaidServiceProvider.get());
  }

  public static PaymentRepositoryImpl_Factory create(Provider<iQApiService> serviceProvider,
      Provider<BePaidService> bePaidServiceProvider) {
    return new PaymentRepositoryImpl_Factory(serviceProvider, bePaidServiceProvider);
  }

  public static PaymentRepositoryImpl newInstance(iQApiService service,
      BePaidService bePaidService) {
    return new PaymentRepositoryImpl(service, bePaidService);
  }
}
