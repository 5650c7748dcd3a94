/*
 * Supplies a Picasso image loader to the dependency graph by delegating to
 * NetworkModule.providePicassoLoader. Each get() reads a Context and an AccountManager from their
 * providers and hands both to the module. A null result is rejected with a NullPointerException
 * carrying the message below, so consumers never receive null from this binding.
 */
package com.fenretix.clienttaxi.di.module.network;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.renbelor.domain.model.account.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePicassoLoaderFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public NetworkModule_ProvidePicassoLoaderFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * No Picasso is kept in a field here, so every call resolves both providers again and asks the
   * module for a new result.
   */
  @Override
  public Picasso get() {
    return providePicassoLoader(module, contextProvider.get(), accountManagerProvider.get());
  }

  public static NetworkModule_ProvidePicassoLoaderFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new NetworkModule_ProvidePicassoLoaderFactory(
        module, contextProvider, accountManagerProvider);
  }

  /**
   * This static path serves callers that already hold the module and its arguments; the null check
   * still applies.
   */
  public static Picasso providePicassoLoader(
      NetworkModule instance, Context context, AccountManager accountManager) {
    return Preconditions.checkNotNull(
        instance.providePicassoLoader(context, accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
