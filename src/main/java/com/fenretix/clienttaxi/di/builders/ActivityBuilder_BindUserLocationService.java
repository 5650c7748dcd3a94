/*
 * Registers member injection for UserLocationService, a service rather than an activity: a
 * subcomponent is declared for it, and its factory is contributed under the service class to
 * Dagger's map of injector factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.app.services.location.UserLocationService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindUserLocationService.UserLocationServiceSubcomponent.class
)
public abstract class ActivityBuilder_BindUserLocationService {
  private ActivityBuilder_BindUserLocationService() {}

  /**
   * The class key is UserLocationService, so the factory is used when an instance of that service
   * is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(UserLocationService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserLocationServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface UserLocationServiceSubcomponent extends AndroidInjector<UserLocationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserLocationService> {}
  }
}
