/*
 * Registers member injection for PromotionalCodesActivity: a subcomponent is declared for the
 * activity, and its factory is contributed under the activity class into Dagger's map of injector
 * factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.promotional.PromotionalCodesModule;
import com.fenretix.clienttaxi.view.promotional.PromotionalCodesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindPromotionalCodesActivity.PromotionalCodesActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPromotionalCodesActivity {
  private ActivityBuilder_BindPromotionalCodesActivity() {}

  /**
   * The dispatching injector finds this factory by the activity's class, creates the subcomponent
   * from it and injects the instance.
   */
  @Binds
  @IntoMap
  @ClassKey(PromotionalCodesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PromotionalCodesActivitySubcomponent.Factory builder);

  /**
   * Installs PromotionalCodesModule, so its bindings exist only while this activity is injected.
   */
  @Subcomponent(modules = PromotionalCodesModule.class)
  public interface PromotionalCodesActivitySubcomponent extends AndroidInjector<PromotionalCodesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PromotionalCodesActivity> {}
  }
}
