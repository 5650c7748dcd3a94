package com.fenretix.clienttaxi.viewmodel.main;

import com.renbelor.domain.usecase.account.GetUserProfileUsecase;
import com.renbelor.domain.usecase.location.GetDriversAroundUsecase;
import com.renbelor.domain.usecase.location.GetLocationPointUsecase;
import com.renbelor.domain.usecase.recovery.RestoreOrderUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps four providers and resolves none until get(). The order history screen uses this factory
 * as well, each screen through its own subcomponent.
 */
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider;

  private final Provider<RestoreOrderUsecase> restoreOrderUsecaseProvider;

  private final Provider<GetDriversAroundUsecase> getDriversAroundUsecaseProvider;

  private final Provider<GetUserProfileUsecase> getUserProfileUsecaseProvider;

  public MainActivityViewModel_Factory(
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider,
      Provider<RestoreOrderUsecase> restoreOrderUsecaseProvider,
      Provider<GetDriversAroundUsecase> getDriversAroundUsecaseProvider,
      Provider<GetUserProfileUsecase> getUserProfileUsecaseProvider) {
    this.getLocationPointUsecaseProvider = getLocationPointUsecaseProvider;
    this.restoreOrderUsecaseProvider = restoreOrderUsecaseProvider;
    this.getDriversAroundUsecaseProvider = getDriversAroundUsecaseProvider;
    this.getUserProfileUsecaseProvider = getUserProfileUsecaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Providers are called left to right in constructor order. If one throws, the ones after it
    // are never asked and no view model is created.
    return newInstance(getLocationPointUsecaseProvider.get(), restoreOrderUsecaseProvider.get(), getDriversAroundUsecaseProvider.get(), getUserProfileUsecaseProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<GetLocationPointUsecase> getLocationPointUsecaseProvider,
      Provider<RestoreOrderUsecase> restoreOrderUsecaseProvider,
      Provider<GetDriversAroundUsecase> getDriversAroundUsecaseProvider,
      Provider<GetUserProfileUsecase> getUserProfileUsecaseProvider) {
    return new MainActivityViewModel_Factory(getLocationPointUsecaseProvider, restoreOrderUsecaseProvider, getDriversAroundUsecaseProvider, getUserProfileUsecaseProvider);
  }

  /**
   * Direct construction from instances, bypassing the providers. The parameter order must match
   * MainActivityViewModel's constructor.
   */
  public static MainActivityViewModel newInstance(
      GetLocationPointUsecase getLocationPointUsecase,
      RestoreOrderUsecase restoreOrderUsecase,
      GetDriversAroundUsecase getDriversAroundUsecase,
      GetUserProfileUsecase getUserProfileUsecase) {
    return new MainActivityViewModel(getLocationPointUsecase, restoreOrderUsecase, getDriversAroundUsecase, getUserProfileUsecase);
  }
}
