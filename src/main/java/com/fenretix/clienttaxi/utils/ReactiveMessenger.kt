package com.fenretix.clienttaxi.utils

import com.fenretix.clienttaxi.model.common.data.Data

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

/**
 * A hot pipe between a service and the screens that listen to it. Nothing is replayed: a subscriber
 * gets only the messages sent after it subscribed. send may be called from any thread.
 */
class ReactiveMessenger<T> {

    private val processor: FlowableProcessor<Data<T>> = PublishProcessor.create<Data<T>>().toSerialized()

    fun send(data: Data<T>) {
        processor.onNext(data)
    }

    /**
     * The pipe never completes or fails: errors travel as Data.error values. Each subscriber gets
     * its own buffer, so a slow one (observeOn) loses no message.
     */
    fun toFlowable(): Flowable<Data<T>> = processor.onBackpressureBuffer()

    fun hasObservers(): Boolean = processor.hasSubscribers()
}
