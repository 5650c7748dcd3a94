/*
 * Builds PaymentMethodsViewModel for the dependency injection graph from four providers:
 * promotional codes, all payment instruments, deleting an instrument and changing an instrument.
 * The constructor and create store the providers without calling them. get() resolves all four in
 * that order and passes the results to a new view model each time. newInstance takes ready use
 * cases instead.
 */
package com.fenretix.clienttaxi.viewmodel.payment;

import com.renbelor.domain.usecase.payment.ChangePaymentInstrumentUseCase;
import com.renbelor.domain.usecase.payment.DeletePaymentInstrumentUsecase;
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase;
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  private final Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

  private final Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider;

  private final Provider<DeletePaymentInstrumentUsecase> deletePaymentInstrumentUsecaseProvider;

  /**
   * The name refers to the last order, but the declared type is the general
   * ChangePaymentInstrumentUseCase, and that type decides what the injection graph supplies here.
   */
  private final Provider<ChangePaymentInstrumentUseCase> changePaymentInstrumentForLastOrderProvider;

  public PaymentMethodsViewModel_Factory(
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider,
      Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider,
      Provider<DeletePaymentInstrumentUsecase> deletePaymentInstrumentUsecaseProvider,
      Provider<ChangePaymentInstrumentUseCase> changePaymentInstrumentForLastOrderProvider) {
    // These are only assignments and no provider is called, so creating the factory builds no use
    // case.
    this.getAllPromotionalCodesUsecaseProvider = getAllPromotionalCodesUsecaseProvider;
    this.getAllPaymentInstrumentsUsecaseProvider = getAllPaymentInstrumentsUsecaseProvider;
    this.deletePaymentInstrumentUsecaseProvider = deletePaymentInstrumentUsecaseProvider;
    this.changePaymentInstrumentForLastOrderProvider = changePaymentInstrumentForLastOrderProvider;
  }

  @Override
  public PaymentMethodsViewModel get() {
    // Arguments are evaluated left to right, so the promotional codes provider is asked first and
    // the change-instrument provider last. If any get() throws, no view model is created and the
    // remaining providers are not called.
    return new PaymentMethodsViewModel(getAllPromotionalCodesUsecaseProvider.get(), getAllPaymentInstrumentsUsecaseProvider.get(), deletePaymentInstrumentUsecaseProvider.get(), changePaymentInstrumentForLastOrderProvider.get());
  }

  public static PaymentMethodsViewModel_Factory create(
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider,
      Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider,
      Provider<DeletePaymentInstrumentUsecase> deletePaymentInstrumentUsecaseProvider,
      Provider<ChangePaymentInstrumentUseCase> changePaymentInstrumentForLastOrderProvider) {
    // Same effect as the constructor, offered as a static entry point that takes the providers in
    // the same order.
    return new PaymentMethodsViewModel_Factory(getAllPromotionalCodesUsecaseProvider, getAllPaymentInstrumentsUsecaseProvider, deletePaymentInstrumentUsecaseProvider, changePaymentInstrumentForLastOrderProvider);
  }

  /**
   * Bypasses the providers. changePaymentInstrumentForLastOrder fills the ChangePaymentInstrumentUseCase position, the last one.
   */
  public static PaymentMethodsViewModel newInstance(
      GetAllPromotionalCodesUsecase getAllPromotionalCodesUsecase,
      GetAllPaymentInstrumentsUsecase getAllPaymentInstrumentsUsecase,
      DeletePaymentInstrumentUsecase deletePaymentInstrumentUsecase,
      ChangePaymentInstrumentUseCase changePaymentInstrumentForLastOrder) {
    return new PaymentMethodsViewModel(getAllPromotionalCodesUsecase, getAllPaymentInstrumentsUsecase, deletePaymentInstrumentUsecase, changePaymentInstrumentForLastOrder);
  }
}
