/*
 * Registers ActiveOfferService's injector factory in Dagger's class-keyed map. When the service is
 * injected, its class selects this factory, which builds a subcomponent that installs
 * ActiveOffersModule. The service then receives bindings from that module along with those of the
 * parent component.
 */
package com.fenretix.clienttaxi.di.builders;

import com.fenretix.clienttaxi.di.module.offer.ActiveOffersModule;
import com.fenretix.clienttaxi.service.offer.ActiveOfferService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServiceBuilderModule_ContributeActiveOfferService.ActiveOfferServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeActiveOfferService {
  private ServiceBuilderModule_ContributeActiveOfferService() {}

  /**
   * Keyed by the service class; the key must be unique across the map.
   */
  @Binds
  @IntoMap
  @ClassKey(ActiveOfferService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveOfferServiceSubcomponent.Factory builder);

  /**
   * ActiveOffersModule is installed here only, not in the parent.
   */
  @Subcomponent(modules = ActiveOffersModule.class)
  public interface ActiveOfferServiceSubcomponent extends AndroidInjector<ActiveOfferService> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ActiveOfferService> {}
  }
}
