package com.fenretix.clienttaxi.view.order.prepare;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Fills a PrepareOrderFragment. There is no BaseActivity in its chain, so analytics is the
 * fragment's own field and is set here, before the view model factory.
 */
public final class PrepareOrderFragment_MembersInjector implements MembersInjector<PrepareOrderFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public PrepareOrderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PrepareOrderFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PrepareOrderFragment_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(PrepareOrderFragment instance) {
    // The Android injector goes through DaggerFragment's injector; the two own fields follow.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Direct field writes: analytics and factory must stay visible to this package, and nulls are
   * stored as given.
   */
  public static void injectAnalytics(PrepareOrderFragment instance,
      FirebaseAppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectFactory(PrepareOrderFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
