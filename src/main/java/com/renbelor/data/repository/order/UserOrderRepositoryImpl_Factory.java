/*
 * Builds a UserOrderRepositoryImpl for Dagger. It takes an iQApiService from its provider and
 * passes it to the repository's constructor.
 */
package com.renbelor.data.repository.order;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderRepositoryImpl_Factory implements Factory<UserOrderRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  public UserOrderRepositoryImpl_Factory(Provider<iQApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserOrderRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Works like the constructor: it only stores the provider and resolves nothing until get() is
   * called.
   */
  public static UserOrderRepositoryImpl_Factory create(Provider<iQApiService> serviceProvider) {
    return new UserOrderRepositoryImpl_Factory(serviceProvider);
  }

  public static UserOrderRepositoryImpl newInstance(iQApiService service) {
    return new UserOrderRepositoryImpl(service);
  }
}
