package com.fenretix.clienttaxi.view.common.nav;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.squareup.picasso.Picasso;
import com.renbelor.domain.model.account.AccountManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the members shared by the nav drawer screens. Their own injectors reuse
 * injectAccountManager and injectPicasso, always with account manager before Picasso.
 */
public final class BaseNavDrawerActivity_MembersInjector implements MembersInjector<BaseNavDrawerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public BaseNavDrawerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BaseNavDrawerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider) {
    return new BaseNavDrawerActivity_MembersInjector(androidInjectorProvider, analyticsProvider, accountManagerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(BaseNavDrawerActivity instance) {
    // BaseActivity's fields go through its own injector first. Each get() runs once per call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Direct field writes: accountManager and picasso must stay visible to this package, and nulls
   * are stored as given.
   */
  public static void injectAccountManager(BaseNavDrawerActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPicasso(BaseNavDrawerActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
