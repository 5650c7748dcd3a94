/*
 * Drives the code verification step: it can request another one-time code and can exchange a
 * username and code for an access token, each reported as loading, success or error on its own
 * LiveData. All subscriptions share one CompositeDisposable, so earlier calls are not cancelled by
 * later ones, and all of them are disposed when the ViewModel is cleared.
 */
package com.fenretix.clienttaxi.viewmodel.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.common.data.Data
import com.renbelor.domain.model.account.AccountManager
import com.renbelor.domain.model.auth.AccessToken
import com.renbelor.domain.model.auth.Authentication
import com.renbelor.domain.usecase.auth.AuthorizeUserUsecase
import com.renbelor.domain.usecase.auth.GenerateOtpUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VerificationViewModel @Inject constructor(
        private val accountManager: AccountManager,
        private val generateOtpUsecase: GenerateOtpUsecase,
        private val authorizeUserUsecase: AuthorizeUserUsecase
) : ViewModel() {

    private var disposables = CompositeDisposable()

    val codeRequest = MutableLiveData<Data<String>>()

    val token = MutableLiveData<Data<AccessToken>>()

    fun login(username: String) {
        disposables.add(generateOtpUsecase.generateOtp(username)
                .doOnSubscribe { codeRequest.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ code -> codeRequest.postValue(Data.success(code)) }, { t -> codeRequest.postValue(Data.error(t)) })
        )
    }

    fun authorize(username: String, code: String) {
        disposables.add(authorizeUserUsecase.authorize(username, code)
                .doOnSubscribe { token.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ accessToken ->
                    accountManager.authenticate(Authentication(-1, accessToken))
                    // The token is handed to the account manager before success is posted, so
                    // observers reacting to success find the account already authenticated.
                    token.postValue(Data.success(accessToken))
                }, { t -> token.postValue(Data.error(t)) })
        )
    }

    override fun onCleared() {
        // clear() disposes the pending requests but leaves the container reusable, unlike
        // dispose().
        disposables.clear()
        super.onCleared()
    }

}
