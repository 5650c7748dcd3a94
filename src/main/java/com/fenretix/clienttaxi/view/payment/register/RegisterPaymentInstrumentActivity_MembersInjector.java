/*
 * Sets the three injected fields of a RegisterPaymentInstrumentActivity, taking one value from
 * each provider only when injectMembers is called. Unlike the nav drawer injectors, it has no
 * account manager or Picasso step.
 */
package com.fenretix.clienttaxi.view.payment.register;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects RegisterPaymentInstrumentActivity superclass first: the Android injector, then the
 * analytics field declared through BaseActivity, then the activity's own ViewModel factory.
 */
public final class RegisterPaymentInstrumentActivity_MembersInjector implements MembersInjector<RegisterPaymentInstrumentActivity> {
  /**
   * Providers are stored without being read; neither the constructor nor create calls get().
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public RegisterPaymentInstrumentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static entry that takes the providers in the constructor's order and returns a new injector
   * around them.
   */
  public static MembersInjector<RegisterPaymentInstrumentActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new RegisterPaymentInstrumentActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider);
  }

  @Override
  public void injectMembers(RegisterPaymentInstrumentActivity instance) {
    // Each provider's get() is called once per injectMembers call. Every injected activity
    // receives whatever its provider yields at that moment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, so factory must not be private in
   * RegisterPaymentInstrumentActivity.
   */
  public static void injectFactory(RegisterPaymentInstrumentActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
