/*
 * Supplies the user profile screen's bindings: the account repository interface is aliased to its
 * implementation, and UserProfileViewModel is added to the multibound ViewModel map under its
 * class key.
 */
package com.fenretix.clienttaxi.di.module.account

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.profile.UserProfileViewModel
import com.renbelor.data.repository.account.UserAccountRepositoryImpl
import com.renbelor.domain.repository.account.UserAccountRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class UserProfileModule {

    /**
     * UserSupportModule and MainActivityModule repeat this exact binding, so none of them may
     * share a component, or Dagger reports a duplicate binding.
     */
    @Binds
    abstract fun bindUserAccountRepository(repository: UserAccountRepositoryImpl): UserAccountRepository

    /**
     * No body is needed, because Dagger constructs UserProfileViewModel itself and contributes it
     * to the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserProfileViewModel::class)
    abstract fun bindUserProfileViewModel(viewModel: UserProfileViewModel): ViewModel

}
