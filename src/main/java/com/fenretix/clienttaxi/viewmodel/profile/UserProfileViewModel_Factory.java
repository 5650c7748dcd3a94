/*
 * Builds a UserProfileViewModel for Dagger from two use-case providers. get() pulls one
 * profile-info use case and one avatar-upload use case and hands both to newInstance, which calls
 * the constructor. create does the same wiring as the constructor, and newInstance alone can build
 * the view model from dependencies already in hand.
 */
package com.fenretix.clienttaxi.viewmodel.profile;

import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase;
import com.renbelor.domain.usecase.account.UploadUserAvatarUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider;

  private final Provider<UploadUserAvatarUsecase> uploadUserAvatarUsecaseProvider;

  public UserProfileViewModel_Factory(
      Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider,
      Provider<UploadUserAvatarUsecase> uploadUserAvatarUsecaseProvider) {
    this.changeUserProfileInfoUsecaseProvider = changeUserProfileInfoUsecaseProvider;
    this.uploadUserAvatarUsecaseProvider = uploadUserAvatarUsecaseProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Java evaluates arguments left to right, so the profile-info provider is queried before the
    // avatar provider, and a new view model is returned on every call.
    return newInstance(changeUserProfileInfoUsecaseProvider.get(), uploadUserAvatarUsecaseProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider<ChangeUserProfileInfoUsecase> changeUserProfileInfoUsecaseProvider,
      Provider<UploadUserAvatarUsecase> uploadUserAvatarUsecaseProvider) {
    return new UserProfileViewModel_Factory(changeUserProfileInfoUsecaseProvider, uploadUserAvatarUsecaseProvider);
  }

  public static UserProfileViewModel newInstance(ChangeUserProfileInfoUsecase changeUserProfileInfoUsecase,
      UploadUserAvatarUsecase uploadUserAvatarUsecase) {
    return new UserProfileViewModel(changeUserProfileInfoUsecase, uploadUserAvatarUsecase);
  }
}
