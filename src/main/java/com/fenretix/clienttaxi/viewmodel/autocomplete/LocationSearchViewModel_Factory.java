/*
 * Supplies LocationSearchViewModel instances for injection from two providers, one for the
 * autocomplete use case and one for the location point use case. Neither provider is touched at
 * construction; both are resolved inside get(), which passes their results to newInstance.
 */
package com.fenretix.clienttaxi.viewmodel.autocomplete;

import com.renbelor.domain.usecase.autocomplete.GetAutoCompleteUsecase;
import com.renbelor.domain.usecase.location.GetLocationPointUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  private final Provider<GetAutoCompleteUsecase> getAutoCompleteUsecaseProvider;

  private final Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

  public LocationSearchViewModel_Factory(
      Provider<GetAutoCompleteUsecase> getAutoCompleteUsecaseProvider,
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider) {
    this.getAutoCompleteUsecaseProvider = getAutoCompleteUsecaseProvider;
    this.getLocationPointUsecaseProvider = getLocationPointUsecaseProvider;
  }

  @Override
  public LocationSearchViewModel get() {
    // The autocomplete use case is fetched before the location point one, and each call returns a
    // new view model.
    return newInstance(getAutoCompleteUsecaseProvider.get(), getLocationPointUsecaseProvider.get());
  }

  /**
   * Static entry point that just wraps the two providers; their order matches the constructor, and
   * since the two provider types differ, swapping them would not compile.
   */
  public static LocationSearchViewModel_Factory create(
      Provider<GetAutoCompleteUsecase> getAutoCompleteUsecaseProvider,
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider) {
    return new LocationSearchViewModel_Factory(getAutoCompleteUsecaseProvider, getLocationPointUsecaseProvider);
  }

  /**
   * Passes both use cases straight to the view model constructor without consulting any provider.
   */
  public static LocationSearchViewModel newInstance(
      GetAutoCompleteUsecase getAutoCompleteUsecase,
      GetLocationPointUsecase getLocationPointUsecase) {
    return new LocationSearchViewModel(getAutoCompleteUsecase, getLocationPointUsecase);
  }
}
