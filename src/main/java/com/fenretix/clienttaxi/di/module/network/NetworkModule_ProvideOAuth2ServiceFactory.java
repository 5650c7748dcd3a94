/*
 * Produces the OAuth2Service for the Dagger graph. get resolves a call adapter factory, a Gson
 * converter factory, an HTTP logging interceptor and the application from their providers and
 * passes them to NetworkModule.provideOAuth2Service. The authorization repository factory consumes
 * this service type through its own provider. No instance is kept here, so each get reaches the
 * module again unless the graph caches the binding.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.renbelor.data.network.service.OAuth2Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideOAuth2ServiceFactory implements Factory<OAuth2Service> {
  private final NetworkModule module;

  /**
   * Kept as a Provider, like the other dependencies, so resolution waits until get.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<IQTaxiApplication> appProvider;

  public NetworkModule_ProvideOAuth2ServiceFactory(NetworkModule module,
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
  public OAuth2Service get() {
    // Evaluation runs left to right: adapter, converter, logging, application. This is the same
    // order as the geocode factory and must line up with provideOAuth2Service's parameters.
    return provideOAuth2Service(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(), loggingProvider.get(), appProvider.get());
  }

  /**
   * Static creator storing the providers in constructor order; it triggers no lookups.
   */
  public static NetworkModule_ProvideOAuth2ServiceFactory create(NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<IQTaxiApplication> appProvider) {
    return new NetworkModule_ProvideOAuth2ServiceFactory(module, callAdapterFactoryProvider, converterFactoryProvider, loggingProvider, appProvider);
  }

  /**
   * Takes already resolved values. A null returned by the module throws a NullPointerException
   * with the message below rather than reaching callers.
   */
  public static OAuth2Service provideOAuth2Service(NetworkModule instance,
      CallAdapter.Factory callAdapterFactory, GsonConverterFactory converterFactory,
      HttpLoggingInterceptor logging, IQTaxiApplication app) {
    return Preconditions.checkNotNull(instance.provideOAuth2Service(callAdapterFactory, converterFactory, logging, app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
