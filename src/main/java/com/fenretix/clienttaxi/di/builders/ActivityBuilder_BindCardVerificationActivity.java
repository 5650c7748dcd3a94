/*
 * Lets Dagger inject CardVerificationCodeActivity: the module declares a subcomponent for that
 * activity and binds the subcomponent's factory into the class-keyed map of injector factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.payment.secure.CardVerificationModule;
import com.fenretix.clienttaxi.view.payment.secure.CardVerificationCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindCardVerificationActivity.CardVerificationCodeActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCardVerificationActivity {
  private ActivityBuilder_BindCardVerificationActivity() {}

  /**
   * The map key is CardVerificationCodeActivity.class, so only an instance of exactly that class
   * is routed to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(CardVerificationCodeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CardVerificationCodeActivitySubcomponent.Factory builder);

  /**
   * CardVerificationModule is installed in the subcomponent, so its bindings are scoped to
   * injecting this activity and are not visible to other screens.
   */
  @Subcomponent(modules = CardVerificationModule.class)
  public interface CardVerificationCodeActivitySubcomponent extends AndroidInjector<CardVerificationCodeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CardVerificationCodeActivity> {}
  }
}
