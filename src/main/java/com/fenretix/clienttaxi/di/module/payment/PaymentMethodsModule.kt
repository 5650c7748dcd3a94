/*
 * Tells Dagger which implementations back the repository interfaces that the payment-methods
 * screen needs. It also registers PaymentMethodsViewModel in a multibound ViewModel map, keyed by
 * its class.
 */
package com.fenretix.clienttaxi.di.module.payment

import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.payment.PaymentMethodsViewModel
import com.renbelor.data.repository.payment.PaymentRepositoryImpl
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl
import com.renbelor.domain.repository.payment.PaymentRepository
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PaymentMethodsModule {

    @Binds
    abstract fun bindPaymentRepository(repository: PaymentRepositoryImpl): PaymentRepository

    @Binds
    abstract fun bindPromotionalRepository(repository: PromotionalCodesRepositoryImpl):
            PromotionalCodesRepository

    @Binds
    @IntoMap
    @ViewModelKey(PaymentMethodsViewModel::class)
    abstract fun bindPaymentMethodsViewModel(viewModel: PaymentMethodsViewModel): ViewModel
}
