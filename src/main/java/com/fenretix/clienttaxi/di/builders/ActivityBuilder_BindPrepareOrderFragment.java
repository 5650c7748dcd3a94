/*
 * Lets Dagger inject PrepareOrderFragment: the module declares a subcomponent for the fragment and
 * binds that subcomponent's factory into the class-keyed map of injector factories, even though
 * the module is named for activities.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.order.PrepareOrderModule;
import com.fenretix.clienttaxi.view.order.prepare.PrepareOrderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindPrepareOrderFragment.PrepareOrderFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindPrepareOrderFragment {
  private ActivityBuilder_BindPrepareOrderFragment() {}

  /**
   * The map key is the fragment class, so this factory is used when a PrepareOrderFragment
   * instance is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(PrepareOrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PrepareOrderFragmentSubcomponent.Factory builder);

  /**
   * PrepareOrderModule's bindings are visible only inside the fragment's subcomponent.
   */
  @Subcomponent(modules = PrepareOrderModule.class)
  public interface PrepareOrderFragmentSubcomponent extends AndroidInjector<PrepareOrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrepareOrderFragment> {}
  }
}
