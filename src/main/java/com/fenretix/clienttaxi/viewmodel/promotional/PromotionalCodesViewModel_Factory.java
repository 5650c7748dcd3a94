/*
 * Builds a PromotionalCodesViewModel for Dagger from two providers, one for registering a
 * promotional code and one for fetching all codes. get() takes one instance from each provider and
 * passes them through newInstance to the constructor. create wraps the constructor so callers can
 * build the factory statically.
 */
package com.fenretix.clienttaxi.viewmodel.promotional;

import com.renbelor.domain.usecase.promotional.GetAllPromotionalCodesUsecase;
import com.renbelor.domain.usecase.promotional.RegisterPromotionalCodeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionalCodesViewModel_Factory implements Factory<PromotionalCodesViewModel> {
  private final Provider<RegisterPromotionalCodeUsecase> registerPromotionalCodeUsecaseProvider;

  private final Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider;

  public PromotionalCodesViewModel_Factory(
      Provider<RegisterPromotionalCodeUsecase> registerPromotionalCodeUsecaseProvider,
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider) {
    this.registerPromotionalCodeUsecaseProvider = registerPromotionalCodeUsecaseProvider;
    this.getAllPromotionalCodesUsecaseProvider = getAllPromotionalCodesUsecaseProvider;
  }

  @Override
  public PromotionalCodesViewModel get() {
    // Each call builds a new view model. Following Java's left-to-right argument order, the
    // register provider is asked first and then the get-all provider.
    return newInstance(registerPromotionalCodeUsecaseProvider.get(), getAllPromotionalCodesUsecaseProvider.get());
  }

  public static PromotionalCodesViewModel_Factory create(
      Provider<RegisterPromotionalCodeUsecase> registerPromotionalCodeUsecaseProvider,
      Provider<GetAllPromotionalCodesUsecase> getAllPromotionalCodesUsecaseProvider) {
    return new PromotionalCodesViewModel_Factory(registerPromotionalCodeUsecaseProvider, getAllPromotionalCodesUsecaseProvider);
  }

  /**
   * Skips the providers, so tests or hand wiring can pass use cases that are already built
   * straight to the constructor.
   */
  public static PromotionalCodesViewModel newInstance(
      RegisterPromotionalCodeUsecase registerPromotionalCodeUsecase,
      GetAllPromotionalCodesUsecase getAllPromotionalCodesUsecase) {
    return new PromotionalCodesViewModel(registerPromotionalCodeUsecase, getAllPromotionalCodesUsecase);
  }
}
