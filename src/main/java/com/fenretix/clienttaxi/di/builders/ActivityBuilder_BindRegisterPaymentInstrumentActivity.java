/*
 * Lets Dagger inject RegisterPaymentInstrumentActivity: the module declares a subcomponent for
 * that activity and binds the subcomponent's factory into the multibound map of injector factories
 * keyed by class.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.payment.RegisterPaymentInstrumentModule;
import com.fenretix.clienttaxi.view.payment.register.RegisterPaymentInstrumentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindRegisterPaymentInstrumentActivity.RegisterPaymentInstrumentActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindRegisterPaymentInstrumentActivity {
  private ActivityBuilder_BindRegisterPaymentInstrumentActivity() {}

  /**
   * Stores the subcomponent's Factory under RegisterPaymentInstrumentActivity.class; Dagger
   * rejects a second contribution with the same key to one map.
   */
  @Binds
  @IntoMap
  @ClassKey(RegisterPaymentInstrumentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegisterPaymentInstrumentActivitySubcomponent.Factory builder);

  /**
   * RegisterPaymentInstrumentModule is installed here, so its bindings are scoped to this
   * subcomponent and not shared with other screens.
   */
  @Subcomponent(modules = RegisterPaymentInstrumentModule.class)
  public interface RegisterPaymentInstrumentActivitySubcomponent extends AndroidInjector<RegisterPaymentInstrumentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterPaymentInstrumentActivity> {}
  }
}
