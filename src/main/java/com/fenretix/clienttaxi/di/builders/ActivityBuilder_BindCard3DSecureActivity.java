/*
 * Registers member injection for Card3DSecureActivity by declaring a subcomponent for it and
 * contributing that subcomponent's factory, keyed by the activity class, into Dagger's map of
 * injector factories.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.payment.secure.Card3DSecureActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindCard3DSecureActivity.Card3DSecureActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCard3DSecureActivity {
  /**
   * The class only holds abstract module declarations, so it is never instantiated.
   */
  private ActivityBuilder_BindCard3DSecureActivity() {}

  @Binds
  @IntoMap
  @ClassKey(Card3DSecureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Card3DSecureActivitySubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent draws every dependency from its parent component.
   */
  @Subcomponent
  public interface Card3DSecureActivitySubcomponent extends AndroidInjector<Card3DSecureActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Card3DSecureActivity> {}
  }
}
