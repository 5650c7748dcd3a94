/*
 * Builds GetAllPromotionalCodesUsecase objects for Dagger, each backed by a
 * PromotionalCodesRepository drawn from the provider stored at construction.
 */
package com.renbelor.domain.usecase.promotional;

import com.renbelor.domain.repository.promotional.PromotionalCodesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllPromotionalCodesUsecase_Factory implements Factory<GetAllPromotionalCodesUsecase> {
  private final Provider<PromotionalCodesRepository> repositoryProvider;

  public GetAllPromotionalCodesUsecase_Factory(
      Provider<PromotionalCodesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is requested from the provider on every call and a new use case wraps it; this
   * factory holds no state beyond the provider itself.
   */
  @Override
  public GetAllPromotionalCodesUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetAllPromotionalCodesUsecase_Factory create(
      Provider<PromotionalCodesRepository> repositoryProvider) {
    return new GetAllPromotionalCodesUsecase_Factory(repositoryProvider);
  }

  public static GetAllPromotionalCodesUsecase newInstance(PromotionalCodesRepository repository) {
    return new GetAllPromotionalCodesUsecase(repository);
  }
}
