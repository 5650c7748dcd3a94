/*
 * Provides an AppUpdatesRepository by handing the iQApiService from its provider to
 * NetworkModule.provideUpdatesRepository. Preconditions.checkNotNull turns a null repository into
 * a NullPointerException, so this binding never yields null.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.renbelor.data.network.service.iQApiService;
import com.renbelor.domain.repository.updates.AppUpdatesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUpdatesRepositoryFactory
    implements Factory<AppUpdatesRepository> {
  private final NetworkModule module;

  private final Provider<iQApiService> iqApiServiceProvider;

  public NetworkModule_ProvideUpdatesRepositoryFactory(
      NetworkModule module, Provider<iQApiService> iqApiServiceProvider) {
    this.module = module;
    this.iqApiServiceProvider = iqApiServiceProvider;
  }

  /**
   * The service is read from its provider on every call, and the repository is not stored here.
   */
  @Override
  public AppUpdatesRepository get() {
    return provideUpdatesRepository(module, iqApiServiceProvider.get());
  }

  public static NetworkModule_ProvideUpdatesRepositoryFactory create(
      NetworkModule module, Provider<iQApiService> iqApiServiceProvider) {
    return new NetworkModule_ProvideUpdatesRepositoryFactory(module, iqApiServiceProvider);
  }

  /**
   * This static path is for callers that already hold an iQApiService; it applies the same null
   * check.
   */
  public static AppUpdatesRepository provideUpdatesRepository(
      NetworkModule instance, iQApiService iqApiService) {
    return Preconditions.checkNotNull(
        instance.provideUpdatesRepository(iqApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
