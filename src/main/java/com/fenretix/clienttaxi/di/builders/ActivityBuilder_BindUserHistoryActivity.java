/*
 * Registers injection for UserOrderHistoryActivity: a subcomponent is declared for the activity,
 * and its factory is bound into Dagger's class-keyed map of injector factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.history.UserOrderHistoryModule;
import com.fenretix.clienttaxi.di.module.main.MainActivityModule;
import com.fenretix.clienttaxi.view.history.UserOrderHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindUserHistoryActivity.UserOrderHistoryActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindUserHistoryActivity {
  private ActivityBuilder_BindUserHistoryActivity() {}

  /**
   * The dispatching injector uses this entry when asked to inject a UserOrderHistoryActivity
   * instance.
   */
  @Binds
  @IntoMap
  @ClassKey(UserOrderHistoryActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserOrderHistoryActivitySubcomponent.Factory builder);

  /**
   * Two modules are installed here, so UserOrderHistoryModule and MainActivityModule both
   * contribute bindings to this subcomponent; a type bound in both would be a duplicate binding.
   */
  @Subcomponent(modules = {
      UserOrderHistoryModule.class,
      MainActivityModule.class
  })
  public interface UserOrderHistoryActivitySubcomponent extends AndroidInjector<UserOrderHistoryActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserOrderHistoryActivity> {}
  }
}
