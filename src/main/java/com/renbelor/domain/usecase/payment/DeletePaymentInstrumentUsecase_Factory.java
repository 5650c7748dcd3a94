/*
 * Produces DeletePaymentInstrumentUsecase objects for Dagger, each wired to a PaymentRepository
 * obtained from the provider held since construction.
 */
package com.renbelor.domain.usecase.payment;

import com.renbelor.domain.repository.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePaymentInstrumentUsecase_Factory implements Factory<DeletePaymentInstrumentUsecase> {
  private final Provider<PaymentRepository> repositoryProvider;

  /**
   * The provider is stored unresolved, so no repository is requested until get() runs and the
   * factory can exist before any repository is obtained.
   */
  public DeletePaymentInstrumentUsecase_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeletePaymentInstrumentUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeletePaymentInstrumentUsecase_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new DeletePaymentInstrumentUsecase_Factory(repositoryProvider);
  }

  public static DeletePaymentInstrumentUsecase newInstance(PaymentRepository repository) {
    return new DeletePaymentInstrumentUsecase(repository);
  }
}
