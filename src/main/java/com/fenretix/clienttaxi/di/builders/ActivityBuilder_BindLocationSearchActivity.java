/*
 * Registers member injection for LocationSearchActivity: a subcomponent is declared for the
 * activity, and its factory is contributed under the activity class to Dagger's map of injector
 * factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.autocomplete.LocationSearchModule;
import com.fenretix.clienttaxi.view.autocomplete.LocationSearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindLocationSearchActivity.LocationSearchActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLocationSearchActivity {
  private ActivityBuilder_BindLocationSearchActivity() {}

  /**
   * The injector finds this factory by the activity's runtime class, then uses it to build a
   * subcomponent and inject the instance.
   */
  @Binds
  @IntoMap
  @ClassKey(LocationSearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LocationSearchActivitySubcomponent.Factory builder);

  /**
   * LocationSearchModule's bindings exist only inside this subcomponent.
   */
  @Subcomponent(modules = LocationSearchModule.class)
  public interface LocationSearchActivitySubcomponent extends AndroidInjector<LocationSearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationSearchActivity> {}
  }
}
