package com.fenretix.clienttaxi.view.common;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields every screen inherits: the Android injector from DaggerAppCompatActivity and
 * the analytics field. Subclass injectors call injectAnalytics rather than this class.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The Android injector is set before analytics, and each provider's get() runs once per
    // injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so analytics must stay visible from this package. Null is stored
   * as given.
   */
  public static void injectAnalytics(BaseActivity instance, FirebaseAppAnalytics analytics) {
    instance.analytics = analytics;
  }
}
