/*
 * Provides RegisterPromotionalCodeUsecase objects to Dagger, passing a PromotionalCodesRepository
 * taken from the held provider to the use case constructor.
 */
package com.renbelor.domain.usecase.promotional;

import com.renbelor.domain.repository.promotional.PromotionalCodesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPromotionalCodeUsecase_Factory implements Factory<RegisterPromotionalCodeUsecase> {
  private final Provider<PromotionalCodesRepository> repositoryProvider;

  public RegisterPromotionalCodeUsecase_Factory(
      Provider<PromotionalCodesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterPromotionalCodeUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RegisterPromotionalCodeUsecase_Factory create(
      Provider<PromotionalCodesRepository> repositoryProvider) {
    return new RegisterPromotionalCodeUsecase_Factory(repositoryProvider);
  }

  /**
   * newInstance needs a repository already in hand and skips the provider entirely, which suits
   * direct construction; get() delegates here after resolving one from the provider.
   */
  public static RegisterPromotionalCodeUsecase newInstance(PromotionalCodesRepository repository) {
    return new RegisterPromotionalCodeUsecase(repository);
  }
}
