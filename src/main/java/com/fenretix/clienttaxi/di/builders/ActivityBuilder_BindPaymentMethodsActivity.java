/*
 * Lets Dagger inject PaymentMethodsActivity: a subcomponent is declared for the activity, and its
 * factory is bound into the class-keyed map that the dispatching injector consults.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.payment.PaymentMethodsModule;
import com.fenretix.clienttaxi.view.payment.PaymentMethodsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindPaymentMethodsActivity.PaymentMethodsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPaymentMethodsActivity {
  /**
   * Holds only abstract declarations for Dagger, so no instance is ever created.
   */
  private ActivityBuilder_BindPaymentMethodsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PaymentMethodsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PaymentMethodsActivitySubcomponent.Factory builder);

  /**
   * PaymentMethodsModule is installed in the subcomponent, so its bindings reach only this
   * activity and anything else injected through this subcomponent.
   */
  @Subcomponent(modules = PaymentMethodsModule.class)
  public interface PaymentMethodsActivitySubcomponent extends AndroidInjector<PaymentMethodsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentMethodsActivity> {}
  }
}
