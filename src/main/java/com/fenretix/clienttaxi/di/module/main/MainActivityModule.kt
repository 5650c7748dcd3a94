/*
 * Assembles the main screen's graph, the widest of these modules. Four repository interfaces, for
 * location, account, orders and drivers around, each resolve to their implementation, and
 * MainActivityViewModel joins the class-keyed ViewModel map. Several aliases repeat those in
 * narrower modules, so this module cannot be combined with them in one component.
 */
package com.fenretix.clienttaxi.di.module.main

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.main.MainActivityViewModel
import com.renbelor.data.repository.account.UserAccountRepositoryImpl
import com.renbelor.data.repository.location.DriversAroundRepositoryImpl
import com.renbelor.data.repository.location.LocationRepositoryImpl
import com.renbelor.data.repository.order.UserOrderRepositoryImpl
import com.renbelor.domain.repository.account.UserAccountRepository
import com.renbelor.domain.repository.location.DriversAroundRepository
import com.renbelor.domain.repository.location.LocationRepository
import com.renbelor.domain.repository.order.UserOrderRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainActivityModule {


    /**
     * Each alias costs nothing at runtime, since Dagger calls the implementation's constructor in
     * place of the interface.
     */
    @Binds
    abstract fun bindLocationRepository(repository: LocationRepositoryImpl): LocationRepository

    @Binds
    abstract fun bindUserAccountRepository(repository: UserAccountRepositoryImpl): UserAccountRepository

    @Binds
    abstract fun bindUserOrderRepository(repository: UserOrderRepositoryImpl): UserOrderRepository

    /**
     * Removing any alias here breaks compilation whenever MainActivityViewModel or a repository
     * implementation still asks for that interface.
     */
    @Binds
    abstract fun bindDriversAroundRepository(repository: DriversAroundRepositoryImpl): DriversAroundRepository

    /**
     * Dagger builds MainActivityViewModel with whichever of the four repositories its constructor
     * requests.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindViewModel(viewModel: MainActivityViewModel): ViewModel

}
