/*
 * Builds a CardVerificationViewModel for Dagger. It takes a PayDoneUsecase from the stored
 * provider and passes it to the view model's constructor.
 */
package com.fenretix.clienttaxi.viewmodel.payment.secure;

import com.renbelor.domain.usecase.order.PayDoneUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardVerificationViewModel_Factory implements Factory<CardVerificationViewModel> {
  private final Provider<PayDoneUsecase> payDoneUsecaseProvider;

  public CardVerificationViewModel_Factory(Provider<PayDoneUsecase> payDoneUsecaseProvider) {
    this.payDoneUsecaseProvider = payDoneUsecaseProvider;
  }

  @Override
  public CardVerificationViewModel get() {
    // Asks the provider anew on each call and builds a fresh view model every time, because the
    // factory keeps no instance.
    return newInstance(payDoneUsecaseProvider.get());
  }

  public static CardVerificationViewModel_Factory create(
      Provider<PayDoneUsecase> payDoneUsecaseProvider) {
    return new CardVerificationViewModel_Factory(payDoneUsecaseProvider);
  }

  public static CardVerificationViewModel newInstance(PayDoneUsecase payDoneUsecase) {
    return new CardVerificationViewModel(payDoneUsecase);
  }
}
