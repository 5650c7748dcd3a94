/*
 * Registers injection for AboutServiceActivity with Dagger's Android support: a subcomponent is
 * declared for the activity, and its factory is placed into the class-keyed map of injector
 * factories that the dispatching injector consults.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.view.support.about.AboutServiceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivityBuilder_BindAboutServiceActivity.AboutServiceActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAboutServiceActivity {
  private ActivityBuilder_BindAboutServiceActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AboutServiceActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutServiceActivitySubcomponent.Factory builder);

  /**
   * No modules are installed, so the activity's members can be satisfied only from bindings of the
   * parent component.
   */
  @Subcomponent
  public interface AboutServiceActivitySubcomponent extends AndroidInjector<AboutServiceActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutServiceActivity> {}
  }
}
