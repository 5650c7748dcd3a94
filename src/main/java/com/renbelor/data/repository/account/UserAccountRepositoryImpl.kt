/*
 * Converts the API service's coded responses into domain results for the signed-in user's account.
 * Each method calls one service endpoint and checks the response's code inside map. A nonzero code
 * becomes an HttpError; otherwise the payload is mapped. Reading and editing the profile build a
 * UserAccount from the same result fields. Avatar upload and support feedback emit only a
 * placeholder value on success.
 */
package com.renbelor.data.repository.account

import com.renbelor.data.model.account.EditUser
import com.renbelor.data.model.support.SupportFeedback
import com.renbelor.data.network.error.HttpError
import com.renbelor.data.network.service.iQApiService
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.repository.account.UserAccountRepository

import io.reactivex.Flowable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserAccountRepositoryImpl @Inject constructor(private val service: iQApiService) : UserAccountRepository {
  override fun getUserProfile(): Flowable<UserAccount> {
    // A nonzero code or null results throws HttpError inside map, which RxJava delivers as onError
    // on the returned Flowable.
    return service.getUserProfile().map { if (it.code != 0 || it.results == null) {
      throw HttpError(it.code, it.message)
    }
      UserAccount(it.results.id, it.results.formattedPhone, it.results.firstName,
                  it.results.lastName, it.results.email) }
  }

  override fun changeUserProfileInfo(firstName: String?, lastName: String?, email: String?):
          Flowable<UserAccount> {
    // Null names or email are passed unchanged into EditUser.
    return service.editUserProfile(EditUser(firstName, lastName, email)).map {
      if (it.code != 0 || it.results == null) {
        throw HttpError(it.code, it.message)
      }

      UserAccount(it.results.id, it.results.formattedPhone, it.results.firstName,
                  it.results.lastName, it.results.email)
    }
  }

  override fun uploadUserAvatar(avatar: File): Flowable<Any> {
    val requestBody = RequestBody.create(MediaType.parse("image/*"), avatar)
    // The form part is named "avatar" and carries the file's own name as its filename.
    val multipartBody = MultipartBody.Part.createFormData("avatar", avatar.name, requestBody)
    return service.uploadAvatar(multipartBody).map {
      if (it.code != 0) {
        throw HttpError(it.code, it.message)
      }
      // Success emits an empty string; callers learn only whether an error occurred.
      return@map ""
    }
  }

  override fun leaveSupportFeedback(topic: String, feedback: String): Flowable<Any> {
    return service.leaveSupportFeedback(SupportFeedback.Request(topic, feedback)).map {
      if (it.code != 0) {
        throw HttpError(it.code, it.message)
      }
      return@map "success"
    }

  }

}
