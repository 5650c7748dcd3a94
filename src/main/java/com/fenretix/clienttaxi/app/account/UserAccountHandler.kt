/*
 * Broadcasts account change ids: sendMessage pushes one, and a new subscriber to updates first
 * receives the latest id sent, if any.
 */
package com.fenretix.clienttaxi.app.account

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

object UserAccountHandler {

    const val USER_DETAILS_CHANGED = 0
    const val USER_AVATAR_CHANGED = 1

    private val UPDATE_PIPE = BehaviorProcessor.create<Int>()

    val updates: Flowable<Int>
        get() = UPDATE_PIPE

    fun sendMessage(id: Int) = UPDATE_PIPE.onNext(id)

}
