/*
 * Gives the active order screen both payment and order repositories, each aliased to its
 * implementation, and registers ActiveOrderViewModel in the class-keyed ViewModel map.
 */
package com.fenretix.clienttaxi.di.module.order

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.order.ActiveOrderViewModel
import com.renbelor.data.repository.order.UserOrderRepositoryImpl
import com.renbelor.data.repository.payment.PaymentRepositoryImpl
import com.renbelor.domain.repository.order.UserOrderRepository
import com.renbelor.domain.repository.payment.PaymentRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ActiveOrderModule {

    /**
     * PaymentRepository resolves to PaymentRepositoryImpl here, and the order of these
     * declarations has no effect on the generated graph.
     */
    @Binds
    abstract fun bindPaymentInstrumentRepository(repository: PaymentRepositoryImpl): PaymentRepository

    @Binds
    abstract fun bindUserOrderRepository(repository: UserOrderRepositoryImpl): UserOrderRepository

    /**
     * ActiveOrderViewModel may take either repository in its constructor, since this module binds
     * both interfaces.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ActiveOrderViewModel::class)
    abstract fun bindActiveOrderViewModel(viewModel: ActiveOrderViewModel): ViewModel

}
