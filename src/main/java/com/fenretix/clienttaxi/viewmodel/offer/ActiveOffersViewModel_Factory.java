/*
 * Builds ActiveOffersViewModel instances for the dependency injection graph from four use-case
 * providers. The constructor and the static create method only store the providers, so no use case
 * is obtained until get() runs. Each get() then asks every provider once, in constructor order,
 * and passes the results to a fresh view model. newInstance skips the providers entirely, for
 * callers that already hold the four use cases.
 */
package com.fenretix.clienttaxi.viewmodel.offer;

import com.renbelor.domain.usecase.order.AcceptOfferUsecase;
import com.renbelor.domain.usecase.order.CancelOfferUsecase;
import com.renbelor.domain.usecase.order.ContinueOrderUsecase;
import com.renbelor.domain.usecase.order.RemoveOrderUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveOffersViewModel_Factory implements Factory<ActiveOffersViewModel> {
  /**
   * Providers are held instead of their values so that each get() call pulls instances at that
   * moment; whether those are shared or new is decided by the providers, not here.
   */
  private final Provider<RemoveOrderUsecase> removeOrderUsecaseProvider;

  private final Provider<AcceptOfferUsecase> acceptOfferUsecaseProvider;

  private final Provider<ContinueOrderUsecase> continueOrderUsecaseProvider;

  private final Provider<CancelOfferUsecase> cancelOfferUsecaseProvider;

  public ActiveOffersViewModel_Factory(
      Provider<RemoveOrderUsecase> removeOrderUsecaseProvider,
      Provider<AcceptOfferUsecase> acceptOfferUsecaseProvider,
      Provider<ContinueOrderUsecase> continueOrderUsecaseProvider,
      Provider<CancelOfferUsecase> cancelOfferUsecaseProvider) {
    this.removeOrderUsecaseProvider = removeOrderUsecaseProvider;
    this.acceptOfferUsecaseProvider = acceptOfferUsecaseProvider;
    this.continueOrderUsecaseProvider = continueOrderUsecaseProvider;
    this.cancelOfferUsecaseProvider = cancelOfferUsecaseProvider;
  }

  @Override
  public ActiveOffersViewModel get() {
    // A new ActiveOffersViewModel is built on every call. Nothing checks the providers earlier, so
    // a null one surfaces only here, as a NullPointerException.
    return new ActiveOffersViewModel(removeOrderUsecaseProvider.get(), acceptOfferUsecaseProvider.get(), continueOrderUsecaseProvider.get(), cancelOfferUsecaseProvider.get());
  }

  public static ActiveOffersViewModel_Factory create(
      Provider<RemoveOrderUsecase> removeOrderUsecaseProvider,
      Provider<AcceptOfferUsecase> acceptOfferUsecaseProvider,
      Provider<ContinueOrderUsecase> continueOrderUsecaseProvider,
      Provider<CancelOfferUsecase> cancelOfferUsecaseProvider) {
    return new ActiveOffersViewModel_Factory(removeOrderUsecaseProvider, acceptOfferUsecaseProvider, continueOrderUsecaseProvider, cancelOfferUsecaseProvider);
  }

  public static ActiveOffersViewModel newInstance(
      RemoveOrderUsecase removeOrderUsecase, AcceptOfferUsecase acceptOfferUsecase,
      ContinueOrderUsecase continueOrderUsecase, CancelOfferUsecase cancelOfferUsecase) {
    return new ActiveOffersViewModel(removeOrderUsecase, acceptOfferUsecase, continueOrderUsecase, cancelOfferUsecase);
  }
}
