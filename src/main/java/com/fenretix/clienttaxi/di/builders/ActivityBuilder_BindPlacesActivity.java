/*
 * Registers injection for PlacesActivity: a subcomponent is declared for it, and its factory is
 * placed into Dagger's map of injector factories under PlacesActivity.class.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.places.PlacesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindPlacesActivity.PlacesActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPlacesActivity {
  private ActivityBuilder_BindPlacesActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PlacesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlacesActivitySubcomponent.Factory builder);

  /**
   * No modules are installed, so the activity's fields are filled only from bindings of the parent
   * component.
   */
  @Subcomponent
  public interface PlacesActivitySubcomponent extends AndroidInjector<PlacesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlacesActivity> {}
  }
}
