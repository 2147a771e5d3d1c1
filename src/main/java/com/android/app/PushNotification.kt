package com.android.app

import android.content.Intent
import com.android.app.design.activities.MainActivity
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

/**
 * Opens the app from a tapped push. The payload's "url" becomes OPEN_WEB_URL and its "post_id"
 * OPEN_POST, which MainActivity reads once on start (a missing post_id gives 0, which it skips).
 */
class PushNotification : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val data = result.notification.additionalData
        val intent = Intent(AppClass.appContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data?.optString("url")?.ifEmpty { null }?.let { intent.putExtra("OPEN_WEB_URL", it) }
        data?.let { intent.putExtra("OPEN_POST", it.optInt("post_id")) }
        AppClass.appContext.startActivity(intent)
    }
}
