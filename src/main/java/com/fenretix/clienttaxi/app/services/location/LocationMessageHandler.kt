/*
 * Relays location status messages: send asks UserLocationService to start, which is skipped for a
 * null context or a running service, then emits the message. Late subscribers still receive the
 * latest message.
 */
package com.fenretix.clienttaxi.app.services.location

import android.content.Context
import com.fenretix.clienttaxi.model.location.message.LocalMessage
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/*
* Обрабатывает поток сообщений о статусе локации
* */
object LocationMessageHandler {

    private val MESSAGE_PIPE = BehaviorProcessor.create<LocalMessage>()

    fun send(context: Context?, message: LocalMessage) {
        UserLocationService.start(context)
        MESSAGE_PIPE.onNext(message)
    }

    val localMessageFlowable: Flowable<LocalMessage> get() = MESSAGE_PIPE
}
