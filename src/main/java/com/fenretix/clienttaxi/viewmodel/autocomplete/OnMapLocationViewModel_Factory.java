/*
 * Supplies OnMapLocationViewModel instances for injection from a single provider of the location
 * point use case, resolved afresh at every get() rather than at construction.
 */
package com.fenretix.clienttaxi.viewmodel.autocomplete;

import com.renbelor.domain.usecase.location.GetLocationPointUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnMapLocationViewModel_Factory implements Factory<OnMapLocationViewModel> {
  private final Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

  public OnMapLocationViewModel_Factory(
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider) {
    this.getLocationPointUsecaseProvider = getLocationPointUsecaseProvider;
  }

  @Override
  public OnMapLocationViewModel get() {
    // A new view model is returned on every call; whether the use case inside it is shared depends
    // on what the provider returns.
    return newInstance(getLocationPointUsecaseProvider.get());
  }

  public static OnMapLocationViewModel_Factory create(
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider) {
    return new OnMapLocationViewModel_Factory(getLocationPointUsecaseProvider);
  }

  public static OnMapLocationViewModel newInstance(
      GetLocationPointUsecase getLocationPointUsecase) {
    return new OnMapLocationViewModel(getLocationPointUsecase);
  }
}
