/*
 * Builds an OrderHistoryRepositoryImpl for Dagger, passing an iQApiService taken from the stored
 * provider to the repository's constructor.
 */
package com.renbelor.data.repository.history;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryRepositoryImpl_Factory implements Factory<OrderHistoryRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  public OrderHistoryRepositoryImpl_Factory(Provider<iQApiService> serviceProvider) {
    // A null provider is stored without a check and only fails, with a NullPointerException, when
    // get() runs.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderHistoryRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static OrderHistoryRepositoryImpl_Factory create(Provider<iQApiService> serviceProvider) {
    return new OrderHistoryRepositoryImpl_Factory(serviceProvider);
  }

  public static OrderHistoryRepositoryImpl newInstance(iQApiService service) {
    return new OrderHistoryRepositoryImpl(service);
  }
}
