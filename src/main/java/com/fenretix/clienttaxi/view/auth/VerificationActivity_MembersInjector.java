/*
 * Populates a VerificationActivity that has already been created, in three steps. The
 * DispatchingAndroidInjector on the DaggerAppCompatActivity level is set first, then the analytics
 * field through BaseActivity's injector, and lastly the activity's own ViewModelProvider.Factory.
 * A fresh value is taken from each provider on every injectMembers call. Inherited fields are
 * delegated to the ancestors' injectors, and only the factory field is assigned in this class.
 */
package com.fenretix.clienttaxi.view.auth;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public VerificationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new VerificationActivity_MembersInjector(
        androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  /**
   * The order runs from the top of the hierarchy down: the framework injector, then the base
   * activity's analytics, then this activity's factory.
   */
  @Override
  public void injectMembers(VerificationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The field is assigned directly, so it must not be private; as a static method, it can set just
   * this field.
   */
  public static void injectFactory(VerificationActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
