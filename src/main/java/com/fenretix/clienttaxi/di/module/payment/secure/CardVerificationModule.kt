/*
 * Binds UserOrderRepository to its implementation and adds CardVerificationViewModel to the
 * ViewModel map. That lets the card verification model be created with an order repository
 * injected.
 */
package com.fenretix.clienttaxi.di.module.payment.secure

import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.payment.secure.CardVerificationViewModel
import com.renbelor.data.repository.order.UserOrderRepositoryImpl
import com.renbelor.domain.repository.order.UserOrderRepository
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CardVerificationModule {

    @Binds
    abstract fun bindUserOrderRepository(repository: UserOrderRepositoryImpl): UserOrderRepository

    /**
     * The key is the class object, so lookups must use CardVerificationViewModel::class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CardVerificationViewModel::class)
    abstract fun bindCardVerificationViewModel(viewModel: CardVerificationViewModel): ViewModel
}
