/*
 * Sets the injected fields of a PromotionalCodesActivity in five steps, from the most general base
 * down to the activity itself: the Dagger activity base, then BaseActivity, then
 * BaseNavDrawerActivity. Inherited fields are written by the setters of those base injectors. Only
 * the last step, injectFactory, touches a field declared in PromotionalCodesActivity.
 */
package com.fenretix.clienttaxi.view.promotional;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity_MembersInjector;
import com.squareup.picasso.Picasso;
import com.renbelor.domain.model.account.AccountManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of a PromotionalCodesActivity from five providers. Each provider is called
 * once per injection, and none is called when this object is built.
 */
public final class PromotionalCodesActivity_MembersInjector implements MembersInjector<PromotionalCodesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  /**
   * Account manager and Picasso belong to the nav drawer base. They are held here only so that
   * BaseNavDrawerActivity_MembersInjector can set them.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public PromotionalCodesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.picassoProvider = picassoProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Only wraps the five providers in a new injector. Each slot has a different provider type, so
   * the compiler rejects swapped arguments.
   */
  public static MembersInjector<PromotionalCodesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new PromotionalCodesActivity_MembersInjector(androidInjectorProvider, analyticsProvider, accountManagerProvider, picassoProvider, factoryProvider);
  }

  @Override
  public void injectMembers(PromotionalCodesActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Both nav drawer values are set before the factory, so they are already in place when the
    // activity's own field is written.
    BaseNavDrawerActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseNavDrawerActivity_MembersInjector.injectPicasso(instance, picassoProvider.get());
    // The activity's own factory comes last, after every inherited field.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly without a null check. Because of this, factory in
   * PromotionalCodesActivity has to be visible from this package.
   */
  public static void injectFactory(PromotionalCodesActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
