/*
 * Mirrors LocationSearchModule for OnMapLocationViewModel: the same repository alias plus one
 * class-keyed entry in the ViewModel map.
 */
package com.fenretix.clienttaxi.di.module.autocomplete

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.autocomplete.OnMapLocationViewModel
import com.renbelor.data.repository.location.LocationRepositoryImpl
import com.renbelor.domain.repository.location.LocationRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class OnMapLocationModule {

    @Binds
    abstract fun bindLocationRepository(repository: LocationRepositoryImpl): LocationRepository

    @Binds
    @IntoMap
    @ViewModelKey(OnMapLocationViewModel::class)
    abstract fun bindViewModel(viewModel: OnMapLocationViewModel): ViewModel

}
