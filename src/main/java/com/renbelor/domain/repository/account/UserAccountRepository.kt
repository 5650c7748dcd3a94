/*
 * Declares account operations that each return an RxJava Flowable: reading the profile, editing it
 * through nullable fields, sending support feedback and uploading an avatar file.
 */
package com.renbelor.domain.repository.account

import com.renbelor.domain.model.account.UserAccount

import io.reactivex.Flowable

import java.io.File

interface UserAccountRepository {
    fun getUserProfile(): Flowable<UserAccount>
    fun changeUserProfileInfo(firstName: String?, lastName: String?, email: String?): Flowable<UserAccount>
    fun leaveSupportFeedback(topic: String, feedback: String): Flowable<Any>
    fun uploadUserAvatar(avatar: File): Flowable<Any>
}
