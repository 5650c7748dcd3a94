/*
 * Builds the iQGeocodeService for the Dagger graph. get takes a call adapter factory, a Gson
 * converter factory, an HTTP logging interceptor and the application from their providers and
 * hands them to NetworkModule.provideIQGeocodeService. It keeps no instance, so every call reaches
 * the module again unless the graph caches the result. Its argument order matches the OAuth2
 * factory and differs from the BePaid and Mapbox ones.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.renbelor.data.network.service.iQGeocodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideIQGeocodeServiceFactory implements Factory<iQGeocodeService> {
  private final NetworkModule module;

  /**
   * Each dependency is stored as a Provider, so nothing is resolved until get runs.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<IQTaxiApplication> appProvider;

  public NetworkModule_ProvideIQGeocodeServiceFactory(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<IQTaxiApplication> appProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.loggingProvider = loggingProvider;
    this.appProvider = appProvider;
  }

  @Override
  public iQGeocodeService get() {
    // Arguments are evaluated left to right, so the providers are called as adapter, converter,
    // logging, application. This order must match provideIQGeocodeService's parameters.
    return provideIQGeocodeService(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(), loggingProvider.get(), appProvider.get());
  }

  /**
   * Static creator mirroring the constructor's parameter order; it only stores the providers.
   */
  public static NetworkModule_ProvideIQGeocodeServiceFactory create(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<IQTaxiApplication> appProvider) {
    return new NetworkModule_ProvideIQGeocodeServiceFactory(module, callAdapterFactoryProvider, converterFactoryProvider, loggingProvider, appProvider);
  }

  /**
   * Calling this directly bypasses the providers. A null from the module throws a
   * NullPointerException with the message below instead of being returned.
   */
  public static iQGeocodeService provideIQGeocodeService(NetworkModule instance,
      CallAdapter.Factory callAdapterFactory, GsonConverterFactory converterFactory,
      HttpLoggingInterceptor logging, IQTaxiApplication app) {
    return Preconditions.checkNotNull(instance.provideIQGeocodeService(callAdapterFactory, converterFactory, logging, app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
