/*
 * Puts a factory for injectors of UserOrderHistoryDetailsActivity into Dagger's class-keyed map of
 * injector factories. dagger.android looks the activity's class up in that map and uses the
 * factory to build a subcomponent that injects the activity.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.history.details.UserOrderHistoryDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindUserOrderHistoryDetailsActivity.UserOrderHistoryDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_BindUserOrderHistoryDetailsActivity {
  /**
   * The private constructor blocks instantiation, since Dagger uses only the abstract
   * declarations.
   */
  private ActivityBuilder_BindUserOrderHistoryDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UserOrderHistoryDetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserOrderHistoryDetailsActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so the activity is injected only from bindings the parent component
   * exposes.
   */
  @Subcomponent
  public interface UserOrderHistoryDetailsActivitySubcomponent
      extends AndroidInjector<UserOrderHistoryDetailsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UserOrderHistoryDetailsActivity> {}
  }
}
