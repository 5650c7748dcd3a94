/*
 * Builds PrepareOrderViewModel for the dependency injection graph from four providers: order cost,
 * order preparation, continued creation and promotional codes. The constructor and create only
 * keep the providers. On every call, get() resolves each provider in that order and passes the
 * four use cases to a new view model. newInstance does the same wiring from use cases the caller
 * already has.
 */
package com.fenretix.clienttaxi.viewmodel.order;

import com.renbelor.domain.usecase.order.ContinueCreateOrderUsecase;
import com.renbelor.domain.usecase.order.GetOrderCostUsecase;
import com.renbelor.domain.usecase.order.PrepareOrderUsecase;
import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareOrderViewModel_Factory implements Factory<PrepareOrderViewModel> {
  private final Provider<GetOrderCostUsecase> getOrderCostUsecaseProvider;

  private final Provider<PrepareOrderUsecase> prepareOrderUsecaseProvider;

  private final Provider<ContinueCreateOrderUsecase> continueCreateOrderUsecaseProvider;

  /**
   * This is the only use case here from the promotional package rather than the order package; it
   * is passed fourth and last.
   */
  private final Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

  public PrepareOrderViewModel_Factory(Provider<GetOrderCostUsecase> getOrderCostUsecaseProvider,
      Provider<PrepareOrderUsecase> prepareOrderUsecaseProvider,
      Provider<ContinueCreateOrderUsecase> continueCreateOrderUsecaseProvider,
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider) {
    // Storing without calling keeps construction cheap, and any failure in building a use case is
    // deferred to get().
    this.getOrderCostUsecaseProvider = getOrderCostUsecaseProvider;
    this.prepareOrderUsecaseProvider = prepareOrderUsecaseProvider;
    this.continueCreateOrderUsecaseProvider = continueCreateOrderUsecaseProvider;
    this.getAllPromotionalCodesUsecaseProvider = getAllPromotionalCodesUsecaseProvider;
  }

  @Override
  public PrepareOrderViewModel get() {
    // Because arguments are evaluated left to right, getOrderCostUsecaseProvider is resolved
    // first. An exception from any provider ends the call before the view model exists, and no
    // later provider is asked.
    return new PrepareOrderViewModel(getOrderCostUsecaseProvider.get(), prepareOrderUsecaseProvider.get(), continueCreateOrderUsecaseProvider.get(), getAllPromotionalCodesUsecaseProvider.get());
  }

  public static PrepareOrderViewModel_Factory create(
      Provider<GetOrderCostUsecase> getOrderCostUsecaseProvider,
      Provider<PrepareOrderUsecase> prepareOrderUsecaseProvider,
      Provider<ContinueCreateOrderUsecase> continueCreateOrderUsecaseProvider,
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider) {
    return new PrepareOrderViewModel_Factory(getOrderCostUsecaseProvider, prepareOrderUsecaseProvider, continueCreateOrderUsecaseProvider, getAllPromotionalCodesUsecaseProvider);
  }

  public static PrepareOrderViewModel newInstance(GetOrderCostUsecase getOrderCostUsecase,
      PrepareOrderUsecase prepareOrderUsecase,
      ContinueCreateOrderUsecase continueCreateOrderUsecase,
      GetAllPromotionalCodesUsecase getAllPromotionalCodesUsecase) {
    return new PrepareOrderViewModel(getOrderCostUsecase, prepareOrderUsecase, continueCreateOrderUsecase, getAllPromotionalCodesUsecase);
  }
}
