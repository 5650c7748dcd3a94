/*
 * Prepares the active offers screen: UserOrderRepository maps to UserOrderRepositoryImpl, and
 * ActiveOffersViewModel is entered in the ViewModel map by class.
 */
package com.fenretix.clienttaxi.di.module.offer

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.offer.ActiveOffersViewModel
import com.renbelor.data.repository.order.UserOrderRepositoryImpl
import com.renbelor.domain.repository.order.UserOrderRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ActiveOffersModule {

    /**
     * MainActivityModule, ActiveOrderModule and PrepareOrderModule hold this same alias, so each
     * of these modules must be installed apart.
     */
    @Binds
    abstract fun bindUserOrderRepository(repository: UserOrderRepositoryImpl): UserOrderRepository

    @Binds
    @IntoMap
    @ViewModelKey(ActiveOffersViewModel::class)
    abstract fun bindActiveOffersViewModel(viewModel: ActiveOffersViewModel): ViewModel

}
