/*
 * Registers UserSupportActivity's injector factory in Dagger's class-keyed map. Its subcomponent
 * installs UserSupportModule, so injecting the activity draws on that module plus the parent
 * graph.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.account.UserSupportModule;
import com.fenretix.clienttaxi.view.support.UserSupportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindUserSupportActivity.UserSupportActivitySubcomponent.class)
public abstract class ActivityBuilder_BindUserSupportActivity {
  private ActivityBuilder_BindUserSupportActivity() {}

  /**
   * The activity class is the map key, so a second binding under the same key would make the graph
   * fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(UserSupportActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserSupportActivitySubcomponent.Factory builder);

  /**
   * Bindings from UserSupportModule are visible only inside this subcomponent, not to the parent
   * component.
   */
  @Subcomponent(modules = {
      UserSupportModule.class
  })
  public interface UserSupportActivitySubcomponent extends AndroidInjector<UserSupportActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UserSupportActivity> {}
  }
}
