/*
 * Creates the iQApiService by passing a Retrofit instance, taken from its provider on each get, to
 * NetworkModule.provideIQApiService. Unlike the BePaid, geocode, Mapbox and OAuth2 factories, this
 * one receives a ready Retrofit rather than separate adapter, converter, logging and application
 * inputs.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.renbelor.data.network.service.iQApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideIQApiServiceFactory implements Factory<iQApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIQApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public iQApiService get() {
    // Retrofit is fetched on every call; no service instance is kept here.
    return provideIQApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideIQApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIQApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null returned by the module becomes a NullPointerException carrying the message below.
   */
  public static iQApiService provideIQApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideIQApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
