/*
 * Registers ActiveOrderService's injector factory in Dagger's class-keyed map. Injecting the
 * service looks up its class, and the factory builds a subcomponent that installs
 * ActiveOrderModule. This gives the service that module's bindings on top of the parent
 * component's.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.order.ActiveOrderModule;
import com.fenretix.clienttaxi.service.order.ActiveOrderService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServiceBuilderModule_ContributeActiveOrderService.ActiveOrderServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeActiveOrderService {
  private ServiceBuilderModule_ContributeActiveOrderService() {}

  /**
   * Keyed by the service class; a duplicate key would fail the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(ActiveOrderService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveOrderServiceSubcomponent.Factory builder);

  /**
   * ActiveOrderModule's bindings stay inside this subcomponent.
   */
  @Subcomponent(modules = ActiveOrderModule.class)
  public interface ActiveOrderServiceSubcomponent extends AndroidInjector<ActiveOrderService> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ActiveOrderService> {}
  }
}
