/*
 * Backs the order history screen by aliasing OrderHistoryRepository to OrderHistoryRepositoryImpl
 * and adding UserOrderHistoryViewModel to the class-keyed ViewModel map.
 */
package com.fenretix.clienttaxi.di.module.history

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.history.UserOrderHistoryViewModel
import com.renbelor.data.repository.history.OrderHistoryRepositoryImpl
import com.renbelor.domain.repository.history.OrderHistoryRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class UserOrderHistoryModule {

    /**
     * UserOrderHistoryViewModel can request OrderHistoryRepository in its constructor only through
     * this alias, and the implementation's own dependencies must also resolve in the same graph.
     */
    @Binds
    abstract fun bindOrderHistoryRepository(repository: OrderHistoryRepositoryImpl): OrderHistoryRepository

    @Binds
    @IntoMap
    @ViewModelKey(UserOrderHistoryViewModel::class)
    abstract fun bindUserOrderHistoryViewModel(viewModel: UserOrderHistoryViewModel): ViewModel

}
