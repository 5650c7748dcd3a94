/*
 * Supports order preparation: the promotional codes and order repositories resolve to their
 * implementations, and PrepareOrderViewModel is added to the ViewModel map under its own class.
 */
package com.fenretix.clienttaxi.di.module.order

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.order.PrepareOrderViewModel
import com.renbelor.data.repository.order.UserOrderRepositoryImpl
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl
import com.renbelor.domain.repository.order.UserOrderRepository
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PrepareOrderModule {

    /**
     * If Dagger cannot construct PromotionalCodesRepositoryImpl, this alias fails at compile time
     * rather than at runtime.
     */
    @Binds
    abstract fun bindPromotionalRepository(repository: PromotionalCodesRepositoryImpl): PromotionalCodesRepository

    /**
     * ActiveOrderModule, ActiveOffersModule and MainActivityModule share this alias, so these
     * modules need separate components.
     */
    @Binds
    abstract fun bindUserOrderRepository(repository: UserOrderRepositoryImpl): UserOrderRepository

    /**
     * Dagger checks the whole map at compile time and rejects a second PrepareOrderViewModel key
     * anywhere in the same component.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PrepareOrderViewModel::class)
    abstract fun bindPrepareOrderViewModel(viewModel: PrepareOrderViewModel): ViewModel

}
