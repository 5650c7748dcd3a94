package com.fenretix.clienttaxi.view.autocomplete;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects OnMapLocationActivity. BaseMapBoxActivity declares no injected fields, so only
 * BaseActivity's analytics sit between the Android injector and the activity's own factory.
 */
public final class OnMapLocationActivity_MembersInjector implements MembersInjector<OnMapLocationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public OnMapLocationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<OnMapLocationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new OnMapLocationActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(OnMapLocationActivity instance) {
    // Superclass fields go through their own injectors, then the activity's factory is set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Plain field write, so factory must stay non-private in OnMapLocationActivity.
   */
  public static void injectFactory(OnMapLocationActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
