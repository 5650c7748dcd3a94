/*
 * Constructs an AuthenticationInterceptor from a Context, an AccountManager and an
 * AuthorizationRepository. get() pulls each of these from its own provider, so repeated calls
 * return distinct interceptors unless something outside this class caches them. The static
 * newInstance exposes the plain constructor call to code that already has all three values.
 */
package com.fenretix.clienttaxi.model.network;

import android.content.Context;

import com.renbelor.domain.model.account.AccountManager;
import com.renbelor.domain.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationInterceptor_Factory implements Factory<AuthenticationInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthorizationRepository> repositoryProvider;

  public AuthenticationInterceptor_Factory(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthorizationRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The providers are read in the constructor's argument order: context, then account manager,
   * then repository.
   */
  @Override
  public AuthenticationInterceptor get() {
    return newInstance(
        contextProvider.get(), accountManagerProvider.get(), repositoryProvider.get());
  }

  public static AuthenticationInterceptor_Factory create(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthorizationRepository> repositoryProvider) {
    return new AuthenticationInterceptor_Factory(
        contextProvider, accountManagerProvider, repositoryProvider);
  }

  /**
   * There is no null check here; the arguments go straight to the constructor.
   */
  public static AuthenticationInterceptor newInstance(
      Context context, AccountManager accountManager, AuthorizationRepository repository) {
    return new AuthenticationInterceptor(context, accountManager, repository);
  }
}
