package com.fenretix.clienttaxi.viewmodel.auth;

import com.renbelor.domain.model.account.AccountManager;
import com.renbelor.domain.usecase.auth.AuthorizeUserUsecase;
import com.renbelor.domain.usecase.auth.GenerateOtpUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps three providers and resolves none until get(). The account manager is the interface type,
 * so callers holding a provider of the implementation pass it with a raw cast.
 */
public final class VerificationViewModel_Factory implements Factory<VerificationViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<GenerateOtpUsecase> generateOtpUsecaseProvider;

  private final Provider<AuthorizeUserUsecase> authorizeUserUsecaseProvider;

  public VerificationViewModel_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<GenerateOtpUsecase> generateOtpUsecaseProvider,
      Provider<AuthorizeUserUsecase> authorizeUserUsecaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.generateOtpUsecaseProvider = generateOtpUsecaseProvider;
    this.authorizeUserUsecaseProvider = authorizeUserUsecaseProvider;
  }

  @Override
  public VerificationViewModel get() {
    // Providers are called left to right in constructor order, and each call returns a new view
    // model.
    return newInstance(accountManagerProvider.get(), generateOtpUsecaseProvider.get(), authorizeUserUsecaseProvider.get());
  }

  public static VerificationViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<GenerateOtpUsecase> generateOtpUsecaseProvider,
      Provider<AuthorizeUserUsecase> authorizeUserUsecaseProvider) {
    return new VerificationViewModel_Factory(accountManagerProvider, generateOtpUsecaseProvider, authorizeUserUsecaseProvider);
  }

  /**
   * Arguments pass through in the view model's constructor order: account manager, OTP use case,
   * then the authorization use case.
   */
  public static VerificationViewModel newInstance(
      AccountManager accountManager,
      GenerateOtpUsecase generateOtpUsecase,
      AuthorizeUserUsecase authorizeUserUsecase) {
    return new VerificationViewModel(accountManager, generateOtpUsecase, authorizeUserUsecase);
  }
}
