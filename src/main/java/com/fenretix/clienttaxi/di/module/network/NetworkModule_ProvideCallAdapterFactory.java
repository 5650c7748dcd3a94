/*
 * Hands the Dagger graph the Retrofit CallAdapter.Factory returned by
 * NetworkModule.provideCallAdapter, which takes no inputs. This is the type that the BePaid,
 * geocode, Mapbox and OAuth2 factories request through a provider.
 */
package com.fenretix.clienttaxi.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class NetworkModule_ProvideCallAdapterFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapter(module);
  }

  public static NetworkModule_ProvideCallAdapterFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCallAdapterFactory(module);
  }

  /**
   * With no dependencies, only the module instance is needed. A null result throws a
   * NullPointerException with the message below.
   */
  public static CallAdapter.Factory provideCallAdapter(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideCallAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
