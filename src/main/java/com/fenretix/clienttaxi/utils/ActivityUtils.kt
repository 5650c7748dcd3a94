/*
 * Tells whether a given activity class is the top activity of any running task that the
 * ActivityManager reports.
 */
package com.fenretix.clienttaxi.utils

import android.app.ActivityManager
import android.content.Context

object ActivityUtils {

    fun isActivityRunning(baseContext: Context, activityClass: Class<*>): Boolean {
        val activityManager = baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for as many tasks as the system will return, which on newer Android
        // is limited to the caller's own.
        val tasks: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in tasks) {
            val topActivity = task.topActivity

            // Names are compared case-insensitively; a null topActivity never matches.
            if (activityClass.canonicalName.equals(topActivity?.className, ignoreCase = true)) {
                return true
            }
        }

        return false
    }
}
