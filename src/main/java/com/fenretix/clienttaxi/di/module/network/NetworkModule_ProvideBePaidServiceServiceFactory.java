/*
 * Builds the BePaidService for the Dagger graph. get pulls a call adapter factory, the
 * application, a Gson converter factory and an HTTP logging interceptor from their providers and
 * passes them to NetworkModule.provideBePaidServiceService. The module does the construction; this
 * class only connects providers to that method and rejects a null result. Nothing is cached here,
 * so every get goes through the module again unless the graph wraps the factory.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.renbelor.data.network.service.BePaidService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideBePaidServiceServiceFactory implements Factory<BePaidService> {
  private final NetworkModule module;

  /**
   * Providers are kept instead of values, so each dependency is resolved lazily at every get call.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<IQTaxiApplication> appProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetworkModule_ProvideBePaidServiceServiceFactory(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<IQTaxiApplication> appProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.appProvider = appProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public BePaidService get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: adapter,
    // application, converter, logging. These positions must match the module method's parameters,
    // which are ordered differently from the geocode and OAuth2 factories.
    return provideBePaidServiceService(module, callAdapterFactoryProvider.get(), appProvider.get(), converterFactoryProvider.get(), loggingProvider.get());
  }

  /**
   * Static creator taking the same providers in the same order as the constructor; it resolves
   * none of them.
   */
  public static NetworkModule_ProvideBePaidServiceServiceFactory create(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<IQTaxiApplication> appProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetworkModule_ProvideBePaidServiceServiceFactory(module, callAdapterFactoryProvider, appProvider, converterFactoryProvider, loggingProvider);
  }

  /**
   * Passing the four values straight through lets callers skip the providers. A null from the
   * module throws a NullPointerException with the message below.
   */
  public static BePaidService provideBePaidServiceService(NetworkModule instance,
      CallAdapter.Factory callAdapterFactory, IQTaxiApplication app,
      GsonConverterFactory converterFactory, HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNull(instance.provideBePaidServiceService(callAdapterFactory, app, converterFactory, logging), "Cannot return null from a non-@Nullable @Provides method");
  }
}
