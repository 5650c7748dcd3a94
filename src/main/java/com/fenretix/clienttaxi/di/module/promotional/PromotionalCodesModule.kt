/*
 * Resolves PromotionalCodesRepository to PromotionalCodesRepositoryImpl and contributes
 * PromotionalCodesViewModel to the ViewModel map under its class key.
 */
package com.fenretix.clienttaxi.di.module.promotional

import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.promotional.PromotionalCodesViewModel
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PromotionalCodesModule {

    @Binds
    abstract fun bindRepository(repository: PromotionalCodesRepositoryImpl):
            PromotionalCodesRepository

    @Binds
    @IntoMap
    @ViewModelKey(PromotionalCodesViewModel::class)
    abstract fun bindPromotionalCodesViewModel(viewModel: PromotionalCodesViewModel): ViewModel
}
