/*
 * Creates DefaultAccountManager objects from a Context supplied by the graph. get() reads the
 * provider on every call and returns a new manager each time. The static newInstance calls the
 * constructor directly for code that already holds a Context.
 */
package com.fenretix.clienttaxi.model.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAccountManager_Factory implements Factory<DefaultAccountManager> {
  private final Provider<Context> contextProvider;

  public DefaultAccountManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAccountManager get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultAccountManager_Factory create(Provider<Context> contextProvider) {
    return new DefaultAccountManager_Factory(contextProvider);
  }

  public static DefaultAccountManager newInstance(Context context) {
    return new DefaultAccountManager(context);
  }
}
