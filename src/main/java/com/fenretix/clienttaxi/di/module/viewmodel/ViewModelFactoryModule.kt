/*
 * Exposes ViewModelFactory as ViewModelProvider.Factory, so anything injecting the framework
 * interface receives this factory.
 */
package com.fenretix.clienttaxi.di.module.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.fenretix.clienttaxi.viewmodel.ViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
