/*
 * Hands out RegisterPaymentInstrumentUsecase objects to Dagger, building each from a
 * PaymentRepository fetched through the provider it was constructed with.
 */
package com.renbelor.domain.usecase.payment;

import com.renbelor.domain.repository.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPaymentInstrumentUsecase_Factory implements Factory<RegisterPaymentInstrumentUsecase> {
  private final Provider<PaymentRepository> repositoryProvider;

  public RegisterPaymentInstrumentUsecase_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves the repository first and then constructs through newInstance, so both paths build the
   * use case the same way; no instance is reused between calls.
   */
  @Override
  public RegisterPaymentInstrumentUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RegisterPaymentInstrumentUsecase_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new RegisterPaymentInstrumentUsecase_Factory(repositoryProvider);
  }

  public static RegisterPaymentInstrumentUsecase newInstance(PaymentRepository repository) {
    return new RegisterPaymentInstrumentUsecase(repository);
  }
}
