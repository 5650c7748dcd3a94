/*
 * Supplies the MapBoxService to the Dagger graph. get obtains a call adapter factory, the
 * application, a Gson converter factory and an HTTP logging interceptor from their providers and
 * passes them to NetworkModule.provideMapboxTokenService. The module builds the service; this
 * class only resolves inputs and refuses a null result. With no caching here, each get goes
 * through the module again unless the graph scopes the binding.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.renbelor.data.network.service.MapBoxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideMapboxTokenServiceFactory implements Factory<MapBoxService> {
  private final NetworkModule module;

  /**
   * Providers are stored rather than values, deferring every lookup to get.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<IQTaxiApplication> appProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetworkModule_ProvideMapboxTokenServiceFactory(NetworkModule module,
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
  public MapBoxService get() {
    // Providers are resolved left to right as adapter, application, converter, logging. This is
    // the same order as the BePaid factory and must match provideMapboxTokenService's parameters.
    return provideMapboxTokenService(module, callAdapterFactoryProvider.get(), appProvider.get(), converterFactoryProvider.get(), loggingProvider.get());
  }

  /**
   * Returns a fresh factory; none of the providers are called at this point.
   */
  public static NetworkModule_ProvideMapboxTokenServiceFactory create(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<IQTaxiApplication> appProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetworkModule_ProvideMapboxTokenServiceFactory(module, callAdapterFactoryProvider, appProvider, converterFactoryProvider, loggingProvider);
  }

  /**
   * Direct path for callers that already hold the values. A null from the module raises a
   * NullPointerException with the message below.
   */
  public static MapBoxService provideMapboxTokenService(NetworkModule instance,
      CallAdapter.Factory callAdapterFactory, IQTaxiApplication app,
      GsonConverterFactory converterFactory, HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNull(instance.provideMapboxTokenService(callAdapterFactory, app, converterFactory, logging), "Cannot return null from a non-@Nullable @Provides method");
  }
}
