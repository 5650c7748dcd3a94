/*
 * Registers ActiveOfferService and ActiveOrderService with dagger.android, each in its own
 * generated subcomponent holding ActiveOffersModule or ActiveOrderModule respectively.
 * ActivityBuilder installs these modules too, but for different subcomponents, so nothing scoped
 * in them is shared.
 */
package com.fenretix.clienttaxi.di.builders

import com.fenretix.clienttaxi.di.module.offer.ActiveOffersModule
import com.fenretix.clienttaxi.di.module.order.ActiveOrderModule
import com.fenretix.clienttaxi.service.offer.ActiveOfferService
import com.fenretix.clienttaxi.service.order.ActiveOrderService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {

    @ContributesAndroidInjector(modules = [ActiveOffersModule::class])
    abstract fun contributeActiveOfferService(): ActiveOfferService

    @ContributesAndroidInjector(modules = [ActiveOrderModule::class])
    abstract fun contributeActiveOrderService(): ActiveOrderService
}
