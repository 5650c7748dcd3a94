/*
 * Builds the Retrofit instance for the graph. get() resolves a call adapter factory, a Gson
 * converter factory and an OkHttpClient from their providers, in that order, and passes them to
 * NetworkModule.provideRetrofit. A null Retrofit from the module fails at once with a
 * NullPointerException instead of reaching callers. The static create and provideRetrofit methods
 * let other code reuse this wiring, either without calling the constructor or without any
 * providers at all.
 */
package com.fenretix.clienttaxi.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Nothing is cached in this class, so each call resolves all three providers afresh and builds
   * through the module again.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(
        module,
        callAdapterFactoryProvider.get(),
        converterFactoryProvider.get(),
        okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  /**
   * The arguments are passed through in the same order the module method takes them: adapter
   * factory, converter factory, client.
   */
  public static Retrofit provideRetrofit(
      NetworkModule instance,
      CallAdapter.Factory callAdapterFactory,
      GsonConverterFactory converterFactory,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(callAdapterFactory, converterFactory, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
