package com.fenretix.clienttaxi.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Delivers liveData's values to body while this owner is at least started; the observer is removed
 * when the owner is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T?) -> Unit) {
    liveData.observe(this, Observer<T> { body(it) })
}

/**
 * The same as owner.observe(liveData, body). Its JVM name differs because both compile to the same
 * static signature.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T?) -> Unit) {
    owner.observe(liveData, body)
}

/**
 * Delivers every item to body on the main thread. The subscription has no owner: it lasts until
 * the returned Disposable is disposed or the stream ends, so keep and dispose it with the screen.
 */
fun <T> Flowable<T>.observe(body: (T?) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread())
        .subscribe({ body(it) }, { it.printStackTrace() })
