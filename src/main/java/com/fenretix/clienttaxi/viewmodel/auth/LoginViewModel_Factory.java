/*
 * Supplies LoginViewModel instances for dependency injection, holding only a provider of the OTP
 * generation use case and asking it for a use case at each get().
 */
package com.fenretix.clienttaxi.viewmodel.auth;

import com.renbelor.domain.usecase.auth.GenerateOtpUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GenerateOtpUsecase> generateOtpUsecaseProvider;

  public LoginViewModel_Factory(Provider<GenerateOtpUsecase> generateOtpUsecaseProvider) {
    this.generateOtpUsecaseProvider = generateOtpUsecaseProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(generateOtpUsecaseProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<GenerateOtpUsecase> generateOtpUsecaseProvider) {
    return new LoginViewModel_Factory(generateOtpUsecaseProvider);
  }

  /**
   * Builds the view model from a use case already in hand, with no provider involved; get()
   * funnels through here.
   */
  public static LoginViewModel newInstance(GenerateOtpUsecase generateOtpUsecase) {
    return new LoginViewModel(generateOtpUsecase);
  }
}
