/*
 * Sets the four dependency fields of a UserProfileActivity from providers stored at construction.
 * injectMembers pulls one value from each and assigns the Android injector and analytics through
 * base-type setters, then the ViewModel factory and Picasso through this class's own setters. No
 * account manager is injected.
 */
package com.fenretix.clienttaxi.view.main;

import androidx.lifecycle.ViewModelProvider;

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics;
import com.fenretix.clienttaxi.view.common.BaseActivity_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FirebaseAppAnalytics> analyticsProvider;

  /**
   * Factory precedes Picasso here and in both parameter lists, the reverse of the history and main
   * screens.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Picasso> picassoProvider;

  public UserProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<Picasso> picassoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.factoryProvider = factoryProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FirebaseAppAnalytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<Picasso> picassoProvider) {
    return new UserProfileActivity_MembersInjector(androidInjectorProvider, analyticsProvider, factoryProvider, picassoProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // Both own fields are written after every inherited one, factory first and then picasso.
    injectFactory(instance, factoryProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Stores whatever factory it receives, null included.
   */
  public static void injectFactory(UserProfileActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Public and static like injectFactory, so either field can be set on an instance without
   * creating an injector.
   */
  public static void injectPicasso(UserProfileActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
