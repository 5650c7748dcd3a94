/*
 * Sets the three dependency fields of a UserOrderHistoryDetailsActivity from providers held since
 * construction. injectMembers fetches one value per provider and assigns them from the base types
 * down: the Android injector, then analytics, then Picasso. Unlike the history list screen, this
 * screen receives no account manager and no ViewModel factory.
 */
package com.fenretix.clienttaxi.view.history.details;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserOrderHistoryDetailsActivity_MembersInjector implements MembersInjector<UserOrderHistoryDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  public UserOrderHistoryDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider, Provider<Picasso> picassoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UserOrderHistoryDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider, Provider<Picasso> picassoProvider) {
    return new UserOrderHistoryDetailsActivity_MembersInjector(androidInjectorProvider, analyticsProvider, picassoProvider);
  }

  @Override
  public void injectMembers(UserOrderHistoryDetailsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Picasso goes through this class's own setter rather than the nav-drawer one used for the
    // list screen, since the field it fills is reached on the details activity.
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Static and public, so a field can be set without building the injector; a null picasso is
   * stored as is.
   */
  public static void injectPicasso(UserOrderHistoryDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
