/*
 * Holds five providers. On each injectMembers call it takes one value from each and writes it into
 * a UserSupportActivity through the setter of the class that owns the field. Construction and
 * create only store the providers, so a provider that fails does so at injection time, not when
 * this object is built.
 */
package com.fenretix.clienttaxi.view.support;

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
 * Fills the fields of a UserSupportActivity. A nav drawer screen, so account manager and Picasso
 * are set through BaseNavDrawerActivity_MembersInjector before the activity's own factory.
 */
public final class UserSupportActivity_MembersInjector implements MembersInjector<UserSupportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  /**
   * Feeds a field of the nav drawer base, not of UserSupportActivity itself.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the only field declared in UserSupportActivity; the other four providers feed base
   * class setters.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public UserSupportActivity_MembersInjector(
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
   * Same parameter order as the constructor; calling it does not touch any provider.
   */
  public static MembersInjector<UserSupportActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Picasso> picassoProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new UserSupportActivity_MembersInjector(androidInjectorProvider, analyticsProvider, accountManagerProvider, picassoProvider, factoryProvider);
  }

  @Override
  public void injectMembers(UserSupportActivity instance) {
    // Superclass fields are set in declaration-chain order: Android injector, analytics, then the
    // nav drawer members. The factory comes last.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseNavDrawerActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    BaseNavDrawerActivity_MembersInjector.injectPicasso(instance, picassoProvider.get());
    // If the factory provider throws here, the four inherited fields have already been written,
    // and only factory stays unset.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Direct assignment with no null check. For this to work, factory must not be private in
   * UserSupportActivity, and a null from the provider is stored as is.
   */
  public static void injectFactory(UserSupportActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
