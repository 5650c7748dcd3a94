/*
 * Fills the dependency fields of a UserOrderHistoryActivity from five Providers captured at
 * construction. injectMembers calls get() once on each provider and passes the results to static
 * setters in base-to-derived order: the Android injector, analytics, the account manager and
 * Picasso for the nav-drawer layer, and last this activity's own ViewModel factory. The only state
 * is the provider references, so one injector can fill any number of activities.
 */
package com.fenretix.clienttaxi.view.history;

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

public final class UserOrderHistoryActivity_MembersInjector implements MembersInjector<UserOrderHistoryActivity> {
  /**
   * get() runs on every injection, so whether two activities share one object or receive fresh
   * ones depends on how each provider is bound.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public UserOrderHistoryActivity_MembersInjector(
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

  public static MembersInjector<UserOrderHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new UserOrderHistoryActivity_MembersInjector(androidInjectorProvider, analyticsProvider, accountManagerProvider, picassoProvider, factoryProvider);
  }

  @Override
  public void injectMembers(UserOrderHistoryActivity instance) {
    // Inherited fields are written before the activity's own field, and none of them is set until
    // injectMembers runs on the instance.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseNavDrawerActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseNavDrawerActivity_MembersInjector.injectPicasso(instance, picassoProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, so factory must stay visible within this package; a null factory
   * is stored without any check.
   */
  public static void injectFactory(UserOrderHistoryActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
