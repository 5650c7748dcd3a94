/*
 * Lets Dagger inject LaunchScreenActivity by declaring a subcomponent for it and putting that
 * subcomponent's factory into the class-keyed map used by the dispatching injector.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.welcome.LaunchScreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindLaunchScreenActivity.LaunchScreenActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLaunchScreenActivity {
  private ActivityBuilder_BindLaunchScreenActivity() {}

  /**
   * Binds the subcomponent's Factory as the map value under LaunchScreenActivity.class.
   */
  @Binds
  @IntoMap
  @ClassKey(LaunchScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LaunchScreenActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LaunchScreenActivitySubcomponent extends AndroidInjector<LaunchScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LaunchScreenActivity> {}
  }
}
