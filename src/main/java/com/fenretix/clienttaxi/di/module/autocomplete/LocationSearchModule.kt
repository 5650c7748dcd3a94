/*
 * Gives the location search screen a LocationRepository backed by LocationRepositoryImpl and
 * contributes LocationSearchViewModel to the ViewModel map under its class.
 */
package com.fenretix.clienttaxi.di.module.autocomplete

import androidx.lifecycle.ViewModel

import com.fenretix.clienttaxi.viewmodel.ViewModelKey
import com.fenretix.clienttaxi.viewmodel.autocomplete.LocationSearchViewModel
import com.renbelor.data.repository.location.LocationRepositoryImpl
import com.renbelor.domain.repository.location.LocationRepository

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LocationSearchModule {

    /**
     * OnMapLocationModule and MainActivityModule declare the same alias, so installing any two of
     * them in one component fails with a duplicate binding.
     */
    @Binds
    abstract fun bindLocationRepository(repository: LocationRepositoryImpl): LocationRepository

    /**
     * The method name bindViewModel repeats in other modules without conflict, because each sits
     * in its own abstract class and only the key matters.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LocationSearchViewModel::class)
    abstract fun bindViewModel(viewModel: LocationSearchViewModel): ViewModel

}
