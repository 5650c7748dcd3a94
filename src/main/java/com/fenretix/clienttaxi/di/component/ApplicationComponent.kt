/*
 * Declares the root Dagger graph, a singleton-scoped component that merges the listed modules and
 * is seeded with the application instance. Callers set the application on the Builder, call
 * build(), then pass the application to inject, which fills its injected fields.
 */
package com.fenretix.clienttaxi.di.component

import com.fenretix.clienttaxi.app.IQTaxiApplication
import com.fenretix.clienttaxi.di.builders.ActivityBuilder
import com.fenretix.clienttaxi.di.builders.ServiceBuilderModule
import com.fenretix.clienttaxi.di.module.ApplicationModule
import com.fenretix.clienttaxi.di.module.network.NetworkModule
import com.fenretix.clienttaxi.di.module.viewmodel.ViewModelFactoryModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import dagger.android.support.DaggerApplication

import javax.inject.Singleton

@Singleton
@Component(modules = [
    (AndroidSupportInjectionModule::class),
    (ApplicationModule::class),
    (ActivityBuilder::class),
    (ServiceBuilderModule::class),
    (ViewModelFactoryModule::class),

    ( NetworkModule::class)

])
interface ApplicationComponent : AndroidInjector<DaggerApplication> {

    /**
     * Members injection follows the static parameter type, so this overload fills fields declared
     * on IQTaxiApplication, while the DaggerApplication overload fills only that type's own
     * fields.
     */
    fun inject(application: IQTaxiApplication)
    override fun inject(instance: DaggerApplication)

    @Component.Builder
    interface Builder {

        // application() must be called before build(), or the generated builder throws
        // IllegalStateException; this same instance backs the Context binding in
        // ApplicationModule.
        @BindsInstance
        fun application(application: IQTaxiApplication): Builder

        fun build(): ApplicationComponent

    }
}
