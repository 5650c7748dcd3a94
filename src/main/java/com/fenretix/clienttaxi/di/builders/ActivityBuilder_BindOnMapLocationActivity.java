/*
 * Registers injection for OnMapLocationActivity by declaring a subcomponent for it and
 * contributing that subcomponent's factory, keyed by the activity class, into Dagger's multibound
 * factory map.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.autocomplete.OnMapLocationModule;
import com.fenretix.clienttaxi.view.autocomplete.OnMapLocationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindOnMapLocationActivity.OnMapLocationActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindOnMapLocationActivity {
  private ActivityBuilder_BindOnMapLocationActivity() {}

  /**
   * The subcomponent's Factory is the value stored under OnMapLocationActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(OnMapLocationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnMapLocationActivitySubcomponent.Factory builder);

  /**
   * Installs OnMapLocationModule, so its bindings are reachable only from this activity's
   * subcomponent, alongside everything the parent provides.
   */
  @Subcomponent(modules = OnMapLocationModule.class)
  public interface OnMapLocationActivitySubcomponent extends AndroidInjector<OnMapLocationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnMapLocationActivity> {}
  }
}
