/*
 * Starts the application: onCreate builds the dependency component once, runs the parent start-up,
 * stores the application context in a static field, forces the night theme, enables analytics and,
 * if a push id is configured, starts push notifications. generatedComponent and onCreate both go
 * through the same component manager.
 */
package com.android.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import unnamed.TheeInvisibleMan
import util.logLong

open class AppClass : TheeInvisibleMan(0), GeneratedComponentManager<Any> {
    private var initialized = false
    private val lazyComponent =
        ApplicationComponentManager {
            AppComponent(this@AppClass)
        }

    /**
     * The flag stops a second component build, but super.onCreate still runs on every call.
     */
    private fun initOnce() {
        if (!initialized) {
            initialized = true
            lazyComponent.generatedComponent() as AppComponent
        }
        super.onCreate()
    }

    companion object {
        /**
         * Assigned in onCreate; it is lateinit, so reading it before then throws.
         */
        lateinit var appContext: Context
    }

    override fun generatedComponent(): Any {
        return lazyComponent.generatedComponent()
    }

    override fun onCreate() {

        initOnce()
        appContext = applicationContext

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        FirebaseAnalytics
            .getInstance(this)
            .setAnalyticsCollectionEnabled(true)

        // intialize onesignal push notification
        try {
            val yourONESIGNALCode: String = getString(R.string.oneal_id)
            // An empty id skips all push setup; any exception in this block is logged and
            // swallowed, so start-up goes on without push.
            if (yourONESIGNALCode != "") {
                OneSignal.initWithContext(appContext)
                OneSignal.setAppId(yourONESIGNALCode)
                OneSignal.setNotificationOpenedHandler(PushNotification())
            }
        } catch (e: Exception) {
            e.message.toString().logLong()
            e.printStackTrace()
        }
    }
}
