/*
 * Supplies UserOrderHistoryViewModel instances for injection, holding a provider of the order
 * history use case and resolving it only when get() builds a view model.
 */
package com.fenretix.clienttaxi.viewmodel.history;

import com.renbelor.domain.usecase.history.GetOrderHistoryUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserOrderHistoryViewModel_Factory implements Factory<UserOrderHistoryViewModel> {
  private final Provider<GetOrderHistoryUsecase> getOrderHistoryUsecaseProvider;

  public UserOrderHistoryViewModel_Factory(
      Provider<GetOrderHistoryUsecase> getOrderHistoryUsecaseProvider) {
    this.getOrderHistoryUsecaseProvider = getOrderHistoryUsecaseProvider;
  }

  @Override
  public UserOrderHistoryViewModel get() {
    return newInstance(getOrderHistoryUsecaseProvider.get());
  }

  public static UserOrderHistoryViewModel_Factory create(
      Provider<GetOrderHistoryUsecase> getOrderHistoryUsecaseProvider) {
    return new UserOrderHistoryViewModel_Factory(getOrderHistoryUsecaseProvider);
  }

  /**
   * Bypasses the provider: the caller hands in the use case, and each call constructs a separate
   * view model around it.
   */
  public static UserOrderHistoryViewModel newInstance(
      GetOrderHistoryUsecase getOrderHistoryUsecase) {
    return new UserOrderHistoryViewModel(getOrderHistoryUsecase);
  }
}
