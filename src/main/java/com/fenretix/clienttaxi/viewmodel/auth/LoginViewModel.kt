/*
 * Requests a one-time code for a username and reports the request as loading, success or error
 * through the code LiveData. A successful response is first cached as the last authorization, with
 * an expiry fifteen minutes ahead, before success is posted. A new login call cancels any request
 * still running, and clearing the ViewModel cancels the last one.
 */
package com.fenretix.clienttaxi.viewmodel.auth

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.account.LastAuthCredentials
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.usecase.auth.GenerateOtpUsecase
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.util.Locale
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val generateOtpUsecase: GenerateOtpUsecase) : ViewModel() {

    val code = MutableLiveData<Data<String>>()

    private var disposable: Disposable? = null

    fun login(context: Context, username: String) {
        disposable?.dispose()
        // Callbacks run on a computation thread, so LiveData is updated with postValue. The cached
        // expiry is epoch millis now plus 900,000, and a failure in either the OTP call or the
        // caching step reaches the error branch.
        disposable = generateOtpUsecase.generateOtp(username)
                .doOnSubscribe { code.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap { data -> PrefUtils.cacheLastAuthorization(context, LastAuthCredentials(data, DateTime.now().millis + DELAY)) }
                .subscribe({ data -> code.postValue(Data.success(data)) }, { t -> code.postValue(Data.error(t)) })
    }

    fun getPhoneNumberFormat(context: Context): String {
        return "+375 ([00]) [000] [00] [00]"
    }

    /**
     * Prefers the SIM country code and falls back to the network one unless the phone is CDMA. It
     * accepts only two-letter values, lowercased, and returns null otherwise, including on any
     * exception.
     */
    private fun getIso(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val countryIso = tm.simCountryIso

            if (countryIso != null && countryIso.length == 2) {
                return countryIso.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = tm.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    return networkCountryIso.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }


    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    companion object {
        // Lifetime of the cached credentials: 15 minutes
        private const val DELAY = 1000 * 60 * 15
    }

}
