/*
 * Creates FirebaseAppAnalytics objects from a Context supplied by the graph. get() reads the
 * provider on every call and builds a new instance each time. The static newInstance calls the
 * constructor directly for code that already holds a Context.
 */
package com.fenretix.clienttaxi.utils.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAppAnalytics_Factory implements Factory<FirebaseAppAnalytics> {
  private final Provider<Context> contextProvider;

  public FirebaseAppAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAppAnalytics get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseAppAnalytics_Factory create(Provider<Context> contextProvider) {
    return new FirebaseAppAnalytics_Factory(contextProvider);
  }

  public static FirebaseAppAnalytics newInstance(Context context) {
    return new FirebaseAppAnalytics(context);
  }
}
