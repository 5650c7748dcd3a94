package com.fenretix.clienttaxi.view.common

import com.fenretix.clienttaxi.utils.analytics.FirebaseAppAnalytics

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

/**
 * Root of every injected screen: DaggerAppCompatActivity injects the activity in onCreate, before
 * the subclass body runs, so analytics is ready from there on.
 */
abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Written directly by BaseActivity_MembersInjector.injectAnalytics, so it must stay public.
     */
    @Inject
    lateinit var analytics: FirebaseAppAnalytics
}
