/*
 * Supplies AuthorizationRepository to the Dagger graph by calling
 * NetworkModule.provideAuthorizationRepository with an OAuth2Service taken from its provider. get
 * holds no cached instance, so each call asks the provider and the module afresh. Sharing a single
 * repository therefore depends on how the graph wraps this factory.
 */
package com.fenretix.clienttaxi.di.module.network;

import com.renbelor.data.network.service.OAuth2Service;
import com.renbelor.domain.repository.auth.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthorizationRepositoryFactory implements Factory<AuthorizationRepository> {
  private final NetworkModule module;

  /**
   * Stored as a Provider so the OAuth2Service is resolved only when get runs, not at construction.
   */
  private final Provider<OAuth2Service> oAuth2ServiceProvider;

  public NetworkModule_ProvideAuthorizationRepositoryFactory(NetworkModule module,
      Provider<OAuth2Service> oAuth2ServiceProvider) {
    this.module = module;
    this.oAuth2ServiceProvider = oAuth2ServiceProvider;
  }

  @Override
  public AuthorizationRepository get() {
    return provideAuthorizationRepository(module, oAuth2ServiceProvider.get());
  }

  public static NetworkModule_ProvideAuthorizationRepositoryFactory create(NetworkModule module,
      Provider<OAuth2Service> oAuth2ServiceProvider) {
    return new NetworkModule_ProvideAuthorizationRepositoryFactory(module, oAuth2ServiceProvider);
  }

  /**
   * Static entry usable without a factory instance. If the module returns null, this throws a
   * NullPointerException with the message below rather than letting null enter the graph.
   */
  public static AuthorizationRepository provideAuthorizationRepository(NetworkModule instance,
      OAuth2Service oAuth2Service) {
    return Preconditions.checkNotNull(instance.provideAuthorizationRepository(oAuth2Service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
