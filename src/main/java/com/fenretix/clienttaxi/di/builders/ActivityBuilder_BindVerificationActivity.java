/*
 * Registers VerificationActivity's injector factory in Dagger's class-keyed map. Injection goes
 * through a subcomponent that installs AuthorizationModule, so the activity can receive bindings
 * from that module in addition to those of the parent component.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.auth.AuthorizationModule;
import com.fenretix.clienttaxi.view.auth.VerificationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_BindVerificationActivity.VerificationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindVerificationActivity {
  private ActivityBuilder_BindVerificationActivity() {}

  /**
   * Keyed by VerificationActivity's class; a duplicate key elsewhere would fail the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(VerificationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerificationActivitySubcomponent.Factory builder);

  /**
   * AuthorizationModule's bindings live only inside this subcomponent's scope.
   */
  @Subcomponent(modules = {
      AuthorizationModule.class
  })
  public interface VerificationActivitySubcomponent
      extends AndroidInjector<VerificationActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VerificationActivity> {}
  }
}
