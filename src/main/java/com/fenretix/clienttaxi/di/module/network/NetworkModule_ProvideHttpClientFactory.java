/*
 * Produces the OkHttpClient for the Dagger graph by passing an AuthenticationInterceptor, the
 * application and an HTTP logging interceptor to NetworkModule.provideHttpClient. get reads all
 * three providers on every call and keeps no instance, so whether callers share one client depends
 * on how the graph scopes this binding. Construction itself happens in the module; this class only
 * resolves inputs and rejects a null result.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.fenretix.clienttaxi.app.IQTaxiApplication;
import com.fenretix.clienttaxi.model.network.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Held as a Provider, so the interceptor is created or fetched only when a client is requested.
   */
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<IQTaxiApplication> appProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<IQTaxiApplication> appProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.appProvider = appProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right: interceptor, application, logging. This matches the
    // parameter order of provideHttpClient, and swapping two arguments of different types would
    // not compile.
    return provideHttpClient(module, authenticationInterceptorProvider.get(), appProvider.get(), loggingProvider.get());
  }

  /**
   * Returns a new factory each time; the providers are stored but not called until get.
   */
  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<IQTaxiApplication> appProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, authenticationInterceptorProvider, appProvider, loggingProvider);
  }

  /**
   * Lets the three values be supplied directly. If the module yields null, a NullPointerException
   * with the message below is thrown.
   */
  public static OkHttpClient provideHttpClient(NetworkModule instance,
      AuthenticationInterceptor authenticationInterceptor, IQTaxiApplication app,
      HttpLoggingInterceptor logging) {
    return Preconditions.checkNotNull(instance.provideHttpClient(authenticationInterceptor, app, logging), "Cannot return null from a non-@Nullable @Provides method");
  }
}
