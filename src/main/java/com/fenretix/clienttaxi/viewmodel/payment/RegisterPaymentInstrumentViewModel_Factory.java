/*
 * Builds RegisterPaymentInstrumentViewModel for the dependency injection graph from two providers:
 * one that registers a payment instrument and one that changes user profile info. The constructor
 * and create only store them. Each get() resolves both, registration first, and returns a new view
 * model. newInstance takes the two use cases directly.
 */
package com.fenretix.clienttaxi.viewmodel.payment;

import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase;
import com.renbelor.domain.usecase.payment.RegisterPaymentInstrumentUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPaymentInstrumentViewModel_Factory implements Factory<RegisterPaymentInstrumentViewModel> {
  private final Provider<RegisterPaymentInstrumentUsecase> registerPaymentInstrumentUsecaseProvider;

  /**
   * This use case comes from the account package rather than payment, so the view model depends on
   * both domain areas.
   */
  private final Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider;

  public RegisterPaymentInstrumentViewModel_Factory(
      Provider<RegisterPaymentInstrumentUsecase> registerPaymentInstrumentUsecaseProvider,
      Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider) {
    this.registerPaymentInstrumentUsecaseProvider = registerPaymentInstrumentUsecaseProvider;
    this.changeUserProfileInfoUsecaseProvider = changeUserProfileInfoUsecaseProvider;
  }

  @Override
  public RegisterPaymentInstrumentViewModel get() {
    // A fresh view model is built per call. If the registration provider throws, the profile
    // provider is never asked, and no view model is returned.
    return new RegisterPaymentInstrumentViewModel(registerPaymentInstrumentUsecaseProvider.get(), changeUserProfileInfoUsecaseProvider.get());
  }

  public static RegisterPaymentInstrumentViewModel_Factory create(
      Provider<RegisterPaymentInstrumentUsecase> registerPaymentInstrumentUsecaseProvider,
      Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider) {
    return new RegisterPaymentInstrumentViewModel_Factory(registerPaymentInstrumentUsecaseProvider, changeUserProfileInfoUsecaseProvider);
  }

  public static RegisterPaymentInstrumentViewModel newInstance(
      RegisterPaymentInstrumentUsecase registerPaymentInstrumentUsecase,
      ChangeUserProfileInfoUsecase changeUserProfileInfoUsecase) {
    return new RegisterPaymentInstrumentViewModel(registerPaymentInstrumentUsecase, changeUserProfileInfoUsecase);
  }
}
