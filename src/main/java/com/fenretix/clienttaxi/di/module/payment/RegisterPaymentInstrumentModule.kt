/*
 * Supplies the bindings for the payment-instrument registration screen. The payment and
 * user-account repository interfaces map to their implementations, and
 * RegisterPaymentInstrumentViewModel joins the ViewModel map under its own class key.
 */
package com.fenretix.clienttaxi.di.module.payment

import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.payment.RegisterPaymentInstrumentViewModel
import com.renbelor.data.repository.account.UserAccountRepositoryImpl
import com.renbelor.data.repository.payment.PaymentRepositoryImpl
import com.renbelor.domain.repository.account.UserAccountRepository
import com.renbelor.domain.repository.payment.PaymentRepository
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class RegisterPaymentInstrumentModule {

    @Binds
    abstract fun bindRepository(repository: PaymentRepositoryImpl): PaymentRepository

    @Binds
    abstract fun bindUserAccountRepository(repository: UserAccountRepositoryImpl): UserAccountRepository

    @Binds
    @IntoMap
    @ViewModelKey(RegisterPaymentInstrumentViewModel::class)
    abstract fun bindRegisterPaymentInstrumentViewModel(viewModel:
                                                        RegisterPaymentInstrumentViewModel): ViewModel


}
