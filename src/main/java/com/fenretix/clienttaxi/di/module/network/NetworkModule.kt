package com.fenretix.clienttaxi.di.module.network

import android.content.Context

import com.fenretix.clienttaxi.BuildConfig
import com.fenretix.clienttaxi.app.IQTaxiApplication
import com.fenretix.clienttaxi.model.network.AuthenticationInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renbelor.data.network.adapter.DateTypeAdapter
import com.renbelor.data.network.adapter.RxErrorHandlingCallAdapterFactory
import com.renbelor.data.network.service.BePaidService
import com.renbelor.data.network.service.MapBoxService
import com.renbelor.data.network.service.OAuth2Service
import com.renbelor.data.network.service.iQApiService
import com.renbelor.data.network.service.iQGeocodeService
import com.renbelor.data.repository.auth.AuthorizationRepositoryImpl
import com.renbelor.data.repository.updates.AppUpdatesRepositoryImpl
import com.renbelor.domain.model.account.AccountManager
import com.renbelor.domain.repository.auth.AuthorizationRepository
import com.renbelor.domain.repository.updates.AppUpdatesRepository
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every service talks to one backend, whose address is the Java system property
 * clienttaxi.server (default http://127.0.0.1:8080/). Only the main API client carries the
 * user's token and refreshes it; the OAuth2, geocoder, map-token and card-gateway clients are
 * plain. Images go through the same backend: Picasso rewrites the image hosts hard-coded in the
 * screens to it.
 */
@Module
class NetworkModule {

    companion object {
        private const val SERVER_PROPERTY = "clienttaxi.server"
        private const val DEFAULT_SERVER = "http://127.0.0.1:8080/"

        /**
         * Hosts written into the screens' image URLs (route maps, avatars); requests to them are
         * sent to the server instead.
         */
        private val IMAGE_HOSTS = setOf("rides.example", "taxiservice.example", "cab-service.example")

        private const val CONNECT_TIMEOUT_SECONDS = 10L
        /**
         * Above the few seconds the server may hold a long poll (drivers around, offers).
         */
        private const val READ_TIMEOUT_SECONDS = 30L
        private const val WRITE_TIMEOUT_SECONDS = 30L

        /**
         * Picasso allows one singleton per process, while a component (and so this module) can be
         * built more than once, e.g. in tests.
         */
        private var picassoSingletonSet = false

        /**
         * Read on each call, so a test can set the property before the component is built. A
         * missing trailing slash is added, because the geocoder's paths are relative.
         */
        private fun serverUrl(): HttpUrl {
            val value = System.getProperty(SERVER_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() }
                ?: DEFAULT_SERVER
            return HttpUrl.get(if (value.endsWith("/")) value else "$value/")
        }
    }

    @Provides
    @Singleton
    fun provideCallAdapter(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory.create()

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTypeAdapter())
            .create()
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)
            redactHeader("Authorization")
        }

    @Provides
    @Singleton
    fun provideMapboxTokenService(
        callAdapterFactory: CallAdapter.Factory,
        app: IQTaxiApplication,
        converterFactory: GsonConverterFactory,
        logging: HttpLoggingInterceptor
    ): MapBoxService =
        plainRetrofit(callAdapterFactory, converterFactory, logging).create(MapBoxService::class.java)

    @Provides
    @Singleton
    fun provideOAuth2Service(
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: GsonConverterFactory,
        logging: HttpLoggingInterceptor,
        app: IQTaxiApplication
    ): OAuth2Service =
        plainRetrofit(callAdapterFactory, converterFactory, logging).create(OAuth2Service::class.java)

    @Provides
    @Singleton
    fun provideAuthorizationRepository(oAuth2Service: OAuth2Service): AuthorizationRepository =
        AuthorizationRepositoryImpl(oAuth2Service)

    /**
     * The interceptor adds the token before logging runs, and the logged token is redacted.
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        authenticationInterceptor: AuthenticationInterceptor,
        app: IQTaxiApplication,
        logging: HttpLoggingInterceptor
    ): OkHttpClient =
        clientBuilder()
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(logging)
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: GsonConverterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(serverUrl())
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()

    @Provides
    @Singleton
    fun provideIQApiService(retrofit: Retrofit): iQApiService = retrofit.create(iQApiService::class.java)

    @Provides
    @Singleton
    fun provideUpdatesRepository(iqApiService: iQApiService): AppUpdatesRepository =
        AppUpdatesRepositoryImpl(iqApiService)

    /**
     * Image requests to the hard-coded hosts go to the server, and requests that end up at the
     * server carry the user's token when there is one; other hosts get neither. Screens that call
     * Picasso.get() (car photos) share this instance once it has been built.
     */
    @Provides
    @Singleton
    fun providePicassoLoader(context: Context, accountManager: AccountManager): Picasso {
        val server = serverUrl()
        val client = clientBuilder()
            .addInterceptor(Interceptor { chain ->
                var request = chain.request()
                if (request.url().host() in IMAGE_HOSTS) {
                    val url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build()
                    request = request.newBuilder().url(url).build()
                }
                val url = request.url()
                if (url.host() == server.host() && url.port() == server.port() &&
                    accountManager.isUserAuthenticated
                ) {
                    accountManager.session?.accessToken?.accessToken?.let { token ->
                        request = request.newBuilder().header("Authorization", "bearer $token").build()
                    }
                }
                chain.proceed(request)
            })
            .build()
        val picasso = Picasso.Builder(context.applicationContext ?: context)
            .downloader(OkHttp3Downloader(client))
            .build()
        synchronized(NetworkModule::class.java) {
            if (!picassoSingletonSet) {
                picassoSingletonSet = true
                try {
                    Picasso.setSingletonInstance(picasso)
                } catch (e: IllegalStateException) {
                    // Picasso.get() already ran and made its own default instance.
                    e.printStackTrace()
                }
            }
        }
        return picasso
    }

    @Provides
    @Singleton
    fun provideIQGeocodeService(
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: GsonConverterFactory,
        logging: HttpLoggingInterceptor,
        app: IQTaxiApplication
    ): iQGeocodeService =
        plainRetrofit(callAdapterFactory, converterFactory, logging).create(iQGeocodeService::class.java)

    @Provides
    @Singleton
    fun provideBePaidServiceService(
        callAdapterFactory: CallAdapter.Factory,
        app: IQTaxiApplication,
        converterFactory: GsonConverterFactory,
        logging: HttpLoggingInterceptor
    ): BePaidService =
        plainRetrofit(callAdapterFactory, converterFactory, logging).create(BePaidService::class.java)

    private fun clientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    /**
     * A Retrofit on the server address with its own client that has logging but no token.
     */
    private fun plainRetrofit(
        callAdapterFactory: CallAdapter.Factory,
        converterFactory: GsonConverterFactory,
        logging: HttpLoggingInterceptor
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(serverUrl())
            .client(clientBuilder().addInterceptor(logging).build())
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
}
