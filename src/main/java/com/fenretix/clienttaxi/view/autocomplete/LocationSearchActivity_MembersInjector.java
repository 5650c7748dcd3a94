/*
 * Injects a LocationSearchActivity after it is constructed. The constructor or create keeps the
 * three providers, and each injectMembers call takes one value from each of them. The Android
 * injector and analytics are written through the static helpers of DaggerAppCompatActivity's and
 * BaseActivity's injectors, and the activity's own view model factory is written last through
 * injectFactory.
 */
package com.fenretix.clienttaxi.view.autocomplete;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills a LocationSearchActivity from three providers: the Android injector, BaseActivity's
 * analytics and the activity's own view model factory.
 */
public final class LocationSearchActivity_MembersInjector implements MembersInjector<LocationSearchActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that DaggerAppCompatActivity's injector stores on the
   * activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public LocationSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Same as the constructor: it only wraps the providers and asks none of them for a value yet.
   */
  public static MembersInjector<LocationSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new LocationSearchActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(LocationSearchActivity instance) {
    // Shared fields are set before the factory. Each provider is asked once per call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Reuses BaseActivity's static helper instead of writing the inherited analytics field here.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * A plain field write, so factory must stay visible to this package; a null from the provider is
   * stored as given.
   */
  public static void injectFactory(LocationSearchActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
