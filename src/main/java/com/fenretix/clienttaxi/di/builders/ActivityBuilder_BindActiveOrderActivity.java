/*
 * Lets Dagger inject ActiveOrderActivity: a subcomponent is declared for the activity, and its
 * factory is contributed to the map of injector factories keyed by class.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.order.ActiveOrderModule;
import com.fenretix.clienttaxi.view.order.active.ActiveOrderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindActiveOrderActivity.ActiveOrderActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActiveOrderActivity {
  private ActivityBuilder_BindActiveOrderActivity() {}

  /**
   * The injector looks up the activity's runtime class in this map, so the key must match
   * ActiveOrderActivity exactly.
   */
  @Binds
  @IntoMap
  @ClassKey(ActiveOrderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveOrderActivitySubcomponent.Factory builder);

  /**
   * Installs ActiveOrderModule, whose bindings are visible only while this activity is being
   * injected.
   */
  @Subcomponent(modules = ActiveOrderModule.class)
  public interface ActiveOrderActivitySubcomponent extends AndroidInjector<ActiveOrderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActiveOrderActivity> {}
  }
}
