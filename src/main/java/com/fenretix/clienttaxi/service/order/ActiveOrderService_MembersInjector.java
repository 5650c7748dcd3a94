/*
 * Sets the listenActiveOrderUsecase field on an ActiveOrderService that has already been
 * constructed. injectMembers obtains a ListenActiveOrderUsecase from its provider and writes it
 * into the field. Until that call happens, the service holds null there.
 */
package com.fenretix.clienttaxi.service.order;

import com.renbelor.domain.usecase.order.ListenActiveOrderUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveOrderService_MembersInjector implements MembersInjector<ActiveOrderService> {
  private final Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider;

  public ActiveOrderService_MembersInjector(
      Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider) {
    this.listenActiveOrderUsecaseProvider = listenActiveOrderUsecaseProvider;
  }

  public static MembersInjector<ActiveOrderService> create(
      Provider<ListenActiveOrderUsecase> listenActiveOrderUsecaseProvider) {
    return new ActiveOrderService_MembersInjector(listenActiveOrderUsecaseProvider);
  }

  @Override
  public void injectMembers(ActiveOrderService instance) {
    injectListenActiveOrderUsecase(instance, listenActiveOrderUsecaseProvider.get());
  }

  /**
   * The assignment reaches the field directly, so the field must stay visible outside its class
   * for this static helper to compile.
   */
  public static void injectListenActiveOrderUsecase(ActiveOrderService instance,
      ListenActiveOrderUsecase listenActiveOrderUsecase) {
    instance.listenActiveOrderUsecase = listenActiveOrderUsecase;
  }
}
