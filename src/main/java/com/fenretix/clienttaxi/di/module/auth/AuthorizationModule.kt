/*
 * Registers the login and verification ViewModels in the multibound ViewModel map; no repository
 * is bound here, so their dependencies must resolve from the enclosing graph.
 */
package com.fenretix.clienttaxi.di.module.auth

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.auth.LoginViewModel
import com.fenretix.clienttaxi.viewmodel.auth.VerificationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AuthorizationModule {


    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VerificationViewModel::class)
    abstract fun bindUserVerificationViewModel(viewModel: VerificationViewModel): ViewModel

}
