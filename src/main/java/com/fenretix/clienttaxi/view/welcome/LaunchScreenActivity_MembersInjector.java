package com.fenretix.clienttaxi.view.welcome;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.renbelor.domain.model.account.AccountManager;
import com.renbelor.domain.repository.updates.AppUpdatesRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills a LaunchScreenActivity. It takes no view model factory: besides the shared inputs it gets
 * the account manager and the updates repository as the activity's own fields.
 */
public final class LaunchScreenActivity_MembersInjector implements MembersInjector<LaunchScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AppUpdatesRepository> appUpdatesRepositoryProvider;

  public LaunchScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppUpdatesRepository> appUpdatesRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.appUpdatesRepositoryProvider = appUpdatesRepositoryProvider;
  }

  public static MembersInjector<LaunchScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppUpdatesRepository> appUpdatesRepositoryProvider) {
    return new LaunchScreenActivity_MembersInjector(androidInjectorProvider, analyticsProvider, accountManagerProvider, appUpdatesRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchScreenActivity instance) {
    // Shared fields are set first, then the activity's own two fields in declaration order.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAppUpdatesRepository(instance, appUpdatesRepositoryProvider.get());
  }

  /**
   * Direct field writes: both fields must stay visible to this package, and nulls are stored as
   * given.
   */
  public static void injectAccountManager(LaunchScreenActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAppUpdatesRepository(LaunchScreenActivity instance,
      AppUpdatesRepository appUpdatesRepository) {
    instance.appUpdatesRepository = appUpdatesRepository;
  }
}
