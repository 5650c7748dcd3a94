/*
 * Registers WayPointsActivity's injector factory in Dagger's class-keyed map. The activity's class
 * selects the factory, which builds a subcomponent with no modules of its own, so injection relies
 * entirely on the parent component's bindings.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.order.prepare.points.WayPointsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindWayPointsActivity.WayPointsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindWayPointsActivity {
  private ActivityBuilder_BindWayPointsActivity() {}

  /**
   * A second binding with the WayPointsActivity key would make the map fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(WayPointsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WayPointsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WayPointsActivitySubcomponent extends AndroidInjector<WayPointsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WayPointsActivity> {}
  }
}
