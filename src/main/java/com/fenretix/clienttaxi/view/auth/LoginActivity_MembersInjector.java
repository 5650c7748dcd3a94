/*
 * Populates a LoginActivity after it exists, in three steps. First the DispatchingAndroidInjector
 * field declared on the DaggerAppCompatActivity level is set, then the analytics field set through
 * BaseActivity's injector, and finally the activity's own ViewModelProvider.Factory. Each value is
 * pulled from its provider on every injectMembers call. Fields belonging to ancestor classes are
 * delegated to those classes' injectors, and only the factory field is written here.
 */
package com.fenretix.clienttaxi.view.auth;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new LoginActivity_MembersInjector(
        androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  /**
   * Ancestor fields are filled before the activity's own field, following the class hierarchy from
   * the top down.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This writes the field directly, so factory cannot be private; being static, it can also be
   * called without an injector instance.
   */
  public static void injectFactory(LoginActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
