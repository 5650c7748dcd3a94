/*
 * Lets Dagger inject ActiveOffersActivity: the module declares a subcomponent for the activity and
 * binds that subcomponent's factory into the multibound map keyed by ActiveOffersActivity.class.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.offer.ActiveOffersModule;
import com.fenretix.clienttaxi.view.offer.ActiveOffersActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindActiveOffersActivity.ActiveOffersActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActiveOffersActivity {
  private ActivityBuilder_BindActiveOffersActivity() {}

  /**
   * The subcomponent's Factory becomes the map value under this class key; Dagger rejects a second
   * contribution with the same key to one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ActiveOffersActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveOffersActivitySubcomponent.Factory builder);

  /**
   * ActiveOffersModule is installed here, so its bindings exist only inside this activity's
   * subcomponent.
   */
  @Subcomponent(modules = ActiveOffersModule.class)
  public interface ActiveOffersActivitySubcomponent extends AndroidInjector<ActiveOffersActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActiveOffersActivity> {}
  }
}
