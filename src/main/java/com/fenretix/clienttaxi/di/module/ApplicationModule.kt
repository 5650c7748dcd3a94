/*
 * Maps three app-wide interfaces to concrete types through @Binds, so Dagger injects the
 * implementation wherever Context, AccountManager or Analytics is requested.
 */
package com.fenretix.clienttaxi.di.module

import android.content.Context

import com.fenretix.clienttaxi.app.IQTaxiApplication
import com.fenretix.clienttaxi.model.account.DefaultAccountManager
import com.fenretix.clienttaxi.utils.analytics.Analytics
import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics
import com.renbelor.domain.model.account.AccountManager

import dagger.Binds
import dagger.Module

@Module
abstract class ApplicationModule {

    /**
     * Context resolves to the very IQTaxiApplication instance handed to the component builder.
     */
    @Binds
    abstract fun provideApplicationContext(application: IQTaxiApplication): Context

    @Binds
    abstract fun provideAccountManager(accountManager: DefaultAccountManager): AccountManager

    @Binds
    abstract fun provideAnalytics(analytics: FirebaseAppAnalytics): Analytics

}
