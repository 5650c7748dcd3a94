/*
 * Builds a UserAccountRepositoryImpl for Dagger. It takes an iQApiService from the stored provider
 * and hands it to the repository's constructor.
 */
package com.renbelor.data.repository.account;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountRepositoryImpl_Factory implements Factory<UserAccountRepositoryImpl> {
  private final Provider<iQApiService> serviceProvider;

  public UserAccountRepositoryImpl_Factory(Provider<iQApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    // The provider is read only here, not in the constructor, so the service is resolved lazily
    // and again on each call.
    return newInstance(serviceProvider.get());
  }

  public static UserAccountRepositoryImpl_Factory create(Provider<iQApiService> serviceProvider) {
    return new UserAccountRepositoryImpl_Factory(serviceProvider);
  }

  public static UserAccountRepositoryImpl newInstance(iQApiService service) {
    return new UserAccountRepositoryImpl(service);
  }
}
