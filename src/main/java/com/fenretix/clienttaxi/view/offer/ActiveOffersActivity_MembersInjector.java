/*
 * Gives an ActiveOffersActivity its Android injector, analytics and ViewModel factory, each
 * fetched from a Provider held since construction. injectMembers runs the base-type setters first
 * and the activity's own factory setter last, asking each provider for a value on every call.
 * There are no Picasso or account manager dependencies here.
 */
package com.fenretix.clienttaxi.view.offer;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ActiveOffersActivity_MembersInjector implements MembersInjector<ActiveOffersActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  /**
   * The only provider whose value lands in a field set by this class's own setter.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ActiveOffersActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ActiveOffersActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ActiveOffersActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ActiveOffersActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Runs after the base-type setters, so the factory is the last field assigned.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so the factory can be set on an instance without building an injector; null is stored
   * unchecked.
   */
  public static void injectFactory(ActiveOffersActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
