/*
 * Fills the injectable fields of an IQTaxiApplication from two providers kept since construction:
 * one for the Android injector that dispatches injection to framework components, and one for the
 * MapBoxService. injectMembers calls get() on each provider every time it runs. It sets the
 * Android injector through the dagger.android helper first, then assigns mapboxService.
 */
package com.fenretix.clienttaxi.app;

import com.renbelor.data.network.service.MapBoxService;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class IQTaxiApplication_MembersInjector implements MembersInjector<IQTaxiApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MapBoxService> mapboxServiceProvider;

  public IQTaxiApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapBoxService> mapboxServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mapboxServiceProvider = mapboxServiceProvider;
  }

  public static MembersInjector<IQTaxiApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapBoxService> mapboxServiceProvider) {
    return new IQTaxiApplication_MembersInjector(androidInjectorProvider, mapboxServiceProvider);
  }

  @Override
  public void injectMembers(IQTaxiApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMapboxService(instance, mapboxServiceProvider.get());
  }

  /**
   * Static, so a caller that already holds a service can set the field directly without a
   * provider; it writes straight into the application's field.
   */
  public static void injectMapboxService(IQTaxiApplication instance, MapBoxService mapboxService) {
    instance.mapboxService = mapboxService;
  }
}
