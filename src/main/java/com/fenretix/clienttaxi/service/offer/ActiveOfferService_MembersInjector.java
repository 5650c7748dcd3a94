/*
 * Fills the parseOffersUsecase field of an ActiveOfferService that already exists. injectMembers
 * takes a ParseOffersUsecase from its provider and assigns it directly. The field is therefore set
 * only after injectMembers has run, and any earlier read in the service sees null.
 */
package com.fenretix.clienttaxi.service.offer;

import com.renbelor.domain.usecase.order.ParseOffersUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveOfferService_MembersInjector implements MembersInjector<ActiveOfferService> {
  private final Provider<ParseOffersUsecase> parseOffersUsecaseProvider;

  public ActiveOfferService_MembersInjector(
      Provider<ParseOffersUsecase> parseOffersUsecaseProvider) {
    this.parseOffersUsecaseProvider = parseOffersUsecaseProvider;
  }

  public static MembersInjector<ActiveOfferService> create(
      Provider<ParseOffersUsecase> parseOffersUsecaseProvider) {
    return new ActiveOfferService_MembersInjector(parseOffersUsecaseProvider);
  }

  @Override
  public void injectMembers(ActiveOfferService instance) {
    injectParseOffersUsecase(instance, parseOffersUsecaseProvider.get());
  }

  /**
   * Direct assignment from this class requires the field to be non-private in the service; this
   * static form lets the field be set without a provider.
   */
  public static void injectParseOffersUsecase(ActiveOfferService instance,
      ParseOffersUsecase parseOffersUsecase) {
    instance.parseOffersUsecase = parseOffersUsecase;
  }
}
