/*
 * Wires the support screen: UserAccountRepository resolves to UserAccountRepositoryImpl, and
 * UserSupportViewModel joins the ViewModel map keyed by its class.
 */
package com.fenretix.clienttaxi.di.module.account

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.support.UserSupportViewModel
import com.renbelor.data.repository.account.UserAccountRepositoryImpl
import com.renbelor.domain.repository.account.UserAccountRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class UserSupportModule {

    /**
     * This duplicates the alias in UserProfileModule, so the two modules work only while installed
     * in separate components.
     */
    @Binds
    abstract fun bindUserAccountRepository(repository: UserAccountRepositoryImpl): UserAccountRepository

    /**
     * Map keys must be unique within a component, so a second entry for
     * UserSupportViewModel::class breaks the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserSupportViewModel::class)
    abstract fun bindUserSupportViewModel(viewModel: UserSupportViewModel): ViewModel

}
