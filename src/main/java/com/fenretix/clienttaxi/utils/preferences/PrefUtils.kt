/*
 * Persists the client app's state in two private SharedPreferences files. One holds per-user data:
 * profile, access token, last location, payment method and next promotional id. The other holds
 * device-level data: the welcome flag, home and work places, last login, the arrival notice,
 * rating counters and install tracking. Complex values are stored as Gson JSON strings and parsed
 * back on read. Some writes are wrapped in RxJava Single or Flowable and run only when subscribed,
 * while others are started on the io scheduler at once and return nothing. clearUserSession wipes
 * the whole user-details file, while the device-level keys remain.
 */
package com.fenretix.clienttaxi.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.model.account.LastAuthCredentials
import com.fenretix.clienttaxi.model.account.UserSession
import com.fenretix.clienttaxi.model.places.UserPlace
import com.google.gson.Gson
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.model.auth.AccessToken

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.maplibre.android.geometry.LatLng

object PrefUtils {
    /**
     * These strings are the stored keys, so renaming one makes data already saved under the old
     * key unreadable.
     */
    private const val PREF_NEXT_PROMOTIONAL_TO_USE = "pref-next-promotional-to-use"
    private const val PREF_USER_PROFILE = "pref-user-profile"
    private const val PREF_ACCESS_TOKEN = "pref_user_access_token"
    private const val PREF_PAYMENT_INSTRUMENT_ID = "pref-payment-instrument-id"
    private const val PREF_PAYMENT_INSTRUMENT_TITLE = "pref-payment-instrument-title"
    private const val PREF_USER_HOME = "pref-user-home"
    private const val PREF_USER_WORK = "pref-user-work"
    private const val PREF_LAST_AUTH_USERNAME = "pref-last-auth-username"
    private const val PREF_LAST_AUTH_TIME = "pref-last-auth-time"
    /**
     * Used only as a SharedPreferences file name, never as a key, for data that clearUserSession
     * does not erase.
     */
    private const val PREF_DEVICE_LEVEL = "pref-device-level"
    private const val PREF_APP_RATED = "pre_app_rated"
    private const val PREF_RATE_APP_COUNTER = "pref_rate_app_counter"
    /**
     * Used only as the file name for per-user data, which clearUserSession empties in one call.
     */
    private const val PREF_USER_DETAILS = "pref_user_details"
    private const val PREF_LAST_KNOWN_LOCATION = "pref_last_known_location"
    private const val PREF_ARRIVAL_NOTIFIED = "pref-arrival-notified"
    private const val PREF_APP_INSTALL_TRACKED = "pref_app_install_tracked"
    private const val PREF_IS_WELCOME_DONE = "pref-is-welcome-done"

    /**
     * Returned by getPaymentInstrument when no instrument id has been saved.
     */
    private const val DEFAULT_PAYMENT_INSTRUMENT_ID = -1

    private val DEFAULT_LAT_LNG = LatLng(53.904522, 27.560722) // Minsk

    /**
     * One Gson instance serialises and parses every JSON value stored by this object.
     */
    private val GSON = Gson()

    /**
     * The write runs later on an io thread and nothing signals when it finishes, so an
     * isWelcomeDone call made right afterwards can still return false.
     */
    fun setWelcomeDone(context: Context?) {
        Schedulers.io().scheduleDirect {
            context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)?.edit()
                ?.putBoolean(PREF_IS_WELCOME_DONE, true)?.apply()
        }
    }

    fun isWelcomeDone(context: Context?): Boolean =
        context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            ?.getBoolean(PREF_IS_WELCOME_DONE, false) ?: false

    /**
     * A null location or null context is ignored, and only latitude and longitude are kept as
     * JSON.
     */
    fun setLastKnownLocation(context: Context?, location: Location?) {
        if (location == null || context == null) return

        val lastKnownLocation = LatLng(location.latitude, location.longitude)
        context.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_LAST_KNOWN_LOCATION, GSON.toJson(lastKnownLocation))
            .apply()
    }

    /**
     * Reads with an empty-string default, so a missing key, an empty value and a null context all
     * fall back to DEFAULT_LAT_LNG.
     */
    fun getLastKnownLocation(context: Context?): LatLng {
        val locationJson: String? =
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                ?.getString(PREF_LAST_KNOWN_LOCATION, "")
        return if (locationJson.isNullOrEmpty()) {
            DEFAULT_LAT_LNG
        } else {
            GSON.fromJson(locationJson, LatLng::class.java)
        }
    }

    /**
     * The returned Flowable emits the account once and writes only when subscribed. It has no
     * subscribeOn, so the write runs on the subscriber's thread. With a null context the write is
     * skipped, but the account is still emitted.
     */
    fun setUserAccountDetails(context: Context?, account: UserAccount): Flowable<UserAccount> =
        Flowable.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)?.edit()
                ?.putString(PREF_USER_PROFILE, GSON.toJson(account))?.apply()

            account
        }

    /**
     * Returns null when the profile is missing or empty. Otherwise the stored JSON is parsed back
     * into a UserAccount.
     */
    fun getUserAccountDetails(context: Context?): UserAccount? {
        val profileJson: String? =
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                ?.getString(PREF_USER_PROFILE, null)

        return if (profileJson?.isNotEmpty() == true) {
            GSON.fromJson(profileJson, UserAccount::class.java)
        } else {
            null
        }
    }

    /**
     * Only the access token is persisted, not the whole session, and the work runs on the
     * computation scheduler.
     */
    fun setSession(context: Context?, session: UserSession): Single<UserSession> =
        Single.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)?.edit()
                ?.putString(PREF_ACCESS_TOKEN, GSON.toJson(session.accessToken))?.apply()

            session
        }.subscribeOn(Schedulers.computation())

    /**
     * The session id is not stored, so a rebuilt session always carries -1L with the parsed token.
     * No token or a null context gives null.
     */
    fun getSession(context: Context?): UserSession? {
        val tokenJson: String? =
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                ?.getString(PREF_ACCESS_TOKEN, "")
        return if (tokenJson?.isNotEmpty() == true) {
            val token = GSON.fromJson(tokenJson, AccessToken::class.java)
            UserSession(-1L, token)
        } else {
            null
        }
    }

    /**
     * Clears every key in the user-details file: profile, token, last location, payment instrument
     * and promotional id. Device-level keys such as home, work and last login survive.
     */
    fun clearUserSession(context: Context): Single<Unit> =
        Single.fromCallable {
            context.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()

        }.subscribeOn(Schedulers.io())

    /**
     * Id and title go into one editor, so a single apply saves them together. The Single then
     * emits them as a Pair on the io scheduler.
     */
    fun setPaymentInstrument(context: Context?, id: Int, title: String) =
        Single.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)?.edit()
                ?.putInt(PREF_PAYMENT_INSTRUMENT_ID, id)?.putString(
                    PREF_PAYMENT_INSTRUMENT_TITLE, title
                )?.apply()
            Pair(id, title)
        }
            .subscribeOn(Schedulers.io())

    /**
     * When nothing is saved, the id defaults to -1 and the title to the cash label string. An
     * empty title appears only when context is null. It has no subscribeOn, so it reads on the
     * subscriber's thread.
     */
    fun getPaymentInstrument(context: Context?) =
        Single.fromCallable {
            val id: Int =
                context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                    ?.getInt(
                        PREF_PAYMENT_INSTRUMENT_ID,
                        DEFAULT_PAYMENT_INSTRUMENT_ID
                    ) ?: DEFAULT_PAYMENT_INSTRUMENT_ID

            val title: String =
                context
                    ?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                    ?.getString(
                        PREF_PAYMENT_INSTRUMENT_TITLE,
                        context.getString(R.string.label_payment_method_cash)
                    )
                    ?: ""

            Pair(id, title)
        }

    /**
     * Emits the stored id after writing it. A value of -1L is what the getter and
     * clearNextPromotionalId treat as no promotional.
     */
    fun setNextPromotionalId(context: Context?, id: Long) =
        Single.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)?.edit()
                ?.putLong(PREF_NEXT_PROMOTIONAL_TO_USE, id)?.apply()
            id
        }
            .subscribeOn(Schedulers.io())

    /**
     * Emits -1L when no id is saved or context is null.
     */
    fun getNextPromotionalId(context: Context?) =
        Single.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)
                ?.getLong(PREF_NEXT_PROMOTIONAL_TO_USE, -1L) ?: -1L
        }
            .subscribeOn(Schedulers.io())

    /**
     * Subscribes at once and ignores the result. The key is overwritten with -1L rather than
     * removed, so getNextPromotionalId then emits -1L.
     */
    fun clearNextPromotionalId(context: Context?) {
        Single.fromCallable {
            context?.getSharedPreferences(PREF_USER_DETAILS, Context.MODE_PRIVATE)?.edit()
                ?.putLong(PREF_NEXT_PROMOTIONAL_TO_USE, -1L)?.apply()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Stored in the device-level file, so the home place outlives clearUserSession. The write runs
     * on io and subscribes immediately.
     */
    fun storeUserHome(context: Context?, place: UserPlace) {
        Single.fromCallable {
            context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)?.edit()
                ?.putString(PREF_USER_HOME, GSON.toJson(place))?.apply()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Same as storeUserHome, but under the work key.
     */
    fun storeUserWork(context: Context?, place: UserPlace) {
        Single.fromCallable {
            context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)?.edit()
                ?.putString(PREF_USER_WORK, GSON.toJson(place))?.apply()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * With a non-null context the list always has two entries, home first and work second. A
     * missing entry is built as UserPlace(1, null) or UserPlace(2, null). A null context gives an
     * empty list.
     */
    fun getUserPlaces(context: Context?): List<UserPlace> {
        val prefs = context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            ?: return arrayListOf()

        val userPlaces = arrayListOf<UserPlace>()

        val homeJson: String? = prefs.getString(PREF_USER_HOME, null)
        if (homeJson == null) {
            userPlaces.add(UserPlace(1, null))
        } else {
            val homePlace = GSON.fromJson(homeJson, UserPlace::class.java)
            userPlaces.add(homePlace)
        }

        val workJson: String? = prefs.getString(PREF_USER_WORK, null)
        if (workJson == null) {
            userPlaces.add(UserPlace(2, null))
        } else {
            val workPlace = GSON.fromJson(workJson, UserPlace::class.java)
            userPlaces.add(workPlace)
        }

        return userPlaces
    }

    fun cacheLastAuthorization(
        context: Context?,
        credentials: LastAuthCredentials
    ): Flowable<String> =
        Flowable.fromCallable {
            // Without a context nothing is written, but the username is still emitted, so callers
            // cannot tell whether it was saved.
            if (context == null) return@fromCallable credentials.username

            context.getSharedPreferences(
                PREF_DEVICE_LEVEL,
                Context.MODE_PRIVATE
            ).edit()
                .putString(PREF_LAST_AUTH_USERNAME, credentials.username)
                .putLong(PREF_LAST_AUTH_TIME, credentials.timestamp)
                .apply()

            credentials.username
        }

    /**
     * A null context yields LastAuthCredentials.empty(). Otherwise missing values read as an empty
     * username and timestamp 0L.
     */
    fun getCachedLastAuthorization(context: Context?): LastAuthCredentials {
        if (context == null) return LastAuthCredentials.empty()

        return context.getSharedPreferences(
            PREF_DEVICE_LEVEL,
            Context.MODE_PRIVATE
        ).run {
            LastAuthCredentials(
                username = this.getString(PREF_LAST_AUTH_USERNAME, "") ?: "",
                timestamp = this.getLong(PREF_LAST_AUTH_TIME, 0L)
            )
        }
    }

    /**
     * Only one id is kept, so each call replaces the previous one, and the write happens later on
     * an io thread.
     */
    fun setArrivalNotified(context: Context?, id: Long) {
        Schedulers.io().scheduleDirect {
            context?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)?.edit()
                ?.putLong(PREF_ARRIVAL_NOTIFIED, id)?.apply()
        }
    }

    /**
     * True only when the single stored id equals the given id. A null context gives false.
     */
    fun isArrivalNotified(context: Context?, id: Long): Boolean =
        context
            ?.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            ?.getLong(PREF_ARRIVAL_NOTIFIED, -1L)
            ?.equals(id) ?: false

    /**
     * Reads, adds one and saves with apply, returning the new count. The first call on a fresh
     * install returns 1, and the next returns 2.
     */
    fun incrementRateAppCounter(context: Context): Int {
        val preferences: SharedPreferences =
            context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
        val rateCounter: Int = preferences.getInt(PREF_RATE_APP_COUNTER, 0) + 1
        preferences.edit().putInt(PREF_RATE_APP_COUNTER, rateCounter).apply()

        return rateCounter
    }

    fun getRateAppCounter(context: Context): Int =
        context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            .getInt(PREF_RATE_APP_COUNTER, 0)

    /**
     * Runs on the caller's thread. apply updates the in-memory value at once, so isRateAppOccurred
     * sees it immediately.
     */
    fun setRateAppOccurred(context: Context) {
        context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            .edit().putBoolean(PREF_APP_RATED, true).apply()
    }

    fun isRateAppOccurred(context: Context): Boolean =
        context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            .getBoolean(PREF_APP_RATED, false)

    fun isAppInstallTracked(context: Context): Boolean =
        context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            .getBoolean(PREF_APP_INSTALL_TRACKED, false)

    /**
     * Like setRateAppOccurred, this sets a flag that nothing in this object ever resets to false.
     */
    fun setAppInstallTracked(context: Context) {
        context.getSharedPreferences(PREF_DEVICE_LEVEL, Context.MODE_PRIVATE)
            .edit().putBoolean(PREF_APP_INSTALL_TRACKED, true).apply()
    }
}
