/*
 * Builds ChangePaymentInstrumentUseCase objects for Dagger by taking a PaymentRepository from the
 * stored provider and passing it to the use case constructor.
 */
package com.renbelor.domain.usecase.payment;

import com.renbelor.domain.repository.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePaymentInstrumentUseCase_Factory implements Factory<ChangePaymentInstrumentUseCase> {
  private final Provider<PaymentRepository> repositoryProvider;

  public ChangePaymentInstrumentUseCase_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePaymentInstrumentUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ChangePaymentInstrumentUseCase_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new ChangePaymentInstrumentUseCase_Factory(repositoryProvider);
  }

  /**
   * newInstance skips the provider, so callers that already hold a PaymentRepository can build the
   * use case directly; get() also routes through it after resolving one.
   */
  public static ChangePaymentInstrumentUseCase newInstance(PaymentRepository repository) {
    return new ChangePaymentInstrumentUseCase(repository);
  }
}
