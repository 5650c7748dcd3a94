/*
 * Wraps Retrofit's stock RxJava2 call adapter so that every failure of an adapted call reaches
 * subscribers as a RetrofitException tagged with an ErrorKind. The factory asks the stock
 * RxJava2CallAdapterFactory for an adapter and wraps it. The wrapper passes responseType straight
 * through. In adapt it replaces each error with the mapped exception via onErrorResumeNext.
 */
package com.renbelor.data.network.adapter

import com.renbelor.data.network.error.RetrofitException

import io.reactivex.Flowable

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory() : CallAdapter.Factory() {

    companion object {
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }
    }

    /**
     * One stock factory is created per instance of this factory and reused for every service
     * method it adapts.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<Any, Any> {
        // Lets the stock factory decide how the return type is adapted, then wraps the adapter it
        // returns.
        return RxCallAdapterWrapper(retrofit, original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>)
    }

    class RxCallAdapterWrapper(private val retrofit: Retrofit?, private val wrapped: CallAdapter<Any, Any>) : CallAdapter<Any, Any> {

        override fun responseType(): Type {
            return wrapped.responseType()
        }

        override fun adapt(call: Call<Any>): Flowable<out Any> {
            // Only Flowable return types suit this cast, which fits every service method below
            // returning Flowable. Successful items pass through untouched; only the error path is
            // rewritten.
            return (wrapped.adapt(call) as Flowable<Any>).onErrorResumeNext(io.reactivex.functions.Function { throwable: Throwable ->
                return@Function Flowable.error(asRetrofitException(throwable))
            })
        }

        /**
         * Chooses the kind by type: an HttpException becomes HTTP, carrying the request URL, the
         * response and the Retrofit instance. An IOException becomes NETWORK. Anything else
         * becomes UNEXPECTED, keeping the original as its cause.
         */
        private fun asRetrofitException(throwable: Throwable): RetrofitException {

            try {
                // We had non-200 http error
                if (throwable is HttpException) {
                    val response = throwable.response()
                    // If any link in this chain is null, url stays null and url.toString() yields
                    // the text "null" instead of throwing.
                    val url = response?.raw()?.request()?.url()
                    return RetrofitException.httpError(url.toString(), response, retrofit)
                }
                // A network error happened
                if (throwable is IOException) {
                    return RetrofitException.networkError(throwable)
                }

                // We don't know what happened. We need to simply convert to an unknown error
                return RetrofitException.unexpectedError(throwable)
            } catch (exception: Throwable) {
                // If building the mapped exception itself throws, that new throwable is reported
                // as the unexpected error instead of the original one.
                exception.printStackTrace()
                return RetrofitException.unexpectedError(exception)
            }
        }
    }

}
