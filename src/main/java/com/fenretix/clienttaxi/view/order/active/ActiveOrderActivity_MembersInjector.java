/*
 * Writes an ActiveOrderActivity's dependencies after construction. The providers are fixed when
 * the injector is built, and each injectMembers call takes one value from each and stores it on
 * the instance. The Android injector and analytics go through the static helpers of
 * DaggerAppCompatActivity's and BaseActivity's injectors, in that order, and the view model
 * factory is set last through injectFactory.
 */
package com.fenretix.clienttaxi.view.order.active;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills an ActiveOrderActivity. Like the other map screens it takes no Picasso or AccountManager,
 * only the two shared inputs and its own factory.
 */
public final class ActiveOrderActivity_MembersInjector implements MembersInjector<ActiveOrderActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  /**
   * Source of the ViewModelProvider.Factory that ends up in the activity's factory field.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ActiveOrderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Keeps no state besides the providers, so two injectors made from the same providers behave
   * alike.
   */
  public static MembersInjector<ActiveOrderActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ActiveOrderActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ActiveOrderActivity instance) {
    // Every call asks each provider again, so a second injection overwrites all three fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The inherited analytics field is set through BaseActivity's helper, not written directly
    // from here.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance; the direct write needs
   * factory to stay visible to this package, and null is stored as given.
   */
  public static void injectFactory(ActiveOrderActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
