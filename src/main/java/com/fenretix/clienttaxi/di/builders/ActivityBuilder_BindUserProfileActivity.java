/*
 * Adds UserProfileActivity's injector factory to Dagger's class-keyed factory map. When the
 * activity is injected, its class selects this factory, which creates a subcomponent that also
 * installs UserProfileModule. The activity can therefore receive bindings from that module as well
 * as from the parent.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.account.UserProfileModule;
import com.fenretix.clienttaxi.view.main.UserProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindUserProfileActivity.UserProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_BindUserProfileActivity {
  private ActivityBuilder_BindUserProfileActivity() {}

  /**
   * Map keys must be unique, so a second binding for UserProfileActivity would stop the graph from
   * building.
   */
  @Binds
  @IntoMap
  @ClassKey(UserProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserProfileActivitySubcomponent.Factory builder);

  @Subcomponent(modules = UserProfileModule.class)
  public interface UserProfileActivitySubcomponent
      extends AndroidInjector<UserProfileActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UserProfileActivity> {}
  }
}
