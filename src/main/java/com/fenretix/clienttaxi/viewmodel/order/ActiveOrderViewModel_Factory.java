/*
 * Builds ActiveOrderViewModel for the dependency injection graph from eight use-case providers.
 * Construction, through the public constructor or the static create method, only records the
 * providers, and nothing is resolved until get(). Each get() resolves all eight providers once, in
 * declaration order, and hands the results to a new view model. The factory keeps no resolved
 * instance between calls. newInstance takes use cases that are already built and bypasses the
 * providers.
 */
package com.fenretix.clienttaxi.viewmodel.order;

import com.renbelor.domain.usecase.order.AddToFavoriteUsecase;
import com.renbelor.domain.usecase.order.CancelOrderUsecase;
import com.renbelor.domain.usecase.order.ContinueOrderUsecase;
import com.renbelor.domain.usecase.order.GoingOutUsecase;
import com.renbelor.domain.usecase.order.LeaveFeedBackUsecase;
import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase;
import com.renbelor.domain.usecase.order.RemoveFromFavoriteUsecase;
import com.renbelor.domain.usecase.payment.GetAllPaymentInstrumentsUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveOrderViewModel_Factory implements Factory<ActiveOrderViewModel> {
  private final Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider;

  private final Provider<GoingOutUsecase> goingOutUsecaseProvider;

  private final Provider<CancelOrderUsecase> cancelOrderUsecaseProvider;

  private final Provider<ContinueOrderUsecase> continueOrderUsecaseProvider;

  private final Provider<LeaveFeedBackUsecase> leaveFeedBackUsecaseProvider;

  /**
   * The only provider here whose use case comes from the payment package of the domain. Its use
   * case is passed sixth, after the feedback use case and before the two favorite use cases.
   */
  private final Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider;

  private final Provider<AddToFavoriteUsecase> addToFavoriteUsecaseProvider;

  private final Provider<RemoveFromFavoriteUsecase> removeFromFavoriteUsecaseProvider;

  public ActiveOrderViewModel_Factory(
      Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider,
      Provider<GoingOutUsecase> goingOutUsecaseProvider,
      Provider<CancelOrderUsecase> cancelOrderUsecaseProvider,
      Provider<ContinueOrderUsecase> continueOrderUsecaseProvider,
      Provider<LeaveFeedBackUsecase> leaveFeedBackUsecaseProvider,
      Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider,
      Provider<AddToFavoriteUsecase> addToFavoriteUsecaseProvider,
      Provider<RemoveFromFavoriteUsecase> removeFromFavoriteUsecaseProvider) {
    // These are plain assignments and the providers are not called, so building the factory never
    // triggers creation of any use case or its dependencies.
    this.listenActiveOrderUsecaseProvider = listenActiveOrderUsecaseProvider;
    this.goingOutUsecaseProvider = goingOutUsecaseProvider;
    this.cancelOrderUsecaseProvider = cancelOrderUsecaseProvider;
    this.continueOrderUsecaseProvider = continueOrderUsecaseProvider;
    this.leaveFeedBackUsecaseProvider = leaveFeedBackUsecaseProvider;
    this.getAllPaymentInstrumentsUsecaseProvider = getAllPaymentInstrumentsUsecaseProvider;
    this.addToFavoriteUsecaseProvider = addToFavoriteUsecaseProvider;
    this.removeFromFavoriteUsecaseProvider = removeFromFavoriteUsecaseProvider;
  }

  @Override
  public ActiveOrderViewModel get() {
    // Java evaluates arguments left to right, so listenActiveOrderUsecaseProvider is asked first
    // and removeFromFavoriteUsecaseProvider last. If any get() throws, the later providers are not
    // called and no view model is made. A null provider fails here with a NullPointerException,
    // because the constructor does not check for it.
    return new ActiveOrderViewModel(listenActiveOrderUsecaseProvider.get(), goingOutUsecaseProvider.get(), cancelOrderUsecaseProvider.get(), continueOrderUsecaseProvider.get(), leaveFeedBackUsecaseProvider.get(), getAllPaymentInstrumentsUsecaseProvider.get(), addToFavoriteUsecaseProvider.get(), removeFromFavoriteUsecaseProvider.get());
  }

  public static ActiveOrderViewModel_Factory create(
      Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider,
      Provider<GoingOutUsecase> goingOutUsecaseProvider,
      Provider<CancelOrderUsecase> cancelOrderUsecaseProvider,
      Provider<ContinueOrderUsecase> continueOrderUsecaseProvider,
      Provider<LeaveFeedBackUsecase> leaveFeedBackUsecaseProvider,
      Provider<GetAllPaymentInstrumentsUsecase> getAllPaymentInstrumentsUsecaseProvider,
      Provider<AddToFavoriteUsecase> addToFavoriteUsecaseProvider,
      Provider<RemoveFromFavoriteUsecase> removeFromFavoriteUsecaseProvider) {
    // Static equivalent of the constructor: it takes the same eight providers in the same order
    // and stores them without resolving any.
    return new ActiveOrderViewModel_Factory(listenActiveOrderUsecaseProvider, goingOutUsecaseProvider, cancelOrderUsecaseProvider, continueOrderUsecaseProvider, leaveFeedBackUsecaseProvider, getAllPaymentInstrumentsUsecaseProvider, addToFavoriteUsecaseProvider, removeFromFavoriteUsecaseProvider);
  }

  public static ActiveOrderViewModel newInstance(
      ListenActiveOrderUsecase listenActiveOrderUsecase, GoingOutUsecase goingOutUsecase,
      CancelOrderUsecase cancelOrderUsecase, ContinueOrderUsecase continueOrderUsecase,
      LeaveFeedBackUsecase leaveFeedBackUsecase,
      GetAllPaymentInstrumentsUsecase getAllPaymentInstrumentsUsecase,
      AddToFavoriteUsecase addToFavoriteUsecase,
      RemoveFromFavoriteUsecase removeFromFavoriteUsecase) {
    // Passes the use cases straight through in the same order get() uses. A caller holding ready
    // instances, such as a test, gets the same wiring without any providers.
    return new ActiveOrderViewModel(listenActiveOrderUsecase, goingOutUsecase, cancelOrderUsecase, continueOrderUsecase, leaveFeedBackUsecase, getAllPaymentInstrumentsUsecase, addToFavoriteUsecase, removeFromFavoriteUsecase);
  }
}
