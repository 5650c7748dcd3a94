/*
 * Forwards a topic and feedback text to UserAccountRepository.leaveSupportFeedback in that order
 * and returns its result.
 */
package com.renbelor.domain.usecase.support

import com.renbelor.domain.repository.account.UserAccountRepository

import javax.inject.Inject

class RequestSupportFeedbackUsecase @Inject constructor(
        private val repository: UserAccountRepository
) {

    fun leaveFeedback(topic: String, feedback: String) =
            repository.leaveSupportFeedback(topic, feedback)
}
