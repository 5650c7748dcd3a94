/*
 * Creates GetAllPaymentInstrumentsUsecase objects for Dagger from a PaymentRepository that the
 * stored provider supplies on each request.
 */
package com.renbelor.domain.usecase.payment;

import com.renbelor.domain.repository.payment.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllPaymentInstrumentsUsecase_Factory implements Factory<GetAllPaymentInstrumentsUsecase> {
  private final Provider<PaymentRepository> repositoryProvider;

  public GetAllPaymentInstrumentsUsecase_Factory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new use case comes back on every call, never a cached one.
   */
  @Override
  public GetAllPaymentInstrumentsUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create only wraps the provider; nothing is resolved here, and repeated calls give separate
   * factories that share the same provider.
   */
  public static GetAllPaymentInstrumentsUsecase_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new GetAllPaymentInstrumentsUsecase_Factory(repositoryProvider);
  }

  public static GetAllPaymentInstrumentsUsecase newInstance(PaymentRepository repository) {
    return new GetAllPaymentInstrumentsUsecase(repository);
  }
}
